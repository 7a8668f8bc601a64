/*
 * Posts a LivingJumpEvent for the given entity to the shared NeoForge event bus.
 */
package com.mitavex.neoshim.neoforge.common;

import com.mitavex.neoshim.neoforge.event.entity.living.LivingEvent;

import net.minecraft.world.entity.LivingEntity;

public final class CommonHooks {
    private CommonHooks() {
    }

    public static void onLivingJump(LivingEntity entity) {
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }
}
