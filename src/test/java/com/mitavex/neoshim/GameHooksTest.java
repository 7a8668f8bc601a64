/*
 * Integration tests for NeoShim's bridge from Fabric callbacks to NeoForge-style events on
 * NeoForge.EVENT_BUS and on per-mod buses. Each test adds listeners to the shared game bus, then
 * fires a Fabric invoker directly or ticks or places players. It checks which events get posted,
 * their fields, and how cancellation maps back onto the Fabric return value. @BeforeAll bootstraps
 * one mod and starts one server for the whole class. No test removes its listeners, so a listener
 * stays active in later tests, and several tests act only on their own players or values.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.AddServerReloadListenersEvent;
import com.mitavex.neoshim.neoforge.event.BuildCreativeModeTabContentsEvent;
import com.mitavex.neoshim.neoforge.event.LootTableLoadEvent;
import com.mitavex.neoshim.neoforge.event.RegisterCommandsEvent;
import com.mitavex.neoshim.neoforge.event.entity.EntityJoinLevelEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDeathEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingDropsEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingIncomingDamageEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.AttackEntityEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerInteractEvent;
import com.mitavex.neoshim.neoforge.event.level.block.BreakBlockEvent;
import com.mitavex.neoshim.neoforge.event.tick.PlayerTickEvent;
import com.mitavex.neoshim.neoforge.event.tick.ServerTickEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameHooksTest {
    static final IEventBus BUS = NeoForge.EVENT_BUS;
    static MinecraftServer server;
    static Level level;

    /**
     * The private onAddedToLevel and onRemovedFromLevel hooks are never called by the test itself.
     * Their entries in calls show that the level invokes them when the entity joins and when it is
     * discarded.
     */
    static class Wisp extends Entity {
        final List<String> calls = new ArrayList<>();

        Wisp(Level level) {
            super(null, level);
        }

        private void onAddedToLevel() {
            calls.add("added");
        }

        private void onRemovedFromLevel() {
            calls.add("removed");
        }
    }

    static class Club extends Item {
        Club() {
            super(new Item.Properties());
        }

        /**
         * Returning true cancels left-click attacks on a Wisp while this item is held in the
         * attacking hand.
         */
        boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
            return target instanceof Wisp;
        }
    }

    @BeforeAll
    static void start(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        // Object.class has no constructor that takes a bus, yet "emptymod" still gets a mod bus,
        // which the creative-tab test later listens on.
        NeoShim.bootstrap("emptymod", Object.class);
        server = new MinecraftServer();
        server.start();
        level = server.overworld();
    }

    @Test
    void serverTickPostsServerAndPlayerTicks() {
        // A separate server, so only these two players tick here.
        MinecraftServer ticking = new MinecraftServer();
        ticking.placeNewPlayer("Alex");
        ticking.placeNewPlayer("Sam");
        List<String> log = new ArrayList<>();
        BUS.addListener(ServerTickEvent.class, e -> log.add(e.getClass().getSimpleName()));
        BUS.addListener(PlayerTickEvent.class, e -> log.add(e.getEntity().getGameProfile().name()));
        ticking.tickServer();
        // Each server tick posts ServerTickEvent.Pre, a player tick per player in join order, then
        // Post and again a player tick per player.
        assertEquals(List.of("Pre", "Alex", "Sam", "Post", "Alex", "Sam"), log);
    }

    @Test
    void commandsRegisteredOnTheEventDispatcherRun() {
        BUS.addListener(RegisterCommandsEvent.class, e -> e.getDispatcher()
                .register(LiteralArgumentBuilder.<CommandSourceStack>literal("shim").executes(c -> 7)));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Invoking Fabric's command registration posts RegisterCommandsEvent with the same
        // dispatcher, so the "shim" literal added by the listener runs and returns 7.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.DEDICATED);
        assertEquals(7, dispatcher.execute("shim", new CommandSourceStack()));
    }

    @Test
    void loginLogoutCloneAndRespawnReachTheGameBus() {
        List<String> log = new ArrayList<>();
        // The listener on the base PlayerEvent also gets every subclass, so each event's class
        // name is logged ahead of the specific listeners' lines.
        BUS.addListener(PlayerEvent.class, e -> log.add(e.getClass().getSimpleName()));
        BUS.addListener(PlayerEvent.Clone.class, e -> log.add((e.getEntity() != e.getOriginal()) + " " + e.isWasDeath()));
        BUS.addListener(PlayerEvent.PlayerRespawnEvent.class, e -> log.add("end " + e.isEndConquered()));
        ServerPlayer before = server.placeNewPlayer("Kim");
        ServerPlayer after = new ServerPlayer(server, before.level(), before.getGameProfile());
        // The false flag in COPY_FROM comes through as Clone with isWasDeath true and distinct new
        // and original players. AFTER_RESPAWN's true becomes isEndConquered.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(before, after, false);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(before, after, true);
        // placeNewPlayer posted PlayerLoggedInEvent earlier, and disconnect posts
        // PlayerLoggedOutEvent.
        server.disconnect(before);
        assertEquals(List.of("PlayerLoggedInEvent", "Clone", "true true", "PlayerRespawnEvent", "end true", "PlayerLoggedOutEvent"), log);
    }

    @Test
    void cancelledInteractionsGiveTheirResultAndStopAttacksAndBreaks() {
        ServerPlayer ann = server.placeNewPlayer("Ann");
        BUS.addListener(PlayerInteractEvent.class, e -> {
            // Every off-hand interaction is cancelled. Only item use also gets an explicit
            // cancellation result, CONSUME.
            e.setCanceled(e.getHand() == InteractionHand.OFF_HAND);
            if (e instanceof PlayerInteractEvent.RightClickItem) {
                e.setCancellationResult(InteractionResult.CONSUME);
            }
        });
        BUS.addListener(AttackEntityEvent.class, e -> e.setCanceled(e.getEntity() == ann));
        // Every block break is cancelled from here on, for all later tests too.
        BUS.addListener(BreakBlockEvent.class, e -> e.setCanceled(true));
        InteractionHand off = InteractionHand.OFF_HAND;
        // The main hand is not cancelled, so the result is PASS. Cancelled off-hand item use
        // returns its CONSUME result. Cancelled block and entity use, having no result set, return
        // FAIL, as does a cancelled attack. A cancelled break makes BEFORE return false.
        assertEquals(InteractionResult.PASS, UseItemCallback.EVENT.invoker().interact(ann, level, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.CONSUME, UseItemCallback.EVENT.invoker().interact(ann, level, off));
        assertEquals(InteractionResult.FAIL, UseBlockCallback.EVENT.invoker().interact(ann, level, off, null));
        assertEquals(InteractionResult.FAIL, UseEntityCallback.EVENT.invoker().interact(ann, level, off, ann, null));
        assertEquals(InteractionResult.FAIL, AttackEntityCallback.EVENT.invoker().interact(ann, level, off, ann, null));
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, ann, null, null, null));
    }

    @Test
    void removedDropsEmptyTheirSlotsAndCancelledDropsEmptyAll() {
        ServerPlayer dee = server.placeNewPlayer("Dee");
        ServerPlayer eve = server.placeNewPlayer("Eve");
        Item gem = new Item(new Item.Properties());
        for (int slot = 0; slot < 3; slot++) {
            // Slot s holds s + 1 gems, so the drop with a count of 2 comes from slot 1.
            dee.getInventory().setItem(slot, new ItemStack(gem, slot + 1));
            eve.getInventory().setItem(slot, new ItemStack(gem, slot + 1));
        }
        BUS.addListener(LivingDropsEvent.class, e -> {
            // Eve's drops are cancelled; for everyone, the drop with a count of 2 is removed from
            // the list.
            e.setCanceled(e.getEntity() == eve);
            e.getDrops().removeIf(drop -> drop.getItem().getCount() == 2);
        });
        List<Object> deaths = new ArrayList<>();
        BUS.addListener(LivingDeathEvent.class, e -> deaths.addAll(List.of(e.getEntity(), e.getSource())));
        DamageSource lava = new DamageSource("lava", null);

        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(dee, lava, 20));
        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(eve, lava, 20));
        // Only dee goes through AFTER_DEATH, and LivingDeathEvent is seen once, for dee with the
        // lava source.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(dee, lava);
        // A removed drop empties its slot, slot 1 here, while kept drops stay where they were.
        // Eve's cancelled drops leave every slot empty.
        assertEquals(List.of(1, 0, 3), List.of(0, 1, 2).stream().map(s -> dee.getInventory().getItem(s).getCount()).toList());
        assertEquals(List.of(0, 0, 0), List.of(0, 1, 2).stream().map(s -> eve.getInventory().getItem(s).getCount()).toList());
        assertEquals(List.of(dee, lava), deaths);
    }

    @Test
    void entityHooksTrackingRefusedDamageAndHeldItemAttacks() {
        List<Entity> seen = new ArrayList<>();
        BUS.addListener(EntityJoinLevelEvent.class, e -> seen.add(e.getEntity()));
        BUS.addListener(PlayerEvent.StartTracking.class, e -> seen.addAll(List.of(e.getEntity(), e.getTarget())));
        // Damage above 5 is cancelled, so ALLOW_DAMAGE returns false for 10 and true for 1.
        BUS.addListener(LivingIncomingDamageEvent.class, e -> e.setCanceled(e.getAmount() > 5));
        ServerPlayer fighter = server.placeNewPlayer("Fighter");
        Wisp wisp = new Wisp(null);
        level.addFreshEntity(wisp);
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(wisp, fighter);
        wisp.discard();
        // EntityJoinLevelEvent sees fighter when placed and wisp when added. StartTracking then
        // adds its entity (fighter) and its target (wisp).
        assertEquals(List.of(fighter, wisp, fighter, wisp), seen);
        assertEquals(List.of("added", "removed"), wisp.calls);

        DamageSource hit = new DamageSource("generic", null);
        assertFalse(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(fighter, hit, 10));
        assertTrue(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(fighter, hit, 1));

        fighter.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(new Club()));
        AttackEntityCallback attack = AttackEntityCallback.EVENT.invoker();
        // The off-hand attack consults the Club held there, whose onLeftClickEntity returns true
        // for a Wisp, so it fails. The main-hand attack does not involve the club and passes.
        assertEquals(InteractionResult.FAIL, attack.interact(fighter, level, InteractionHand.OFF_HAND, wisp, null));
        assertEquals(InteractionResult.PASS, attack.interact(fighter, level, InteractionHand.MAIN_HAND, wisp, null));
    }

    @Test
    void lootPoolsReloadListenersAndCreativeTabContentsAreAdded() {
        Identifier id = Identifier.withDefaultNamespace("gems");
        LootPool pool = LootPool.lootPool().build();
        BUS.addListener(LootTableLoadEvent.class, e -> e.getTable().addPool(pool));
        LootTable.Builder table = LootTable.lootTable();
        // LootTableEvents.MODIFY posts LootTableLoadEvent, and the pool the listener adds shows up
        // in the built table.
        LootTableEvents.MODIFY.invoker().modifyLootTable(new ResourceKey<>(id, id), table, null, null);
        assertEquals(List.of(pool), table.build().getPools());

        // With no reload listeners the reload completes at once. The listener added afterwards
        // still takes part in the next reload, so AddServerReloadListenersEvent is posted on each
        // reload. Its step after the barrier has run once that reload is done.
        assertTrue(ResourceLoader.get(PackType.SERVER_DATA).reload().isDone());
        List<String> reloaded = new ArrayList<>();
        BUS.addListener(AddServerReloadListenersEvent.class, e -> e.addListener(id,
                (state, tasks, barrier, apply) -> barrier.wait(null).thenRun(() -> reloaded.add("applied"))));
        assertTrue(ResourceLoader.get(PackType.SERVER_DATA).reload().isDone());
        assertEquals(List.of("applied"), reloaded);

        CreativeModeTab tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id, new CreativeModeTab());
        Item gem = new Item(new Item.Properties());
        // This listener is on emptymod's mod bus, not the game bus. The registered tab receives
        // the gem, while the unregistered CreativeModeTab adds nothing, which leaves a single gem
        // in output.
        NeoShim.modBuses().get("emptymod").addListener(BuildCreativeModeTabContentsEvent.class, e -> e.accept(gem));
        List<ItemStack> output = new ArrayList<>();
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(tab, output::add);
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(new CreativeModeTab(), output::add);
        assertEquals(List.of(gem), output.stream().map(ItemStack::getItem).toList());
    }
}
