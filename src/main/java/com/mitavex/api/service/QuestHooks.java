package com.mitavex.api.service;

import net.minecraft.server.level.ServerPlayer;

/**
 * Optional quest/mission seam. Gameplay mods that complete an action (a market sale, an NPC
 * conversation) report it here through an implementation registered in {@link MitavexServices}.
 */
public interface QuestHooks {
    /** Trigger categories — use these constants on both the caller and the mission side. */
    String MARKET_BUY = "market_buy";
    String MARKET_SELL = "market_sell";
    String TALK_TO_NPC = "talk_to_npc";
    String TALK_TO_VENDOR = "talk_to_vendor";   // talking to a market-vendor villager
    String TALK_TO_AI_NPC = "talk_to_ai_npc";   // talking to an AI NPC
    /** Opening a crate/capsule. */
    String OPEN_CRATE = "open_crate";

    /**
     * category should be one of the constants above. What targetId and amount mean is left to the
     * implementation.
     */
    void progress(ServerPlayer player, String category, String targetId, long amount);
}
