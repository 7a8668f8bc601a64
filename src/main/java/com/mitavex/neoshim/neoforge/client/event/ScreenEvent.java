/*
 * Wraps the screen an event concerns. The only concrete event, Init.Post, also holds two callbacks
 * supplied by the poster, so listeners change the screen's widgets without reaching into the
 * screen. Its addListener and removeListener only forward to those callbacks.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

/**
 * Events about a screen.
 */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    /** Fired when a screen is initialized. */
    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        /** Fired after the screen has added its own widgets; listeners can add or remove widgets. */
        public static class Post extends Init {
            /**
             * Supplied by whoever builds the event. The event keeps no widget list of its own, so
             * what adding or removing does, including with a duplicate or absent widget, is
             * decided by these callbacks.
             */
            private final Consumer<GuiEventListener> add;
            private final Consumer<GuiEventListener> remove;

            public Post(Screen screen, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
                super(screen);
                this.add = add;
                this.remove = remove;
            }

            public void addListener(GuiEventListener listener) {
                add.accept(listener);
            }

            public void removeListener(GuiEventListener listener) {
                remove.accept(listener);
            }
        }
    }
}
