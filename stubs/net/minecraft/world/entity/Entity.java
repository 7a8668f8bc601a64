// Stand-in for the host (Minecraft): an entity in a level, with its position, vehicle and attachments.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public int tickCount;
    private boolean removed;
    private Entity vehicle;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public RegistryAccess registryAccess() {
        return level == null ? RegistryAccess.EMPTY : level.registryAccess();
    }

    public void tick() {
        tickCount++;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        if (level != null) {
            level.removeEntity(this);
        }
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean startRiding(Entity vehicle, boolean force, boolean sendEvent) {
        // The sendEvent flag is ignored here, and the vehicle's passenger list is not updated; in
        // the game the rider joins the vehicle's passengers, and the vehicle can refuse it.
        if (vehicle == this || this.vehicle != null && !force) {
            return false;
        }
        this.vehicle = vehicle;
        return true;
    }

    public void removeVehicle() {
        vehicle = null;
    }

    /** The game sets the entity on fire; the stand-in does nothing. */
    public void thunderHit(ServerLevel level, LightningBolt bolt) {
    }

    // Fabric's attachment target members.

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> type.initializer().get());
    }

    public <A> A setAttached(AttachmentType<A> type, A value) {
        @SuppressWarnings("unchecked")
        A old = (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
        return old;
    }

    /** Copies the old entity's attachments marked copy-on-death; the stand-in copies no others. */
    protected void copyDeathAttachmentsFrom(Entity old) {
        old.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }

    /** Saves the persistent attachments, as the game does when the entity is written to disk. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveAttachments() {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                ((AttachmentType) type).persistenceCodec().encodeStart(NbtOps.INSTANCE, value).result()
                        .ifPresent(encoded -> tag.put(type.identifier().toString(), (Tag) encoded));
            }
        });
        return tag;
    }

    /** Reads back what {@link #saveAttachments} wrote, as the game does when the entity is loaded. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadAttachments(CompoundTag tag) {
        for (String key : tag.keySet()) {
            AttachmentType type = AttachmentRegistry.get(Identifier.parse(key));
            if (type != null && type.persistenceCodec() != null) {
                type.persistenceCodec().parse(NbtOps.INSTANCE, tag.get(key)).result()
                        .ifPresent(value -> attachments.put(type, value));
            }
        }
    }
}
