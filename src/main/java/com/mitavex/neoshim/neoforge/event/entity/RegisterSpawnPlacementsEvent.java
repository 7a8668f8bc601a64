package com.mitavex.neoshim.neoforge.event.entity;

import com.mitavex.neoshim.bus.api.Event;

/**
 * Fired on the mod bus so mods can register spawn placements. Nothing is registered through it.
 */
public class RegisterSpawnPlacementsEvent extends Event {
}
