/*
 * Defines a permission node: its full dotted name, value type, default resolver and optional
 * display text. PermissionAPI reads the name and the resolver when it answers a lookup.
 */
package com.mitavex.neoshim.neoforge.server.permission.nodes;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Represents a permission node used for checking against.
 * @param <T> The type of the permission value.
 */
public class PermissionNode<T> {

    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;
    /**
     * Null until setInformation is called; the other three fields are fixed at construction.
     */
    private Component readableName;
    private Component description;

    public PermissionNode(String modId, String nodeName, PermissionType<T> type,PermissionResolver<T> defaultResolver) {
        // Joins the two parts with a dot, e.g. "mymod" and "fly" give "mymod.fly", which is the
        // name sent to the external check.
        this(modId + "." + nodeName, type, defaultResolver);
    }

    public PermissionNode(String fullName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.nodeName = fullName;
        this.type = type;
        this.defaultResolver = defaultResolver;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PermissionNode<T> setInformation(Component readableName, Component description) {
        this.readableName = readableName;
        this.description = description;
        return this;
    }

    public String getNodeName() {
        return nodeName;
    }

    public PermissionType<T> getType() {
        return type;
    }

    public PermissionResolver<T> getDefaultResolver() {
        return defaultResolver;
    }

    public Component getReadableName() {
        return readableName;
    }

    public Component getDescription() {
        return description;
    }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        /**
         * For offline lookups player is null and only uuid identifies the subject; contexts may be
         * empty.
         */
        T resolve(
                ServerPlayer player,
                UUID uuid,
                PermissionDynamicContext<?>... contexts);
    }
}
