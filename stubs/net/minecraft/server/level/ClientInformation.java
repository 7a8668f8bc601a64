// Stand-in for the host (Minecraft): the options a client reports to the server.
package net.minecraft.server.level;

public record ClientInformation(String language, int viewDistance) {
    public static ClientInformation createDefault() {
        return new ClientInformation("en_us", 8);
    }
}
