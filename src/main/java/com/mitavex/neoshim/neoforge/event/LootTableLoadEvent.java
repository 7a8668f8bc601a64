package com.mitavex.neoshim.neoforge.event;

import com.mitavex.neoshim.bus.api.Event;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;

/**
 * Homólogo a {@code net.neoforged.neoforge.event.LootTableLoadEvent}.
 */
public class LootTableLoadEvent extends Event {
    private final Identifier name;
    private final TableView table;

    /**
     * Both values are stored as given and never reassigned.
     */
    public LootTableLoadEvent(final Identifier name, final TableView table) {
        this.name = name;
        this.table = table;
    }

    public Identifier getName() {
        return name;
    }

    /**
     * Every listener gets the same TableView instance that was passed to the constructor.
     */
    public TableView getTable() {
        return table;
    }

    /** La mínima vista de la tabla que usan los oyentes: solo se le pueden añadir pools. */
    public interface TableView {
        /**
         * The only operation offered: pools can be added, but not read or removed.
         */
        void addPool(LootPool pool);
    }
}
