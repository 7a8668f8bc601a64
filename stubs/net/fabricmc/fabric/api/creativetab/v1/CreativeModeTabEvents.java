// Stand-in for the host (Fabric API): creative tab callbacks; the launcher fires MODIFY_OUTPUT_ALL as a tab's contents are built.
package net.fabricmc.fabric.api.creativetab.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    public static final Event<ModifyOutputAll> MODIFY_OUTPUT_ALL = Event.create(listeners -> (tab, output) -> {
        for (ModifyOutputAll listener : listeners) {
            listener.modifyOutput(tab, output);
        }
    });

    private CreativeModeTabEvents() {
    }

    /** Called for every tab. */
    @FunctionalInterface
    public interface ModifyOutputAll {
        void modifyOutput(CreativeModeTab tab, CreativeModeTab.Output output);
    }
}
