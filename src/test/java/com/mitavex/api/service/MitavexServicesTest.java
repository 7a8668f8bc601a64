/*
 * Covers MitavexServices, a registry that holds at most one provider per service interface, and
 * the default forbidden rule of ItemRestrictions. A later registration replaces an earlier one,
 * and a null class or null provider is ignored. unregister removes a provider only if it is the
 * current one. The second test shows that forbidden asks canUseBlocked only for stacks that
 * isBlocked flags.
 */
package com.mitavex.api.service;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class MitavexServicesTest {

    @Test
    void laterProviderReplacesAndOnlyTheCurrentOneUnregisters() {
        QuestHooks first = (player, category, target, amount) -> {};
        QuestHooks second = (player, category, target, amount) -> {};
        assertFalse(MitavexServices.has(QuestHooks.class));
        assertTrue(MitavexServices.get(QuestHooks.class).isEmpty());
        MitavexServices.register(QuestHooks.class, first);
        MitavexServices.register(QuestHooks.class, second);
        // Neither null registration changes the state: second stays current.
        MitavexServices.register(QuestHooks.class, null);
        MitavexServices.register(null, first);
        // first was already replaced, so unregistering it leaves second in place.
        MitavexServices.unregister(QuestHooks.class, first);
        assertTrue(MitavexServices.has(QuestHooks.class));
        assertSame(second, MitavexServices.get(QuestHooks.class).orElseThrow());

        MitavexServices.unregister(QuestHooks.class, second);
        assertFalse(MitavexServices.has(QuestHooks.class));
        assertTrue(MitavexServices.get(QuestHooks.class).isEmpty());
        // A null class gives false and an empty Optional rather than an exception.
        assertFalse(MitavexServices.has(null));
        assertTrue(MitavexServices.get(null).isEmpty());
    }

    @Test
    void forbiddenOnlyForBlockedItemsOfUnprivilegedPlayers() {
        ServerPlayer player = new MinecraftServer().placeNewPlayer("steve");
        Item relic = new Item(new Item.Properties());
        Set<ServerPlayer> privileged = new HashSet<>();
        // A one-element array lets the anonymous class count calls to canUseBlocked.
        int[] privilegeChecks = {0};
        MitavexServices.register(ItemRestrictions.class, new ItemRestrictions() {
            public boolean isBlocked(ItemStack stack) {
                return stack.getItem() == relic;
            }

            public boolean canUseBlocked(ServerPlayer p) {
                privilegeChecks[0]++;
                return privileged.contains(p);
            }
        });
        ItemRestrictions rules = MitavexServices.get(ItemRestrictions.class).orElseThrow();
        ItemStack plain = new ItemStack(new Item(new Item.Properties()));
        // A plain stack is not blocked, so forbidden is false and canUseBlocked is never asked;
        // the count stays 0.
        assertFalse(rules.forbidden(player, plain));
        assertEquals(0, privilegeChecks[0]);
        assertTrue(rules.forbidden(player, new ItemStack(relic)));
        privileged.add(player);
        assertFalse(rules.forbidden(player, new ItemStack(relic)));
        // Two checks, one per relic call. The first found an unprivileged player, so the stack was
        // forbidden; the second found the player privileged, so it was allowed.
        assertEquals(2, privilegeChecks[0]);
    }
}
