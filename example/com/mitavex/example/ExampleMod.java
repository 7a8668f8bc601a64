/*
 * Registers one item, one integer config value and a set of event listeners, all from a
 * constructor that receives the mod bus and container. Static fields set up the item register and
 * the config spec before the constructor runs. The constructor then hands the spec to the
 * container, adds lifecycle listeners on the mod bus and adds game listeners on
 * NeoForge.EVENT_BUS. The instance keeps one counter, serverTicks: the tick listener raises it,
 * and the login listener reports it along with the rubies it gives.
 */
package com.mitavex.example;

import com.mitavex.api.client.gui.ScareOverlay;
import com.mitavex.api.client.ui.MitavexUi;
import com.mitavex.api.server.respawn.SiteRespawns;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.fml.config.ModConfig;
import com.mitavex.neoshim.fml.event.lifecycle.FMLClientSetupEvent;
import com.mitavex.neoshim.fml.event.lifecycle.FMLCommonSetupEvent;
import com.mitavex.neoshim.neoforge.common.ModConfigSpec;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStartedEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStartingEvent;
import com.mitavex.neoshim.neoforge.event.tick.ServerTickEvent;
import com.mitavex.neoshim.neoforge.registries.DeferredItem;
import com.mitavex.neoshim.neoforge.registries.DeferredRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;

/**
 * A small NeoForge-style mod, started with {@code NeoShim.bootstrap}, that shows the NeoShim
 * library at work: a config, a deferred item, and listeners on its mod bus and the game bus. It
 * calls the Mitavex API too: a site respawn once the server has started, and a scare overlay at
 * client setup.
 */
public class ExampleMod {
    /**
     * Serves as the namespace of the item register, so the ruby is registered under this id.
     */
    public static final String MODID = "examplemod";
    /** Where a bolt respawns three server ticks after the server has started. */
    public static final BlockPos SITE = new BlockPos(10, 64, -3);

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * Registers the name ruby with a supplier of a plain Item that has default properties; the
     * login listener turns the RUBY handle into a stack.
     */
    public static final DeferredItem<Item> RUBY = ITEMS.register("ruby", () -> new Item(new Item.Properties()));

    /**
     * Values must be defined on this builder before SPEC is built. Static fields initialize from
     * top to bottom, so GIFT is defined before SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Defaults to 3 and is kept within 0 to 64 inclusive.
     */
    public static final ModConfigSpec.IntValue GIFT = BUILDER.comment("Rubies given to a player on login.")
            .defineInRange("gift", 3, 0, 64);
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Raised once per post-tick event on this instance; it starts at 0, so a player who logs in
     * before any server tick sees 0 in the message.
     */
    private int serverTicks;

    public ExampleMod(IEventBus modBus, ModContainer container) {
        // Registers SPEC as a COMMON config, which puts it in container.configs() for
        // ConfigFiles.load to read or create.
        container.registerConfig(ModConfig.Type.COMMON, SPEC);
        modBus.addListener(FMLCommonSetupEvent.class, e -> System.out.println("[examplemod] common setup; gift = " + GIFT.get()));
        modBus.addListener(FMLClientSetupEvent.class, e -> {
            System.out.println("[examplemod] client setup; scare overlay shown for 2 ticks");
            ScareOverlay.show(MitavexUi.id("ui/backdrop"), 2);
        });
        NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, e -> System.out.println("[examplemod] server starting"));
        // Schedules one lightning bolt in the overworld at SITE with a delay of 3, so SiteRespawns
        // creates it on the third server tick after the server started.
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, e -> SiteRespawns.schedule(e.getServer().overworld(),
                new EntityType<>(LightningBolt::new, MobCategory.MISC), SITE, 3));
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, e -> serverTicks++);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, e -> {
            // Gives one stack of GIFT.get() rubies; with the default of 3 the player gets three.
            e.getEntity().getInventory().add(RUBY.toStack(GIFT.get()));
            // Prints whatever stack sits in inventory slot 0, not the stack that was just added.
            System.out.println("[examplemod] " + e.getEntity().getGameProfile().name() + " logged in after "
                    + serverTicks + " server ticks and got " + e.getEntity().getInventory().getItem(0));
        });
    }
}
