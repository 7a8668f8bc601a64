// Stand-in for the host (Minecraft): the two kinds of pack, client resources and server data.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
