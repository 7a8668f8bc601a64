/*
 * Tests the animation handler and the server-to-client sync with a Beast mob that just stores its
 * animation and tick in fields. The first test drives AnimationHandler by hand until the animation
 * changes. The second boots a server and a connected client, mirrors the beast into the client
 * level under the same id, and checks what the copy receives.
 */
package com.mitavex.api.animation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mitavex.api.fabric.MitavexApiFabric;
import com.mitavex.api.fabric.MitavexApiFabricClient;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

class AnimationTest {
    /**
     * The first test shows the animation created with 3 playing ticks 0, 1 and 2 before it ends.
     */
    static final Animation[] ANIMATIONS = {Animation.create(3), Animation.create(5)};
    static final EntityType<Beast> BEAST = new EntityType<>(Beast::new, MobCategory.MONSTER);

    static class Beast extends Mob implements IAnimatedEntity {
        private Animation animation = NO_ANIMATION;
        private int tick;

        Beast(EntityType<Beast> type, Level level) {
            super(type, level);
        }

        @Override
        public int getAnimationTick() {
            return tick;
        }

        @Override
        public void setAnimationTick(int tick) {
            this.tick = tick;
        }

        @Override
        public Animation getAnimation() {
            return animation;
        }

        @Override
        public void setAnimation(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation[] getAnimations() {
            return ANIMATIONS;
        }
    }

    @Test
    void handlerPlaysEveryTickOfTheDurationThenEnds() {
        Beast beast = new Beast(BEAST, null);
        beast.setAnimation(ANIMATIONS[0]);
        List<Integer> played = new ArrayList<>();
        // Each loop records the tick before updating, so the list holds every tick the handler saw
        // while the first animation was still set.
        while (beast.getAnimation() == ANIMATIONS[0]) {
            played.add(beast.getAnimationTick());
            AnimationHandler.INSTANCE.updateAnimations(beast);
        }
        assertEquals(List.of(0, 1, 2), played);
        assertSame(IAnimatedEntity.NO_ANIMATION, beast.getAnimation());
        assertEquals(0, beast.getAnimationTick());

        // A null animation must still reset a nonzero tick to 0, and it stays null rather than
        // becoming NO_ANIMATION.
        beast.setAnimation(null);
        beast.setAnimationTick(4);
        AnimationHandler.INSTANCE.updateAnimations(beast);
        assertNull(beast.getAnimation());
        assertEquals(0, beast.getAnimationTick());
    }

    @Test
    void setAnimationAndSyncReachesTheTrackingClientWhichPlaysItFromTickZero() {
        new MitavexApiFabric().onInitialize();
        new MitavexApiFabricClient().onInitializeClient();
        MinecraftServer server = new MinecraftServer();
        server.start();
        Minecraft mc = new Minecraft(new File("."));
        mc.connect(server.placeNewPlayer("Pat"));
        Beast beast = new Beast(BEAST, server.overworld());
        server.overworld().addFreshEntity(beast);
        Beast copy = new Beast(BEAST, mc.level);
        // The copy takes the server entity's id, which is how the synced animation reaches it on
        // the client.
        copy.setId(beast.getId());
        mc.level.addEntity(copy);
        // A stale tick of 7 shows that a synced animation restarts the copy at tick 0.
        copy.setAnimationTick(7);

        beast.setAnimationAndSync(beast, ANIMATIONS[1]);
        assertSame(ANIMATIONS[1], copy.getAnimation());
        assertEquals(0, copy.getAnimationTick());

        beast.setAnimationAndSync(beast, IAnimatedEntity.NO_ANIMATION);
        assertSame(IAnimatedEntity.NO_ANIMATION, copy.getAnimation());
    }
}
