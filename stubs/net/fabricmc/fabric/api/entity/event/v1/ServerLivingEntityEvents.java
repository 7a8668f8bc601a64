// Stand-in for the host (Fabric API): damage and death callbacks; an ALLOW callback returning false stops it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = Event.create(l -> (e, s, a) -> l.stream().allMatch(c -> c.allowDamage(e, s, a)));
    public static final Event<AllowDeath> ALLOW_DEATH = Event.create(l -> (e, s, a) -> l.stream().allMatch(c -> c.allowDeath(e, s, a)));
    public static final Event<AfterDeath> AFTER_DEATH = Event.create(l -> (e, s) -> l.forEach(c -> c.afterDeath(e, s)));

    private ServerLivingEntityEvents() {
    }

    public interface AllowDamage {
        boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
    }

    public interface AllowDeath {
        boolean allowDeath(LivingEntity entity, DamageSource source, float damageAmount);
    }

    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource source);
    }
}
