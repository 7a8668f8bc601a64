package com.mitavex.neoshim.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.AddServerReloadListenersEvent;
import com.mitavex.neoshim.neoforge.event.BuildCreativeModeTabContentsEvent;
import com.mitavex.neoshim.neoforge.event.LootTableLoadEvent;
import com.mitavex.neoshim.neoforge.event.entity.EntityJoinLevelEvent;
import com.mitavex.neoshim.neoforge.event.entity.living.LivingIncomingDamageEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityAndDataHooksTest {
    static MinecraftServer server;
    static ServerLevel level;

    public static class EmptyMod {
    }

    public static class Wisp extends Entity {
        static final EntityType<Wisp> TYPE = new EntityType<>(Wisp::new, MobCategory.CREATURE);
        final List<String> calls = new ArrayList<>();

        public Wisp(EntityType<?> type, Level level) {
            super(type, level);
        }

        private void onAddedToLevel() {
            calls.add("added");
        }

        private void onRemovedFromLevel() {
            calls.add("removed");
        }
    }

    public static class Club extends Item {
        public Club() {
            super(new Item.Properties());
        }

        boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
            return target instanceof Wisp;
        }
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
    void joiningAndLeavingCallTheEntityHooksAndTrackingIsPosted() {
        List<EntityJoinLevelEvent> joins = new ArrayList<>();
        List<PlayerEvent.StartTracking> tracking = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, joins::add);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.StartTracking.class, tracking::add);
        ServerPlayer watcher = server.placeNewPlayer("Watcher");
        Wisp wisp = new Wisp(Wisp.TYPE, null);

        level.addFreshEntity(wisp);
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(wisp, watcher);
        wisp.discard();

        assertEquals(List.of(watcher, wisp), joins.stream().map(EntityJoinLevelEvent::getEntity).toList());
        assertSame(level, joins.get(1).getLevel());
        assertFalse(joins.get(1).loadedFromDisk());
        assertEquals(List.of("added", "removed"), wisp.calls);
        assertSame(watcher, tracking.get(0).getEntity());
        assertSame(wisp, tracking.get(0).getTarget());
    }

    @Test
    void cancelledIncomingDamageIsRefusedAndAHeldItemCanStopAnAttack() {
        ServerPlayer fighter = server.placeNewPlayer("Fighter");
        Wisp wisp = new Wisp(Wisp.TYPE, level);
        NeoForge.EVENT_BUS.addListener(LivingIncomingDamageEvent.class, e -> e.setCanceled(e.getAmount() > 5));
        DamageSource hit = new DamageSource("generic", null);
        assertFalse(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(fighter, hit, 10));
        assertTrue(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(fighter, hit, 1));

        fighter.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(new Club()));
        AttackEntityCallback attack = AttackEntityCallback.EVENT.invoker();
        assertEquals(InteractionResult.FAIL, attack.interact(fighter, level, InteractionHand.OFF_HAND, wisp, new EntityHitResult(wisp)));
        assertEquals(InteractionResult.PASS, attack.interact(fighter, level, InteractionHand.MAIN_HAND, wisp, new EntityHitResult(wisp)));
        assertEquals(InteractionResult.PASS, attack.interact(fighter, level, InteractionHand.OFF_HAND, fighter, new EntityHitResult(fighter)));
    }

    @Test
    void lootTablesReloadListenersAndCreativeTabsReachTheListeners() {
        Identifier chest = Identifier.withDefaultNamespace("chests/village");
        LootPool pool = LootPool.lootPool().build();
        NeoForge.EVENT_BUS.addListener(LootTableLoadEvent.class, e -> {
            if (e.getName().equals(chest)) e.getTable().addPool(pool);
        });
        LootTable.Builder table = LootTable.lootTable();
        LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(
                ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table")), chest), table, LootTableSource.VANILLA, null);
        assertEquals(List.of(pool), table.build().getPools());

        assertTrue(ResourceLoader.get(PackType.SERVER_DATA).reload().isDone());
        List<String> reloaded = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(AddServerReloadListenersEvent.class, e -> e.addListener(chest,
                (state, tasks, barrier, apply) -> barrier.wait(Unit.INSTANCE).thenRun(() -> reloaded.add("applied"))));
        assertTrue(ResourceLoader.get(PackType.SERVER_DATA).reload().isDone());
        assertEquals(List.of("applied"), reloaded);

        Identifier gems = Identifier.fromNamespaceAndPath("emptymod", "gems");
        CreativeModeTab tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, gems, new CreativeModeTab());
        Item gem = new Item(new Item.Properties());
        List<ResourceKey<CreativeModeTab>> built = new ArrayList<>();
        NeoShim.modBuses().get("emptymod").addListener(BuildCreativeModeTabContentsEvent.class, e -> {
            built.add(e.getTabKey());
            e.accept(gem);
        });
        List<ItemStack> output = new ArrayList<>();
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(tab, output::add);
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(new CreativeModeTab(), output::add);
        assertEquals(List.of(ResourceKey.create(Registries.CREATIVE_MODE_TAB, gems)), built);
        assertEquals(List.of(gem), output.stream().map(ItemStack::getItem).toList());
    }
}
