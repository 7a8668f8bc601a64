/*
 * Covers a player's right-click interactions: with an item, on a block and on an entity. The base
 * keeps the player, the hand and a mutable cancellation result, while each subclass is cancellable
 * and adds what was clicked. A listener that cancels can also choose the result reported in place
 * of the interaction, which the poster reads after posting.
 */
package com.mitavex.neoshim.neoforge.event.entity.player;

import com.mitavex.neoshim.bus.api.Event;
import com.mitavex.neoshim.bus.api.ICancellableEvent;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base class for a player's right-click interactions.
 */
public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;
    /**
     * Mutable and shared by every subclass. For example, a listener that cancels and sets SUCCESS
     * makes the interaction report success instead of running, while leaving FAIL reports failure.
     * A null result is stored as is.
     */
    private InteractionResult cancellationResult = InteractionResult.FAIL;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() { return player; }

    public InteractionHand getHand() { return hand; }

    /**
     * The result returned for the interaction when the event is cancelled; FAIL until a listener
     * sets it, so a cancelled interaction ends there.
     */
    public InteractionResult getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }

    /**
     * Fired when a player right-clicks with an item.
     */
    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Adds nothing to the base. The item is whatever the player holds in the given hand.
         */
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }

    /**
     * Fired when a player right-clicks a block.
     */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * The clicked position, face and hit location, fixed at construction.
         */
        private final BlockHitResult hitVec;

        public RightClickBlock(Player player, InteractionHand hand, BlockHitResult hitVec) {
            super(player, hand);
            this.hitVec = hitVec;
        }

        /** Where and on which face the block was clicked. */
        public BlockHitResult getHitVec() { return hitVec; }
    }

    /**
     * Fired when a player right-clicks an entity.
     */
    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
