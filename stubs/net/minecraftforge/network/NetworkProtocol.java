// Stand-in for the host (Forge): the connection phase a channel's messages belong to.
package net.minecraftforge.network;

public enum NetworkProtocol {
    PLAY
}
