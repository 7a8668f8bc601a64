/*
 * Works out a player's permission value from a node. The node's default resolver always runs
 * first. When the result is a Boolean and an external Permissions class could be loaded by name,
 * that class decides, with the default passed in as its fallback. Offline lookups use only the
 * resolver.
 */
package com.mitavex.neoshim.neoforge.server.permission;

import com.mitavex.neoshim.neoforge.server.permission.nodes.PermissionDynamicContext;
import com.mitavex.neoshim.neoforge.server.permission.nodes.PermissionNode;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PermissionAPI {

    /**
     * Looked up once when the class loads; null disables delegation for every call.
     */
    private static final Method CHECK = findCheck();

    private PermissionAPI() {}

    private static Method findCheck() {
        try {
            return Class.forName("me.lucko.fabric.api.permissions.v0.Permissions")
                    .getMethod("check", Entity.class, String.class, boolean.class);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node,
                                      PermissionDynamicContext<?>... context) {
        T defaultResult = node.getDefaultResolver().resolve(player, player.getUUID(), context);
        // Only Boolean nodes are delegated; an Integer or String node returns its resolver value
        // unchanged.
        if (CHECK == null || !(defaultResult instanceof Boolean defaultValue)) {
            return defaultResult;
        }
        try {
            // The unchecked cast holds because T is Boolean on this path, e.g. check(player,
            // "mymod.fly", false).
            return (T) CHECK.invoke(null, player, node.getNodeName(), defaultValue);
        } catch (ReflectiveOperationException e) {
            return defaultResult;
        }
    }

    public static <T> T getOfflinePermission(UUID player, PermissionNode<T> node,
                                             PermissionDynamicContext<?>... context) {
        // No player object exists offline, so the resolver receives null and the external check is
        // skipped.
        return node.getDefaultResolver().resolve(null, player, context);
    }
}
