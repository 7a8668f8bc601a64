package com.mitavex.neoshim.neoforge.server.permission.nodes;

/**
 * Defines the value type of a {@link PermissionNode}.
 */
public record PermissionType<T>(Class<T> typeToken, String typeName) {
}
