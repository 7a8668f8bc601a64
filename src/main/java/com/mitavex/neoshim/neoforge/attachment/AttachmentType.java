/*
 * Stores typed per-entity values in one of three ways, chosen on each read or write. A
 * serializable type that has its id uses a Fabric attachment. A type with a codec uses NBT under
 * one shared root compound in the entity's custom data. Any other type uses a process-wide weak
 * in-memory map. Builder collects the default supplier, codec and copyOnDeath flag; setId must
 * follow build to supply the key that all three paths use. Requesting copyOnDeath installs a
 * single PlayerEvent.Clone listener that carries the NBT root over on death respawns.
 */
package com.mitavex.neoshim.neoforge.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mitavex.neoshim.EntityData;
import com.mitavex.neoshim.ValueIO;
import com.mitavex.neoshim.neoforge.common.NeoForge;
import com.mitavex.neoshim.neoforge.common.util.ValueIOSerializable;
import com.mitavex.neoshim.neoforge.event.entity.player.PlayerEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * 附着类型：可序列化类型委托给 Fabric 附着；
 * 带编解码器的类型存于实体自定义数据的 neoshim_attachments 键下；其余仅存于内存。
 */
public final class AttachmentType<T> {

  /** 所有附着共用的根键。 */
  private static final String ROOT = "neoshim_attachments";

  private final Supplier<T> defaults;
  private final Codec<T> codec;
  private final boolean copyOnDeath;
  /**
   * This is the key for the NBT and memory paths; it stays "unnamed" until setId runs, so types
   * left unnamed share one slot.
   */
  private String id = "unnamed";
  private boolean serializable;
  private net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> fabricType;

  /**
   * Keyed weakly by entity, so values for collected entities drop out. These values are never
   * saved. The map is synchronized, as the client and the integrated server share it.
   */
  private static final Map<Entity, Map<String, Object>> MEMORY =
      Collections.synchronizedMap(new WeakHashMap<>());
  /**
   * Guarded by the class lock in hookClone, so the clone listener is added at most once.
   */
  private static boolean cloneHooked;

  private AttachmentType(Supplier<T> defaults, Codec<T> codec, boolean copyOnDeath) {
    this.defaults = defaults;
    this.codec = codec;
    this.copyOnDeath = copyOnDeath;
  }

  public static <T extends ValueIOSerializable> Builder<T> serializable(Supplier<T> defaults) {
    Builder<T> b = new Builder<>(defaults);
    b.serializable = true;
    return b;
  }

  public static <T> Builder<T> builder(Supplier<T> defaults) {
    return new Builder<>(defaults);
  }

  /** 注入 id；可序列化类型在此登记 Fabric 附着。 */
  public void setId(String id) {
    this.id = id;
    // The null check creates the Fabric attachment only on the first setId, and the id must parse
    // as an Identifier such as mymod:mana. Before that first call, a serializable type reads and
    // writes through the codec or memory path instead.
    if (serializable && fabricType == null) {
      // Only serializable() builders set the flag, so defaults supplies ValueIOSerializable values.
      @SuppressWarnings("unchecked")
      var c = (Codec<T>) (Codec<?>) ValueIO.codec((Supplier<ValueIOSerializable>) (Supplier<?>) defaults);
      this.fabricType = AttachmentRegistry.<T>create(
          Identifier.parse(id),
          b -> {
            // persistent makes Fabric save the value with the codec, and initializer supplies the
            // default on the first getAttachedOrCreate.
            b.persistent(c).initializer(defaults);
            if (copyOnDeath) {
              b.copyOnDeath();
            }
          });
    }
  }

  public static <T> T get(Entity entity,
                          Supplier<AttachmentType<T>> type) {
    // The supplier is resolved on every call, so it may point at a type that is created later.
    return type.get().read(entity);
  }

  public static <T> T get(Entity entity, AttachmentType<T> type) {
    return type.read(entity);
  }

  public static <T> void set(Entity entity,
                             Supplier<AttachmentType<T>> type, T value) {
    type.get().write(entity, value);
  }

  public static <T> void set(Entity entity, AttachmentType<T> type, T value) {
    type.write(entity, value);
  }

  @SuppressWarnings("unchecked")
  private T read(Entity entity) {
    if (fabricType != null) {
      // 委托 Fabric 附着
      return entity.getAttachedOrCreate(fabricType);
    }
    if (codec == null) {
      // 无编解码器：仅存于内存
      return (T) MEMORY.computeIfAbsent(entity, e -> new HashMap<>())
          .computeIfAbsent(id, k -> defaults.get());
    }
    CompoundTag root = root(entity);
    // A missing key returns a fresh default without storing it, so changes made to that object are
    // lost unless written back with set. A tag that fails to decode also falls back to the
    // default.
    if (!root.contains(id)) {
      return defaults.get();
    }
    return codec.parse(NbtOps.INSTANCE, root.get(id)).result().orElseGet(defaults);
  }

  @SuppressWarnings("unchecked")
  private void write(Entity entity, T value) {
    if (fabricType != null) {
      entity.setAttached(fabricType, value);
      return;
    }
    if (codec == null) {
      MEMORY.computeIfAbsent(entity, e -> new HashMap<>()).put(id, value);
      return;
    }
    // If encoding fails, the stored tag is left unchanged and nothing is reported.
    Tag tag = codec.encodeStart(NbtOps.INSTANCE, value).result().orElse(null);
    if (tag != null) {
      root(entity).put(id, tag);
    }
  }

  private static CompoundTag root(Entity entity) {
    CompoundTag data = EntityData.of(entity);
    // Putting the compound back makes the returned tag the one held in the entity data, so writes
    // through it are kept even when ROOT was absent.
    CompoundTag root = data.getCompoundOrEmpty(ROOT);
    data.put(ROOT, root);
    return root;
  }

  /** copyOnDeath：玩家死亡复活时把附着根整体合并过去。 */
  private static synchronized void hookClone() {
    if (cloneHooked) {
      return;
    }
    cloneHooked = true;
    NeoForge.EVENT_BUS.addListener(
        (PlayerEvent.Clone e) -> {
          if (e.isWasDeath()) {
            // Runs only on death clones. It merges the whole NBT root, including types built
            // without copyOnDeath; Fabric copies its own copyOnDeath values, and in-memory values are
            // not carried over. copy() keeps the two players from sharing nested tags.
            root(e.getEntity()).merge(root(e.getOriginal()).copy());
          }
        });
  }

  public static final class Builder<T> {

    private final Supplier<T> defaults;
    private Codec<T> codec;
    private boolean copyOnDeath;
    private boolean serializable;

    private Builder(Supplier<T> defaults) {
      this.defaults = defaults;
    }

    public Builder<T> serialize(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    public Builder<T> serialize(MapCodec<T> codec) {
      // Only the plain Codec view of the MapCodec is kept.
      this.codec = codec.codec();
      return this;
    }

    public Builder<T> copyOnDeath() {
      this.copyOnDeath = true;
      // The clone listener is installed as soon as the flag is requested, before build runs.
      hookClone();
      return this;
    }

    public AttachmentType<T> build() {
      AttachmentType<T> t = new AttachmentType<>(defaults, codec, copyOnDeath);
      // Only the serializable() factory sets this flag, so types made with builder() never take
      // the Fabric path.
      t.serializable = serializable;
      return t;
    }
  }
}
