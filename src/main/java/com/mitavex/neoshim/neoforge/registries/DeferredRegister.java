/*
 * Collects named suppliers for one registry and namespace, and later turns them into registered
 * objects. Every register adds itself to a static list when it is constructed. register wraps each
 * supplier in a holder made by the overridable createHolder, so the Items and Blocks subclasses
 * hand back DeferredItem and DeferredBlock. flushAll walks the list, and each register's flush
 * binds its unbound holders and writes the values into the game registry found by key; attachment
 * types get their id string instead.
 */
package com.mitavex.neoshim.neoforge.registries;

import com.mitavex.neoshim.neoforge.attachment.AttachmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Collects a mod's objects under its namespace; {@link #flushAll()} puts them into the game's
 * registries.
 */
public class DeferredRegister<T> {
    /**
     * Every register made, in creation order; flushAll visits them all.
     */
    private static final List<DeferredRegister<?>> REGISTERS = new CopyOnWriteArrayList<>();

    /**
     * Names the game registry the entries go to. flushAll compares it with Registries.BLOCK to
     * order its passes, and flush looks the registry up by its identifier.
     */
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
        // Because this runs in the constructor, a register created through a subclass is also seen
        // by flushAll, with no separate call needed.
        REGISTERS.add(this);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    /** The entry's id is {@code namespace:name}. */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // For example, namespace "mymod" and name "ruby" give the id mymod:ruby inside this
        // register's registry.
        ResourceKey<T> key = ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
        // supplier::get adapts the wildcard Supplier<? extends I> to the Supplier<I> that
        // createHolder takes.
        DeferredHolder<T, I> holder = createHolder(key, supplier::get);
        entries.add(holder);
        return holder;
    }

    /**
     * Hook that lets a subclass return a more specific holder type. The subclasses' register casts
     * rely on their override returning that type.
     */
    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key, Supplier<I> supplier) {
        return new DeferredHolder<>(key, supplier);
    }

    /**
     * Registers every entry not yet registered, so a second call registers nothing twice. Block
     * registers go first, as in the game, so an item may name a block of a register made later.
     */
    public static synchronized void flushAll() {
        // The first pass runs only block registers, so blocks exist before any item supplier that
        // refers to them runs.
        for (DeferredRegister<?> register : REGISTERS) {
            if (register.registryKey.equals(Registries.BLOCK)) {
                register.flush();
            }
        }
        // The second pass visits every register, blocks included. Block holders are already bound
        // by now, so flush skips them.
        for (DeferredRegister<?> register : REGISTERS) {
            register.flush();
        }
    }

    @SuppressWarnings("unchecked")
    private void flush() {
        for (DeferredHolder<T, ? extends T> holder : entries) {
            if (holder.isBound()) {
                continue;
            }
            T value = holder.bind();
            // No game registry holds attachment types: the id is injected instead.
            if (value instanceof AttachmentType<?> type) {
                type.setId(holder.getId().toString());
            } else {
                // The target registry is looked up in the registry of registries by this
                // register's key id. The cast is unchecked because that lookup is not typed by T.
                Registry.register((Registry<T>) BuiltInRegistries.REGISTRY.getValue(registryKey.identifier()), holder.getId(), value);
            }
        }
    }

    /** Register of items whose entries are {@link DeferredItem}s. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            // The cast holds because createHolder below always returns a DeferredItem.
            return (DeferredItem<I>) super.<I>register(name, supplier);
        }

        @Override
        protected <I extends Item> DeferredItem<I> createHolder(ResourceKey<Item> key, Supplier<I> supplier) {
            return new DeferredItem<>(key, supplier);
        }
    }

    /** Register of blocks whose entries are {@link DeferredBlock}s. */
    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
            // The cast holds because createHolder below always returns a DeferredBlock.
            return (DeferredBlock<B>) super.<B>register(name, supplier);
        }

        @Override
        protected <B extends Block> DeferredBlock<B> createHolder(ResourceKey<Block> key, Supplier<B> supplier) {
            return new DeferredBlock<>(key, supplier);
        }
    }
}
