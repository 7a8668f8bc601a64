package com.mitavex.neoshim;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.bus.api.SimpleEventBus;
import com.mitavex.neoshim.fml.ModContainer;
import com.mitavex.neoshim.fml.ModList;
import com.mitavex.neoshim.fml.config.ConfigFiles;
import com.mitavex.neoshim.fml.event.lifecycle.FMLCommonSetupEvent;
import com.mitavex.neoshim.fml.event.lifecycle.FMLLoadCompleteEvent;
import com.mitavex.neoshim.fml.event.lifecycle.InterModEnqueueEvent;
import com.mitavex.neoshim.fml.event.lifecycle.InterModProcessEvent;
import com.mitavex.neoshim.neoforge.ShimHooks;
import com.mitavex.neoshim.neoforge.ShimRegistries;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.event.AddServerReloadListenersEvent;
import com.mitavex.neoshim.neoforge.event.BuildCreativeModeTabContentsEvent;
import com.mitavex.neoshim.neoforge.event.RegisterCommandsEvent;
import com.mitavex.neoshim.neoforge.event.entity.EntityAttributeCreationEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.AttackEntityEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerInteractEvent;
import com.mitavex.neoshim.neoforge.event.level.block.BreakBlockEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerAboutToStartEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStartedEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStartingEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStoppedEvent;
import com.mitavex.neoshim.neoforge.event.server.ServerStoppingEvent;
import com.mitavex.neoshim.neoforge.event.tick.PlayerTickEvent;
import com.mitavex.neoshim.neoforge.event.tick.ServerTickEvent;
import com.mitavex.neoshim.neoforge.network.event.RegisterPayloadHandlersEvent;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadHandler;
import com.mitavex.neoshim.neoforge.registries.DeferredRegister;
import com.mitavex.neoshim.neoforge.server.ServerLifecycleHooks;
import com.mitavex.neoshim.neoforge.server.permission.events.PermissionGatherEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime NeoForge para Fabric.
 *
 * <p>Reproduce en Fabric el ciclo de vida que las mods esperan de NeoForge:
 * los eventos de Fabric se traducen a los eventos del shim y se publican en
 * los buses de mod y en {@code NeoForge.EVENT_BUS}.
 *
 * <h3>Flujo de arranque</h3>
 * <pre>{@code
 * NeoShim.bootstrap("examplemod", ExampleMod.class);
 * // En el cliente, además:
 * NeoShimClient.init();
 * }</pre>
 *
 * <h3>Reglas de uso</h3>
 * <ul>
 *   <li>Los métodos de arranque son {@code synchronized} y toleran la doble
 *       inicialización (clase + clase cliente comparten el subsistema común).</li>
 *   <li>El {@link RegisterPayloadHandlersEvent} se publica <b>antes</b> de
 *       {@link FMLCommonSetupEvent}.</li>
 *   <li>{@link FMLLoadCompleteEvent} se publica al arrancar el primer servidor o en
 *       {@link NeoShimClient#init()}, lo que ocurra antes.</li>
 * </ul>
 */
public final class NeoShim {
    private static final Logger LOGGER = LoggerFactory.getLogger("mitavex-neoshim");

    /**
     * Insertion order is bootstrap order, so postModBus and IMC visit mods in that order.
     * Bootstrapping the same id twice replaces its bus but keeps its original position.
     */
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<String, ModContainer> CONTAINERS = new LinkedHashMap<>();

    /**
     * The boolean flags are guarded so that each phase runs at most once per process.
     */
    private static boolean loadCompletePosted;
    private static final List<ClientHandler<?>> CLIENT_HANDLERS = new ArrayList<>();
    private static boolean commonHooked;
    private static boolean imcSent;

    /** Handler de cliente diferido: se registra en {@code ClientPlayNetworking} al estilo NeoForge. */
    public record ClientHandler<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
                                                               IPayloadHandler<T> handler) {}

    private NeoShim() {}

    /**
     * Arranca la emulación NeoForge para una mod.
     *
     * @param modId      id de la mod.
     * @param modClass   la clase principal de la mod; debe tener un constructor
     *                   {@code (IEventBus, ModContainer)} u omitir {@code ModContainer},
     *                   o ser sin argumentos.
     */
    public static synchronized void bootstrap(String modId, Class<?> modClass) {
        // Fabric callbacks are hooked only on the first bootstrap, so each game event reaches
        // NeoForge.EVENT_BUS once no matter how many mods start.
        hookCommon();

        IEventBus modBus = new SimpleEventBus();
        MOD_BUSES.put(modId, modBus);

        // Instanciar la clase de la mod y cablear sus listeners.
        try {
            // If ModList does not know the id, a container is created with the id as name and
            // version "0".
            ModContainer container = ModList.get().getModContainerById(modId)
                    .orElseGet(() -> new ModContainer(modId, modId, "0"));
            CONTAINERS.put(modId, container);
            try {
                // Constructors are tried in this order: (IEventBus, ModContainer), then
                // (IEventBus), then no arguments. Only NoSuchMethodException moves to the next
                // one; any other reflective failure goes to the outer catch.
                modClass.getConstructor(IEventBus.class,
                                ModContainer.class)
                        .newInstance(modBus, container);
            } catch (NoSuchMethodException ignored) {
                try {
                    modClass.getConstructor(IEventBus.class).newInstance(modBus);
                } catch (NoSuchMethodException ignored2) {
                    modClass.getConstructor().newInstance();
                }
            }
            // Subscribers must be declared with subscribers() before this call, or none are
            // registered. Each class goes on both this mod bus and NeoForge.EVENT_BUS.
            registerSubscribers(modId, modBus);
            ConfigFiles.load(container, modBus);
        } catch (ReflectiveOperationException e) {
            // For InvocationTargetException the cause is the mod constructor's own exception, so
            // that is what gets rethrown.
            throw new IllegalStateException(
                    "No se pudo construir " + modClass.getName(),
                    e.getCause() != null ? e.getCause() : e);
        }

        // Inyección del canal ANTES de FMLCommonSetupEvent.
        modBus.post(new RegisterPayloadHandlersEvent());
        // Atributos por defecto de las entidades de la mod.
        modBus.post(new EntityAttributeCreationEvent(
                net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry::register));
        // Registrar los objetos pendientes de los DeferredRegister.
        DeferredRegister.flushAll();
        ShimRegistries.afterMod(modId, modBus);
        // La siguiente fase del ciclo de vida normal de NeoForge.
        modBus.post(new FMLCommonSetupEvent());
        LOGGER.info("[NeoShim] {} iniciado", modId);
    }

    /**
     * Instancia las clases cliente de una mod ya arrancada. Si una clase tiene un
     * constructor {@code (IEventBus)} recibe el bus de la mod; si no, se usa el
     * constructor sin argumentos.
     */
    public static synchronized void bootstrapClient(String modId, String... classNames) {
        // bootstrap must already have run for modId. Otherwise the bus is null, and an (IEventBus)
        // constructor receives null.
        IEventBus modBus = MOD_BUSES.get(modId);
        for (String name : classNames) {
            try {
                Class<?> type = Class.forName(name);
                try {
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                } catch (NoSuchMethodException ignored) {
                    type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No se pudo construir " + name,
                        e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    // Clases registradas de antemano con subscribers(modId,...) y con el prefijo
    // "client:" para los listeners únicamente en cliente.
    private static final Map<String, String[]> SUBSCRIBERS = new LinkedHashMap<>();

    /** Declara qué clases se registrarán con @SubscribeEvent para {@code modId}. */
    public static synchronized void subscribers(String modId, String... classNames) {
        // A later call for the same modId replaces the earlier list. It has no effect once
        // bootstrap has run for that id.
        SUBSCRIBERS.put(modId, classNames);
    }

    private static void registerSubscribers(String modId, IEventBus modBus) {
        boolean client = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
        for (String entry : SUBSCRIBERS.getOrDefault(modId, new String[0])) {
            // Entries marked "client:" are skipped on a dedicated server, so those classes are
            // never loaded there.
            boolean clientOnly = entry.startsWith("client:");
            if (clientOnly && !client) continue;
            String name = clientOnly ? entry.substring("client:".length()) : entry;
            try {
                Class<?> type = Class.forName(name);
                modBus.register(type);
                // También se registran en NeoForge.EVENT_BUS.
                NeoForge.EVENT_BUS.register(type);
            } catch (ClassNotFoundException e) {
                // A missing class is logged and skipped. The remaining classes are still
                // registered and bootstrap continues.
                LOGGER.error("[NeoShim] Falta la clase suscriptora {}", name, e);
            }
        }
    }

    /**
     * Publica {@link FMLLoadCompleteEvent} en los buses de mod; solo la primera
     * llamada tiene efecto.
     */
    public static synchronized void postLoadComplete() {
        if (loadCompletePosted) return;
        // The flag is set before posting, so a listener that calls back in cannot cause a second
        // post.
        loadCompletePosted = true;
        postModBus(new FMLLoadCompleteEvent());
    }

    /** Buses de mod por id. */
    public static Map<String, IEventBus> modBuses() {
        return MOD_BUSES;
    }

    /** Registra un handler de payload de cliente. */
    public static synchronized <T extends CustomPacketPayload> void addClientHandler(
            CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        CLIENT_HANDLERS.add(new ClientHandler<>(type, handler));
    }

    /** Copia inmutable; la lee {@link NeoShimClient}. */
    public static synchronized List<ClientHandler<?>> clientHandlers() {
        // This is a snapshot. Handlers added after it is taken are not in the returned list.
        return List.copyOf(CLIENT_HANDLERS);
    }

    /** Postea un evento al bus normal de cada mod (p. ej. su EntityRenderersEvent). */
    public static void postModBus(Event event) {
        // The same event instance is passed to every mod bus in turn.
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
    }

    // ─── IMC (al arrancar el primer servidor) ──────────────────────────────

    private static void sendImc() {
        // The flag makes IMC run only on the first server start in this process; later server
        // starts skip it.
        if (imcSent) return;
        imcSent = true;
        // Every mod gets its enqueue event before any mod gets its process event, so messages from
        // all mods are queued before any of them are dispatched.
        MOD_BUSES.forEach((id, bus) -> bus.post(new InterModEnqueueEvent(id)));
        // Los mensajes encolados se despachan.
        MOD_BUSES.forEach((id, bus) -> bus.post(new InterModProcessEvent(id)));
        // Recolección de los nodos de permisos.
        NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
    }

    private static void hookCommon() {
        if (commonHooked) return;
        commonHooked = true;
        var bus = NeoForge.EVENT_BUS;

        // ─── Ciclo de vida del servidor ──────────────────────────────────────
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // The current server is set before anything is posted so listeners can look it up. It
            // is cleared only after ServerStoppedEvent.
            ServerLifecycleHooks.setCurrentServer(server);
            sendImc();
            // FMLLoadCompleteEvent reaches the mod buses before ServerAboutToStartEvent. On a
            // client that already posted it, this call does nothing.
            postLoadComplete();
            // ServerAboutToStart precede al ServerStarting de NeoForge.
            bus.post(new ServerAboutToStartEvent(server));
            bus.post(new ServerStartingEvent(server));
        });
        ServerLifecycleEvents.SERVER_STARTED.register(server
                -> bus.post(new ServerStartedEvent(server)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server
                -> bus.post(new ServerStoppingEvent(server)));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            bus.post(new ServerStoppedEvent(server));
            ServerLifecycleHooks.setCurrentServer(null);
        });

        // ─── Ticks del servidor ──────────────────────────────────────────────
        ServerTickEvents.START_SERVER_TICK.register(server
                -> bus.post(new ServerTickEvent.Pre(server)));
        ServerTickEvents.END_SERVER_TICK.register(server
                -> bus.post(new ServerTickEvent.Post(server)));

        // ─── Comandos (dispatch normal vía EVENT_BUS) ────────────────────────
        CommandRegistrationCallback.EVENT.register((dispatcher, ctx, sel)
                -> bus.post(new RegisterCommandsEvent(dispatcher, ctx, sel)));

        // ─── Conexión y ciclo de vida del jugador ────────────────────────────
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server)
                -> bus.post(new PlayerEvent.PlayerLoggedInEvent(handler.getPlayer())));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server)
                -> bus.post(new PlayerEvent.PlayerLoggedOutEvent(handler.getPlayer())));
        // The new player comes first. The death flag is the inverse of Fabric's alive, so a copy
        // after dying gives true.
        ServerPlayerEvents.COPY_FROM.register((oldP, newP, alive)
                -> bus.post(new PlayerEvent.Clone(newP, oldP, !alive)));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldP, newP, alive)
                -> bus.post(new PlayerEvent.PlayerRespawnEvent(newP, alive)));

        // ─── Tick del jugador ────────────────────────────────────────────────
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                bus.post(new PlayerTickEvent.Pre(p));
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                bus.post(new PlayerTickEvent.Post(p));
            }
        });

        // ─── Interacción con el jugador ──────────────────────────────────────
        UseItemCallback.EVENT.register((player, level, hand) -> {
            PlayerInteractEvent.RightClickItem e = bus.post(new PlayerInteractEvent.RightClickItem(player, hand));
            // A cancelled event returns its cancellation result. Otherwise PASS lets vanilla and
            // other callbacks carry on.
            return e.isCanceled() ? e.getCancellationResult() : InteractionResult.PASS;
        });
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            PlayerInteractEvent.RightClickBlock e = bus.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit));
            return e.isCanceled() ? e.getCancellationResult() : InteractionResult.PASS;
        });
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            PlayerInteractEvent.EntityInteract e = bus.post(new PlayerInteractEvent.EntityInteract(player, hand, entity));
            return e.isCanceled() ? e.getCancellationResult() : InteractionResult.PASS;
        });
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            AttackEntityEvent e = bus.post(new AttackEntityEvent(player, entity));
            // Cancelling an attack gives FAIL, which stops it. There is no custom result as with
            // the interact events.
            return e.isCanceled() ? InteractionResult.FAIL : InteractionResult.PASS;
        });
        // Cancelar el BreakBlockEvent impide romper el bloque.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, be)
                -> !bus.post(new BreakBlockEvent(level, pos, state, player)).isCanceled());

        // ─── Muerte de la entidad viviente ───────────────────────────────────
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            // Los drops del jugador se publican antes de que muera; la muerte nunca se impide.
            if (entity instanceof ServerPlayer player) {
                LegacyDrops.post(bus, player, source);
            }
            // Returning true means death is never prevented here. The drops are only posted.
            return true;
        });
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source)
                -> bus.post(new com.mitavex.neoshim.neoforge.event.entity
                        .living.LivingDeathEvent(entity, source)));

        // ─── Hooks comunes adicionales ───────────────────────────────────────────
        ShimHooks.common(bus);

        // ─── Catálogo normal de listeners de recarga ────────────────────────────
        net.fabricmc.fabric.api.resource.v1.ResourceLoader.get(net.minecraft.server.packs.PackType.SERVER_DATA)
                .registerReloadListener(
                        net.minecraft.resources.Identifier.fromNamespaceAndPath("nicktaleapi",
                                "neoshim_reload_listeners"),
                        (state, taskExecutor, barrier, reloadExecutor) -> {
                            AddServerReloadListenersEvent e = new AddServerReloadListenersEvent();
                            bus.post(e);
                            if (e.listeners().isEmpty()) {
                                // With no listeners the barrier must still be passed. Otherwise
                                // the reload would wait on this listener.
                                return barrier.wait(net.minecraft.util.Unit.INSTANCE).thenRun(() -> {});
                            }
                            // Every listener shares the same barrier. The combined future
                            // completes only when all of them have.
                            return CompletableFuture.allOf(e.listeners().stream()
                                            .map(s -> s.reload(state, taskExecutor, barrier, reloadExecutor))
                                            .toArray(CompletableFuture[]::new));
                        });

        // ─── Construcción de las pestañas del modo creativo ─────────────────────
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((tab, out) ->
                BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).ifPresent(key ->
                        postModBus(new BuildCreativeModeTabContentsEvent(key, out))));
    }
}
