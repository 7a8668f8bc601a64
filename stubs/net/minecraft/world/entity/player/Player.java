// Stand-in for the host (Minecraft): a player with a profile, an inventory and an open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Avatar {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC);

    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
        setUUID(profile.id());
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Drops the stack at the player's feet; nothing for an empty stack. */
    public ItemEntity drop(ItemStack stack, boolean randomly, boolean retainOwnership) {
        if (stack.isEmpty()) {
            return null;
        }
        // In this stub, randomly and retainOwnership are ignored and the stack lands at the feet
        // with no motion or pickup delay, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}
