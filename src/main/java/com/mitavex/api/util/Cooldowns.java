package com.mitavex.api.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Per-player named cooldowns keyed by an abstract {@code now} tick so you control the time base. */
public final class Cooldowns {
    /**
     * This stores absolute end times (now plus duration), not remaining durations. Expired entries
     * stay until reset, clear or prune removes them.
     */
    private final Map<UUID, Map<String, Long>> until = new ConcurrentHashMap<>();

    /** True when the cooldown has elapsed (an unset key is ready). */
    public boolean ready(UUID id, String key, long now) {
        return remaining(id, key, now) <= 0L;
    }

    /** Remaining duration in the same units as {@code now}; zero means ready. */
    public long remaining(UUID id, String key, long now) {
        Map<String, Long> perPlayer = until.get(id);
        Long end = perPlayer == null ? null : perPlayer.get(key);
        // For example, with end 100, now 40 gives 60 and now 130 gives 0, never a negative value.
        return end == null ? 0L : Math.max(0L, end - now);
    }

    /** Starts (or restarts) the cooldown to {@code durationTicks} from {@code now}. Negative durations are clamped to zero. */
    public void set(UUID id, String key, long now, long durationTicks) {
        // A negative duration becomes zero, which makes the key ready at once.
        until.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(key, now + Math.max(0L, durationTicks));
    }

    /** Atomically starts the cooldown only when it had already expired. Returns true when the caller may use it. */
    public boolean tryUse(UUID id, String key, long now, long durationTicks) {
        Map<String, Long> perPlayer = until.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        boolean[] used = new boolean[] { false };
        // compute runs atomically per key, so two callers racing on the same key cannot both get
        // true. An end equal to now counts as expired, matching remaining.
        perPlayer.compute(key, (unused, end) -> {
            if (end != null && end > now) {
                return end;
            }
            used[0] = true;
            return now + Math.max(0L, durationTicks);
        });
        return used[0];
    }

    /** Clears one cooldown key for a player. */
    public void reset(UUID id, String key) {
        Map<String, Long> perPlayer = until.get(id);
        if (perPlayer != null) perPlayer.remove(key);
    }

    /** Removes all cooldown keys for one player. */
    public void clear(UUID id) {
        until.remove(id);
    }

    /** Drops entries that have already expired, bounding memory on long-running servers. */
    public void prune(long now) {
        // An entry ending exactly at now is dropped, consistent with remaining returning zero for
        // it.
        until.values().forEach(m -> m.values().removeIf(end -> end <= now));
        // Player maps left empty by the step above are removed, so idle players stop taking
        // memory.
        until.values().removeIf(Map::isEmpty);
    }
}
