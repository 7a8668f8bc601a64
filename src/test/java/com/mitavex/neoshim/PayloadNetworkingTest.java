/*
 * Sends payloads between one server player and one client connection in the same process, through
 * handlers registered by a mod's RegisterPayloadHandlersEvent and through ForgeNet. The shared
 * handler logs which side received each message by comparing the context player with the server
 * player and the client player. It answers PING and F_PING with a reply, so round trips show up in
 * LOG. Every decode appends an apostrophe, so each apostrophe in a logged text marks one pass
 * through a codec.
 */
package com.mitavex.neoshim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mitavex.neoshim.bus.api.IEventBus;
import com.mitavex.neoshim.neoforge.network.event.RegisterPayloadHandlersEvent;
import com.mitavex.neoshim.neoforge.network.handling.IPayloadContext;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayloadNetworkingTest {
    static final CustomPacketPayload.Type<Msg> PING = type("ping");
    static final CustomPacketPayload.Type<Msg> PONG = type("pong");
    static final CustomPacketPayload.Type<Msg> BOTH = type("both");
    static final CustomPacketPayload.Type<Msg> F_PING = type("f_ping");
    static final CustomPacketPayload.Type<Msg> F_PONG = type("f_pong");
    static final List<String> LOG = new ArrayList<>();
    static MinecraftServer server;
    static ServerPlayer player;
    static Minecraft mc;

    /**
     * The payload carries its own type, so one record class serves every channel.
     */
    record Msg(CustomPacketPayload.Type<Msg> type, String text) implements CustomPacketPayload {
    }

    static CustomPacketPayload.Type<Msg> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("netmod", path));
    }

    static StreamCodec<RegistryFriendlyByteBuf, Msg> codec(CustomPacketPayload.Type<Msg> type) {
        // Decoding appends an apostrophe: "a" arrives as "a'", and the reply "re a'" arrives as
        // "re a''".
        return StreamCodec.of((buf, m) -> buf.writeUtf(m.text()), buf -> new Msg(type, buf.readUtf() + "'"));
    }

    static void handle(Msg m, IPayloadContext ctx) {
        // The reply goes back through ctx.reply, so a logged reply proves the context can answer
        // the sender.
        LOG.add((ctx.player() == player ? "server " : ctx.player() == mc.player ? "client " : "? ") + m.text());
        if (m.type().equals(PING)) ctx.reply(new Msg(PONG, "re " + m.text()));
        if (m.type().equals(F_PING)) ctx.reply(new Msg(F_PONG, "re " + m.text()));
    }

    public static class NetMod {
        public NetMod(IEventBus modBus) {
            // Registrar version "1": PING goes to the server only, PONG to the client only, and
            // BOTH either way.
            modBus.addListener(RegisterPayloadHandlersEvent.class, e -> e.registrar("1")
                    .playToServer(PING, codec(PING), PayloadNetworkingTest::handle)
                    .playToClient(PONG, codec(PONG), PayloadNetworkingTest::handle)
                    .playBidirectional(BOTH, codec(BOTH), PayloadNetworkingTest::handle));
        }
    }

    @BeforeAll
    static void join(@TempDir Path dir) {
        FabricLoader.getInstance().setGameDir(dir);
        // The mod is booted before the server starts so its payload registrations exist once a
        // player joins.
        NeoShim.bootstrap("netmod", NetMod.class);
        server = new MinecraftServer();
        server.start();
        player = server.placeNewPlayer("p");
        mc = new Minecraft(dir.toFile());
        mc.connect(player);
    }

    @Test
    void payloadsReachHandlersDecodedAndClientHandlersOnlyAfterClientInit() {
        LOG.clear();
        // Sent before client init: the server still logs "a'", but the PONG reply never shows,
        // because client handlers are registered only by init.
        ClientSend.send(new Msg(PING, "a"));
        NeoShimClient.init();
        // The unknown type leaves no log entry and does not stop the later messages.
        ClientSend.send(new Msg(type("unknown"), "x"), new Msg(PING, "b"), new Msg(BOTH, "c"));
        ServerPlayNetworking.send(player, new Msg(BOTH, "d"));

        // "client re b''" shows the PING reply made it back after init; "client d'" is the BOTH
        // payload sent from the server.
        assertEquals(List.of("server a'", "server b'", "client re b''", "server c'", "client d'"), LOG);
    }

    @Test
    void forgeNetRoundTripsRepliesTargetsPlayersAndDropsUnregisteredTypes() {
        LOG.clear();
        // The handler goes in the slot for the receiving side, and the other slot is null.
        ForgeNet.register(F_PING, codec(F_PING), PacketFlow.SERVERBOUND, null, PayloadNetworkingTest::handle);
        ForgeNet.register(F_PONG, codec(F_PONG), PacketFlow.CLIENTBOUND, PayloadNetworkingTest::handle, null);
        // A second player, used to check tracking sends.
        ServerPlayer other = server.placeNewPlayer("q");

        ForgeNet.toServer(new Msg(F_PING, "a"));
        ForgeNet.toPlayer(player, new Msg(F_PONG, "b"));
        // Sent to the players tracking other; the connected client logs "c'".
        ForgeNet.toTracking(other, new Msg(F_PONG, "c"), false);
        ForgeNet.toTracking(player, new Msg(F_PONG, "d"), false);
        // Sending to players tracking player reaches the connected client only when the flag is
        // true, so "d" is never logged and "e" is.
        ForgeNet.toTracking(player, new Msg(F_PONG, "e"), true);
        ForgeNet.toServer(new Msg(type("unknown"), "x"));
        // Neither the unknown type nor PONG, which was registered through the mod registrar and
        // not through ForgeNet, may appear in LOG.
        ForgeNet.toPlayer(player, new Msg(PONG, "y"));

        assertEquals(List.of("server a'", "client re a''", "client b'", "client c'", "client e'"), LOG);
    }
}
