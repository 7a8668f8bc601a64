package com.mitavex.neoshim.neoforge.server.permission.nodes;

/**
 * Forge-like permission context data.
 */
public record PermissionDynamicContext<T>(String name, T value) {
}
