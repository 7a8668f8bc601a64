package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDeathEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDropsEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.AttackEntityEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerInteractEvent;
import com.mitavex.neoshim.neoforge.event.level.block.BreakBlockEvent;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InteractionAndDeathTest {
    static MinecraftServer server;
    static ServerLevel level;

    public static class EmptyMod {
    }

    @BeforeAll
    static void start(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        NeoShim.bootstrap("emptymod", EmptyMod.class);
        server = new MinecraftServer();
        server.start();
        level = server.overworld();
    }

    @Test
    void cancelledInteractionsReturnTheirResultAndCancelledAttacksAndBreaksAreStopped() {
        ServerPlayer ann = server.placeNewPlayer("Ann");
        ServerPlayer guarded = server.placeNewPlayer("Guarded");
        BlockHitResult hit = new BlockHitResult();
        BlockPos protectedPos = new BlockPos(1, 2, 3);
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickItem.class, e -> {
            e.setCanceled(e.getHand() == InteractionHand.OFF_HAND);
            e.setCancellationResult(InteractionResult.CONSUME);
        });
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, e -> {
            e.setCanceled(e.getHitVec() == hit);
            e.setCancellationResult(InteractionResult.SUCCESS);
        });
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.EntityInteract.class, e -> {
            e.setCanceled(e.getTarget() == guarded);
            e.setCancellationResult(InteractionResult.FAIL);
        });
        NeoForge.EVENT_BUS.addListener(AttackEntityEvent.class, e -> e.setCanceled(e.getTarget() == guarded));
        NeoForge.EVENT_BUS.addListener(BreakBlockEvent.class, e -> e.setCanceled(e.getPos().equals(protectedPos)));

        assertEquals(InteractionResult.PASS, UseItemCallback.EVENT.invoker().interact(ann, level, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.CONSUME, UseItemCallback.EVENT.invoker().interact(ann, level, InteractionHand.OFF_HAND));
        assertEquals(InteractionResult.SUCCESS, UseBlockCallback.EVENT.invoker().interact(ann, level, InteractionHand.MAIN_HAND, hit));
        assertEquals(InteractionResult.PASS,
                UseBlockCallback.EVENT.invoker().interact(ann, level, InteractionHand.MAIN_HAND, new BlockHitResult()));
        assertEquals(InteractionResult.FAIL, UseEntityCallback.EVENT.invoker()
                .interact(ann, level, InteractionHand.MAIN_HAND, guarded, new EntityHitResult(guarded)));
        assertEquals(InteractionResult.PASS, UseEntityCallback.EVENT.invoker()
                .interact(guarded, level, InteractionHand.MAIN_HAND, ann, new EntityHitResult(ann)));
        assertEquals(InteractionResult.FAIL, AttackEntityCallback.EVENT.invoker()
                .interact(ann, level, InteractionHand.MAIN_HAND, guarded, new EntityHitResult(guarded)));
        assertEquals(InteractionResult.PASS, AttackEntityCallback.EVENT.invoker()
                .interact(guarded, level, InteractionHand.MAIN_HAND, ann, new EntityHitResult(ann)));
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker()
                .beforeBlockBreak(level, ann, protectedPos, Blocks.AIR.defaultBlockState(), null));
        assertTrue(PlayerBlockBreakEvents.BEFORE.invoker()
                .beforeBlockBreak(level, ann, new BlockPos(0, 0, 0), Blocks.AIR.defaultBlockState(), null));
    }

    @Test
    void removedDropsEmptyTheirSlotsCancelledDropsEmptyAllAndDeathIsPosted() {
        Item gem = new Item(new Item.Properties());
        ServerPlayer dee = server.placeNewPlayer("Dee");
        ServerPlayer eve = server.placeNewPlayer("Eve");
        for (ServerPlayer player : List.of(dee, eve)) {
            player.getInventory().setItem(0, new ItemStack(gem, 1));
            player.getInventory().setItem(5, new ItemStack(gem, 2));
            player.getInventory().setItem(9, new ItemStack(gem, 3));
        }
        NeoForge.EVENT_BUS.addListener(LivingDropsEvent.class, e -> {
            e.setCanceled(e.getEntity() == eve);
            e.getDrops().removeIf(drop -> drop.getItem().getCount() == 2);
        });
        List<LivingDeathEvent> deaths = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(LivingDeathEvent.class, deaths::add);
        DamageSource lava = new DamageSource("lava", null);

        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(dee, lava, 20));
        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(eve, lava, 20));
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(dee, lava);

        Inventory inventory = dee.getInventory();
        assertEquals(List.of(1, 0, 3), List.of(inventory.getItem(0).getCount(), inventory.getItem(5).getCount(),
                inventory.getItem(9).getCount()));
        for (int slot = 0; slot < eve.getInventory().getContainerSize(); slot++) {
            assertTrue(eve.getInventory().getItem(slot).isEmpty());
        }
        assertEquals(1, deaths.size());
        assertSame(dee, deaths.get(0).getEntity());
        assertSame(lava, deaths.get(0).getSource());
    }
}
