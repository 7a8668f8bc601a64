// Stand-in for the host (Fabric API): a server player no client is behind, one per level and profile.
package net.fabricmc.fabric.api.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    private static final Map<Key, FakePlayer> CACHE = new HashMap<>();

    protected FakePlayer(ServerLevel level, GameProfile profile) {
        super(level.getServer(), level, profile);
    }

    /** The same level and profile give the same player. */
    public static synchronized FakePlayer get(ServerLevel level, GameProfile profile) {
        return CACHE.computeIfAbsent(new Key(level, profile), key -> new FakePlayer(level, profile));
    }

    private record Key(ServerLevel level, GameProfile profile) {
    }
}
