// Stand-in for the host (Minecraft): a breedable animal and the player who fed it.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private ServerPlayer loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public void setInLove(ServerPlayer player) {
        this.loveCause = player;
    }

    public ServerPlayer getLoveCause() {
        return loveCause;
    }

    /** Two animals bred: a child of this animal's type joins the level. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        // Here the child comes straight from this type, with no offspring hook, baby age or love
        // reset as in the game.
        AgeableMob child = (AgeableMob) getType().create(level, EntitySpawnReason.BREEDING);
        if (child != null) {
            level.addFreshEntity(child);
        }
    }
}
