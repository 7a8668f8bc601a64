/*
 * Checks MitavexHub's listing rules. Entries sort by order and then by id, and a later
 * registration with the same id replaces the earlier one. Entries hidden by their visibility
 * check, or whose check throws, are left out, and a null registration is ignored.
 */
package com.mitavex.api.client.hub;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

class MitavexHubTest {

    @Test
    void entriesAreTheVisibleOnesByOrderThenIdWithSameIdReplaced() {
        List<String> opened = new ArrayList<>();
        MitavexHub.register("shop", () -> Component.literal("Shop"), () -> ItemStack.EMPTY, () -> opened.add("shop"), 20);
        MitavexHub.register("quests", () -> Component.literal("Quests"), () -> ItemStack.EMPTY, () -> {}, 10);
        MitavexHub.register("auras", () -> Component.literal("Auras"), () -> ItemStack.EMPTY, () -> {}, 10);
        MitavexHub.register(new MitavexHub.Entry("hidden", () -> null, () -> null, () -> false, () -> {}, 0));
        MitavexHub.register(new MitavexHub.Entry("broken", () -> null, () -> null, () -> {
            throw new IllegalStateException("visibility failure");
        }, () -> {}, 0));
        // Replacing shop with order 5 moves it ahead of auras and quests, which tie at 10 and so
        // fall back to id order. The new open action is the one that runs.
        MitavexHub.register("shop", () -> Component.literal("Market"), () -> ItemStack.EMPTY, () -> opened.add("market"), 5);
        MitavexHub.register(null);

        List<MitavexHub.Entry> entries = MitavexHub.entries();
        assertEquals(List.of("shop", "auras", "quests"), entries.stream().map(MitavexHub.Entry::id).toList());
        assertEquals("Market", entries.get(0).label().get().getString());
        entries.get(0).open().run();
        assertEquals(List.of("market"), opened);
    }
}
