/*
 * Checks that the common Fabric initializer registers AnimationPayload for the server-to-client
 * play direction only. A payload comes back equal from the S2C registry's transfer, while the C2S
 * registry returns null for it.
 */
package com.mitavex.api.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.api.animation.AnimationSync.AnimationPayload;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.RegistryAccess;

class MitavexApiFabricTest {
    @Test
    void commonStartRegistersTheAnimationPayloadServerToClient() {
        new MitavexApiFabric().onInitialize();
        AnimationPayload payload = new AnimationPayload(7, 2);
        assertEquals(payload, PayloadTypeRegistry.playS2C().transfer(payload, RegistryAccess.EMPTY));
        assertNull(PayloadTypeRegistry.playC2S().transfer(payload, RegistryAccess.EMPTY));
    }
}
