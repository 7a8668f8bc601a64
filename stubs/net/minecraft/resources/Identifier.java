// Stand-in for the host (Minecraft): a namespaced id, "namespace:path".
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) implements Comparable<Identifier> {
    public Identifier {
        if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid identifier: " + getNamespace + ":" + getPath);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** A missing namespace means "minecraft". */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // An id with a leading colon, such as ":stone", throws here, while Minecraft reads it as
        // minecraft:stone.
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    @Override
    public int compareTo(Identifier other) {
        // Orders by the whole "namespace:path" string, so namespace first, while Minecraft's
        // Identifier compares paths first and then namespaces.
        return toString().compareTo(other.toString());
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
