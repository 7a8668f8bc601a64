/*
 * Sets up the client side once, after NeoShim.bootstrap. It posts the client setup and
 * registration events to every mod bus in a fixed order, bracketed by
 * ShimClientHooks.beforeRegistration and afterRegistration. It then registers the deferred payload
 * handlers with ClientPlayNetworking and posts FMLLoadCompleteEvent, which does nothing if a
 * server start already posted it. Last, it bridges Fabric client callbacks for world geometry,
 * connection, ticks, HUD, tooltips and screens to NeoForge.EVENT_BUS. Mod buses and client
 * handlers are read when init runs, so anything bootstrapped or added later is missed.
 */
package com.mitavex.neoshim;

import com.mitavex.neoshim.fml.event.lifecycle.FMLClientSetupEvent;
import com.mitavex.neoshim.neoforge.client.ShimClientHooks;
import com.mitavex.neoshim.neoforge.client.event.ClientPlayerNetworkEvent;
import com.mitavex.neoshim.neoforge.client.event.ClientTickEvent;
import com.mitavex.neoshim.neoforge.client.event.EntityRenderersEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterKeyMappingsEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterMenuScreensEvent;
import com.mitavex.neoshim.neoforge.client.event.RegisterParticleProvidersEvent;
import com.mitavex.neoshim.neoforge.client.event.RenderGuiEvent;
import com.mitavex.neoshim.neoforge.client.event.ScreenEvent;
import com.mitavex.neoshim.neoforge.client.event.SubmitCustomGeometryEvent;
import com.mitavex.neoshim.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.entity.player.ItemTooltipEvent;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Cableado del bus de cliente.
 *
 * <p>Solo la primera llamada a {@link #init()} tiene efecto; debe hacerse desde el
 * inicializador cliente de la mod, <b>después</b> de {@link NeoShim#bootstrap}. Publica
 * los eventos cliente del ciclo de vida, remite los payloads de cliente diferidos a
 * {@code ClientPlayNetworking} y conecta los hooks HUD/render a través de sus
 * provisores Fabric.
 */
public final class NeoShimClient {
    /**
     * Set on the first call to the synchronized init, so later calls return at once and the Fabric
     * callbacks are never registered twice.
     */
    private static boolean done;

    private NeoShimClient() {}

    public static synchronized void init() {
        if (done) return;
        done = true;

        // Herramientas de desarrollo opcionales. Se registran solo si están presentes.
        String[] dev = {"com.mitavex.api.client.dev.ScreenTour",
                "com.mitavex.api.client.dev.AutoJoinWorld"};
        // Only ClassNotFoundException is skipped, so an absent tool class is silently ignored and
        // each class that loads is registered on the global bus.
        for (String d : dev) {
            try {
                NeoForge.EVENT_BUS.register(Class.forName(d));
            } catch (ClassNotFoundException ignored) {}
        }

        // Configuración cliente y registros cliente.
        NeoShim.postModBus(new FMLClientSetupEvent());
        // These two hooks bracket every registration event and the payload receivers, so code in
        // beforeRegistration runs before any mod sees RegisterKeyMappingsEvent.
        ShimClientHooks.beforeRegistration();
        NeoShim.postModBus(new RegisterKeyMappingsEvent());
        NeoShim.postModBus(new EntityRenderersEvent.RegisterRenderers());
        NeoShim.postModBus(new RegisterMenuScreensEvent());
        // The event gets a callback that passes each layer and its supplier to Fabric's
        // ModelLayerRegistry; supplier::get adapts the supplier to the type Fabric expects.
        NeoShim.postModBus(new EntityRenderersEvent.RegisterLayerDefinitions(
                (layer, supplier)
                        -> net.fabricmc.fabric.api.client.rendering.v1
                                .ModelLayerRegistry.registerModelLayer(layer, supplier::get)));
        NeoShim.postModBus(new RegisterClientExtensionsEvent());
        // Each particle registration a mod makes goes through registerSprites, which forwards it
        // to Fabric's ParticleProviderRegistry.
        NeoShim.postModBus(new RegisterParticleProvidersEvent(NeoShimClient::registerSprites));

        // Los payloads de cliente diferidos se registran contra ClientPlayNetworking.
        for (NeoShim.ClientHandler<?> h : NeoShim.clientHandlers()) register(h);
        // clientHandlers returns a copy, so a handler added through addClientHandler after this
        // loop never gets a receiver.
        ShimClientHooks.afterRegistration();

        // FMLLoadCompleteEvent tras todo el registro cliente de arriba, si el
        // servidor no lo publicó ya.
        NeoShim.postLoadComplete();

        // Geometría personalizada del mundo vía NeoForge.EVENT_BUS.
        net.fabricmc.fabric.api.client.rendering.v1.level
                        .LevelRenderEvents.COLLECT_SUBMITS.register(ctx
                        -> NeoForge.EVENT_BUS.post(
                        new SubmitCustomGeometryEvent(ctx.poseStack(),
                                ctx.submitNodeCollector(), ctx.levelState())));

        // Conexión cliente.
        net.fabricmc.fabric.api.client.networking.v1
                        .ClientPlayConnectionEvents.JOIN.register((handler, sender, client)
                        -> NeoForge.EVENT_BUS.post(
                        new ClientPlayerNetworkEvent.LoggingIn()));
        net.fabricmc.fabric.api.client.networking.v1
                        .ClientPlayConnectionEvents.DISCONNECT.register((handler, client)
                        -> NeoForge.EVENT_BUS.post(
                        new ClientPlayerNetworkEvent.LoggingOut()));

        // Ticks del cliente.
        net.fabricmc.fabric.api.client.event.lifecycle.v1
                        .ClientTickEvents.START_CLIENT_TICK
                        .register(c -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre()));
        net.fabricmc.fabric.api.client.event.lifecycle.v1
                        .ClientTickEvents.END_CLIENT_TICK
                        .register(c -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));

        // HUD al final (RenderGuiEvent.Pre/Post).
        net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
                .addLast(
                        net.minecraft.resources.Identifier.fromNamespaceAndPath("nicktaleapi",
                                "neoshim_hud"),
                        (g, delta) -> {
                            // Pre and Post are posted one after the other inside a single HUD
                            // element added last, so a listener cannot use Pre to draw before
                            // other HUD elements.
                            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g));
                            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
                        });

        // Tooltips de ítems.
        net.fabricmc.fabric.api.client.item.v1
                .ItemTooltipCallback.EVENT.register((stack, ctx, flag, lines)
                -> NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines)));

        // Pantallas: ScreenEvent.Init.Post puede añadir y quitar widgets.
        net.fabricmc.fabric.api.client.screen.v1
                        .ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
                    // The add and remove callbacks change this list from Screens.getWidgets. A
                    // listener that is not an AbstractWidget is dropped without any error.
                    java.util.List<net.minecraft.client.gui.components.AbstractWidget>
                            widgets = net.fabricmc.fabric.api.client.screen.v1
                                    .Screens.getWidgets(screen);
                    NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen,
                            listener -> { if (listener instanceof
                                    net.minecraft.client.gui.components.AbstractWidget widget) {
                                widgets.add(widget); } }, widgets::remove));
                });

    }

    private static <T extends CustomPacketPayload> void register(NeoShim.ClientHandler<T> h) {
        // One global receiver is created per handler. If two handlers share a type, the second
        // registration meets whatever ClientPlayNetworking does with duplicates.
        ClientPlayNetworking.registerGlobalReceiver(h.type(), (payload, ctx) -> {
            IPayloadContext payloadContext = new IPayloadContext() {
                @Override public net.minecraft.world.entity.player.Player player() {
                    return ctx.player();
                }
                @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
                    // The task is submitted to the Minecraft client executor, and the future it
                    // returns completes when the task has run there.
                    return Minecraft.getInstance().submit(task);
                }
                @Override public void reply(CustomPacketPayload p) {
                    ctx.responseSender().sendPacket(p);
                }
            };
            // The mod handler receives the decoded payload with a context backed by Fabric's:
            // player comes from ctx, and reply sends through its response sender.
            h.handler().handle(payload, payloadContext);
        });
    }

    private static void registerSprites(ParticleType type,
            RegisterParticleProvidersEvent.SpriteParticleRegistration reg) {
        // The Fabric provider factory calls reg.create with the sprite set it supplies for this
        // particle type.
        ParticleProviderRegistry.getInstance().register(type, sprites -> reg.create(sprites));
    }
}
