package com.mitavex.neoshim.mixin;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.living.BabyEntitySpawnEvent;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Captura el bebé generado al criar y dispara {@link BabyEntitySpawnEvent}.
 * {@code require = 0}: si el punto de inyección no se encuentra, solo se pierden estos eventos.
 */
@Mixin(Animal.class)
public abstract class AnimalBreedMixin {
    /**
     * Runs when the first AgeableMob local is stored. The child is returned unchanged, so
     * listeners cannot replace or stop it.
     */
    @ModifyVariable(
            method = "spawnChildFromBreeding", at = @At("STORE"),
            ordinal = 0, require = 0)
    private AgeableMob mitavex$child(AgeableMob child) {
        Animal self = (Animal) (Object) this;
        if (child != null) {
            // The second parent is passed as null.
            NeoForge.EVENT_BUS.post(new BabyEntitySpawnEvent(self, null, self.getLoveCause(), child));
        }
        return child;
    }
}
