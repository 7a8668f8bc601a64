/*
 * Checks deferred registration: registers created with the mod id are filled once when that mod
 * bootstraps, their holders then return the registered objects, and RegisterEvent listeners add
 * entries only to the registry they name. The registers and holders are static, so they exist
 * before bootstrap runs; the counters show each supplier ran exactly once over both tests.
 */
package com.mitavex.neoshim.neoforge.registries;

import static org.junit.jupiter.api.Assertions.*;

import com.mitavex.neoshim.EntityData;
import com.mitavex.neoshim.NeoShim;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.attachment.AttachmentType;
import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

class DeferredRegisterTest {
    /**
     * Count supplier calls, so a second bootstrap or registry pass that ran them again would show
     * up.
     */
    static final AtomicInteger GEMS_MADE = new AtomicInteger();
    static final AtomicInteger EXTRAS_MADE = new AtomicInteger();

    static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("tlibreg");
    static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("tlibreg");
    /**
     * A general register keyed by registry name, here the attachment type registry.
     */
    static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "attachment_types")), "tlibreg");

    static final DeferredItem<Item> GEM = ITEMS.register("gem", () -> {
        GEMS_MADE.incrementAndGet();
        return new Item(new Item.Properties());
    });
    static final DeferredBlock<Block> ORE = BLOCKS.register("ore", () -> new Block());
    /**
     * This supplier calls ORE.get(), so the block must already be registered when the item
     * suppliers run.
     */
    static final DeferredItem<BlockItem> ORE_ITEM = ITEMS.register("ore", () -> new BlockItem(ORE.get(), new Item.Properties()));
    /**
     * Registered as "tlibreg:counter", which becomes the attachment's id and its saved key.
     */
    static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> COUNTER = ATTACHMENTS.register("counter",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());

    public static class Mod {
        public Mod(IEventBus modBus) {
            // The listener sees one RegisterEvent per registry, but register only acts for the
            // item registry, so the supplier runs once.
            modBus.addListener(RegisterEvent.class, e -> e.register(Registries.ITEM,
                    Identifier.fromNamespaceAndPath("tlibreg", "extra"), () -> {
                        EXTRAS_MADE.incrementAndGet();
                        return new Item(new Item.Properties());
                    }));
        }
    }

    public static class Plain {
    }

    static final EntityType<Entity> TYPE = new EntityType<>(Entity::new, MobCategory.MISC);

    @BeforeAll
    static void bootstrap(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        // Registers everything the static registers with namespace "tlibreg" hold, and fires
        // RegisterEvent on this mod's bus.
        NeoShim.bootstrap("tlibreg", Mod.class);
        // Bootstrapping a second mod must not run tlibreg's suppliers again.
        NeoShim.bootstrap("tlibother", Plain.class);
    }

    @Test
    void deferredObjectsAreRegisteredOnceAtBootstrap() {
        // A register created after its mod bootstrapped is never filled, so get throws
        // IllegalStateException.
        DeferredItem<Item> late = DeferredRegister.createItems("tlibreg").register("late", () -> new Item(new Item.Properties()));
        assertThrows(IllegalStateException.class, late::get);
        assertSame(GEM.get(), BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("tlibreg", "gem")));
        assertSame(ORE.get(), BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("tlibreg", "ore")));
        ItemStack stack = GEM.toStack(3);
        assertSame(GEM.get(), stack.getItem());
        assertEquals(3, stack.getCount());
        // The registered item and every get() share one instance made by a single supplier call.
        assertEquals(1, GEMS_MADE.get());
        // The block's item is the BlockItem registered for it.
        assertSame(ORE_ITEM.get(), ORE.asItem());

        Entity entity = new Entity(TYPE, null);
        AttachmentType.set(entity, COUNTER.get(), 7);
        // Setting the attachment writes it under its registered id, which shows the holder's id
        // was given to the type.
        assertTrue(EntityData.of(entity).getCompoundOrEmpty("neoshim_attachments").contains("tlibreg:counter"));
    }

    @Test
    void registerEventFillsOnlyItsOwnRegistry() {
        Identifier extra = Identifier.fromNamespaceAndPath("tlibreg", "extra");
        assertNotNull(BuiltInRegistries.ITEM.getValue(extra));
        assertFalse(BuiltInRegistries.BLOCK.containsKey(extra));
        assertFalse(BuiltInRegistries.ENTITY_TYPE.containsKey(extra));
        assertEquals(1, EXTRAS_MADE.get());
    }
}
