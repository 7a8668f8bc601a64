package com.mitavex.api.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mitavex.api.animation.AnimationSync.AnimationPayload;
import com.mitavex.api.server.respawn.SiteRespawns;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

class MitavexApiFabricTest {
    @Test
    void commonStartRegistersAnimationPayloadAndTicksSiteRespawnsAtTickEnd() {
        new MitavexApiFabric().onInitialize();
        AnimationPayload payload = new AnimationPayload(7, 2);
        assertEquals(payload, PayloadTypeRegistry.playS2C().transfer(payload, RegistryAccess.EMPTY));
        assertNull(PayloadTypeRegistry.playC2S().transfer(payload, RegistryAccess.EMPTY));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        SiteRespawns.schedule(level, new EntityType<>(Entity::new, MobCategory.CREATURE), new BlockPos(3, 64, -5), 2);
        server.tickServer();
        assertTrue(level.getAllEntities().isEmpty());
        server.tickServer();
        Entity spawned = level.getAllEntities().get(0);
        assertEquals(List.of(3.5, 64.0, -4.5), List.of(spawned.getX(), spawned.getY(), spawned.getZ()));
        // Added after the level ticked its entities.
        assertEquals(0, spawned.tickCount);
    }
}
