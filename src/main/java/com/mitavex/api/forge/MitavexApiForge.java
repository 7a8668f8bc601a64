/*
 * Registers the mod with Forge and, only when running on the physical client, starts the client
 * side of the networking shim.
 */
package com.mitavex.api.forge;

import com.mitavex.neoshim.NeoShimClient;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge bootstrap for the Mitavex common API mod.
 */
@Mod("nicktaleapi")
public final class MitavexApiForge {
    public MitavexApiForge() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NeoShimClient.init();
        }
    }
}
