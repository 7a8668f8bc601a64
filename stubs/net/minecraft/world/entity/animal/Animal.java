// Stand-in for the host (Minecraft): a breedable animal and the player who fed it.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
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
}
