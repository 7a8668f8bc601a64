// Stand-in for the host (Minecraft): an entity with health, hands and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = 20.0F;
    protected int useItemRemaining;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public float getHealth() {
        return health;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        // The raw amount is taken off with no armour or absorption, and health is never clamped or
        // checked for death.
        health -= amount;
    }

    /** Three blocks fall freely; each block past that costs one point times the multiplier. */
    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) {
        // This stub uses a fixed safe distance of 3 and cuts health directly, where the game reads
        // attributes and goes through hurt.
        int damage = (int) Math.ceil((distance - 3.0) * multiplier);
        if (damage <= 0) {
            return false;
        }
        health -= damage;
        return true;
    }

    /** One tick of using an item: the remaining use time counts down. */
    protected void updateUsingItem(ItemStack stack) {
        useItemRemaining--;
    }

    public boolean swing(InteractionHand hand, SwingAnimation animation, boolean sendToSwingingEntity) {
        swinging = true;
        return true;
    }
}
