/*
 * Groups two renderer registration events; RegisterLayerDefinitions forwards each layer and its
 * supplier to a callback given by whoever posts the event.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * Client registration events for entity rendering.
 */
public abstract class EntityRenderersEvent extends Event {
    /** Posted once on the mod bus during client registration. */
    public static class RegisterRenderers extends EntityRenderersEvent {
    }

    /** Lets mods register model layers. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        /**
         * The event stores no layers itself; each call goes straight to this callback.
         */
        private final BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> register;

        public RegisterLayerDefinitions(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> register) {
            this.register = register;
        }

        /** Hands the layer and its supplier straight to the register callback. */
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // The supplier is passed on without being called, so the callback decides when the
            // layer definition is built.
            register.accept(layer, supplier);
        }
    }
}
