/*
 * Checks the static hook helpers that sit between mod code and the game: block queries over loaded
 * chunks, tags and per-block overrides, the living-jump event, inventory entity drawing,
 * render-state modifiers matched by renderer class, and the repeated-block check in
 * BlockEntityTypes. Each test builds its own server, level or renderer objects. The tests share
 * only the global block registry tags and NeoForge.EVENT_BUS, which keep what is bound or added to
 * them.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.neoforge.client.InventoryHooks;
import com.mitavex.neoshim.neoforge.client.RenderData;
import com.mitavex.neoshim.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import com.mitavex.neoshim.neoforge.common.BlockHooks;
import com.mitavex.neoshim.neoforge.common.CommonHooks;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.common.TagHooks;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class HooksTest {
    /**
     * Declares isLadder and canEntityDestroy with the hook methods' parameter lists but without
     * overriding anything, so the test can show the hooks call these block-side methods. A false
     * from isLadder beats membership of the climbable tag, and the exception from canEntityDestroy
     * comes straight out of the hook.
     */
    static class Shy extends Block {
        boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
            return false;
        }

        boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
            throw new IllegalStateException("guarded");
        }
    }

    /**
     * Renderer class that a modifier is registered against; an anonymous subclass is used later to
     * show the modifier also reaches subclasses.
     */
    static class Pig extends EntityRenderer<Entity, EntityRenderState> {
        @Override
        public EntityRenderState createRenderState() {
            return new EntityRenderState();
        }
    }

    @Test
    void blockHooksReadChunksTagsAndBlockOverrides() {
        var level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.loadChunk(0, 0);
        // A radius of 2 around x=0, z=0 covers blocks -2..2 on each axis, and -2 >> 4 is -1, so
        // chunks -1 and 0 on both axes must be loaded; with only chunk (0,0) loaded the area is
        // reported as not loaded.
        assertFalse(BlockHooks.isAreaLoaded(level, pos, 2));
        level.loadChunk(-1, 0);
        level.loadChunk(0, -1);
        level.loadChunk(-1, -1);
        assertTrue(BlockHooks.isAreaLoaded(level, pos, 2));

        Block ladder = new Block(), fire = new Block(), stone = new Block();
        // Built as an anonymous subclass, so the overriding methods are seen through a superclass
        // of the block's runtime class.
        Shy shy = new Shy() {};
        CampfireBlock campfire = new CampfireBlock();
        // The climbable tag is built from its identifier through TagHooks.block; shy is bound into
        // it too, so its false answer must come from its own method, not from the tag.
        BuiltInRegistries.BLOCK.bindTag(TagHooks.block(Identifier.parse("minecraft:climbable")), ladder, shy);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.FIRE, fire);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.CAMPFIRES, campfire);
        assertTrue(BlockHooks.isLadder(ladder.defaultBlockState(), level, pos, null));
        assertFalse(BlockHooks.isLadder(shy.defaultBlockState(), level, pos, null));
        assertFalse(BlockHooks.isLadder(stone.defaultBlockState(), level, pos, null));
        assertTrue(BlockHooks.isBurning(fire.defaultBlockState(), level, pos));
        // Lava is never bound to the fire tag here, yet it still counts as burning.
        assertTrue(BlockHooks.isBurning(Blocks.LAVA.defaultBlockState(), level, pos));
        assertTrue(BlockHooks.isBurning(campfire.defaultBlockState().setValue(CampfireBlock.LIT, true), level, pos));
        // A campfire counts as burning only with LIT set to true; its default state is expected to
        // be unlit.
        assertFalse(BlockHooks.isBurning(campfire.defaultBlockState(), level, pos));
        assertFalse(BlockHooks.isBurning(stone.defaultBlockState(), level, pos));
        // With no override on the block, the hook answers true even for a null entity.
        assertTrue(BlockHooks.canEntityDestroy(stone.defaultBlockState(), level, pos, null));
        assertThrows(IllegalStateException.class, () -> BlockHooks.canEntityDestroy(shy.defaultBlockState(), level, pos, null));
        // An anonymous SimpleContainer subclass that declares no methods of its own yields no
        // extension for getContainerSize.
        assertTrue(Extensions.find(new SimpleContainer(1) {}, "getContainerSize").isEmpty());
    }

    @Test
    void livingJumpIsPostedAndInventoryEntityAimsByAngle() {
        ServerPlayer player = new MinecraftServer().placeNewPlayer("Alex");
        List<LivingEntity> jumped = new ArrayList<>();
        // The listener stays on the global bus after this test; the list check proves one
        // LivingJumpEvent was posted, carrying the same player.
        NeoForge.EVENT_BUS.addListener(LivingEvent.LivingJumpEvent.class, event -> jumped.add(event.getEntity()));
        CommonHooks.onLivingJump(player);
        assertEquals(List.of(player), jumped);

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The angle is passed as atan(0.5), so its tangent is 0.5; the 1e-3 tolerance on mouseX
        // absorbs float rounding of that round trip, while yOffset 5 must come through unchanged.
        InventoryHooks.renderEntityInInventoryFollowsAngle(graphics, 0, 0, 100, 60, 30, 5, (float) Math.atan(0.5), 0F, player);
        // The first recorded draw must be the inventory entity draw, or this cast fails.
        var draw = (GuiGraphicsExtractor.InventoryEntity) graphics.draws().get(0);
        assertEquals(30F, draw.mouseX(), 1e-3);
        assertEquals(5F, draw.yOffset());
    }

    @Test
    void renderStateModifiersRunForTheirRendererClassAndSubclasses() {
        ContextKey<String> mark = new ContextKey<>(Identifier.parse("test:mark"));
        // Registered on a throwaway event instance but applied through the static apply, so
        // registrations must outlive the event object.
        new RegisterRenderStateModifiersEvent().registerEntityModifier(Pig.class,
                (Entity entity, EntityRenderState state) -> RenderData.set(state, mark, "pig"));
        EntityRenderState piglet = new EntityRenderState(), cow = new EntityRenderState();
        RegisterRenderStateModifiersEvent.apply(new Pig() {}, null, piglet);
        // AvatarRenderer is not a Pig, so the modifier skips it and the key stays unset, which
        // RenderData.get reports as null.
        RegisterRenderStateModifiersEvent.apply(new AvatarRenderer<>(), null, cow);
        assertEquals("pig", RenderData.get(piglet, mark));
        assertNull(RenderData.get(cow, mark));
    }

    @Test
    void blockEntityTypesRejectARepeatedBlock() {
        Block a = new Block();
        // Passing the same block twice must be refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BlockEntityTypes.of((pos, state) -> null, a, a));
    }
}
