/*
 * Sends one or more custom payloads from the client in argument order, skipping any payload whose
 * type the connection cannot send (canSend false) instead of sending it.
 */
package com.mitavex.neoshim;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientSend {
    private ClientSend() {}

    public static void send(CustomPacketPayload payload, CustomPacketPayload... more) {
        if (ClientPlayNetworking.canSend(payload.type())) {
            ClientPlayNetworking.send(payload);
        }
        for (CustomPacketPayload extra : more) {
            if (ClientPlayNetworking.canSend(extra.type())) {
                ClientPlayNetworking.send(extra);
            }
        }
    }
}
