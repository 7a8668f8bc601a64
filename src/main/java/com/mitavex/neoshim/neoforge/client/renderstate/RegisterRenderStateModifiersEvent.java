/*
 * Collects render-state modifiers into one static list and runs them against a renderer. Each
 * registration method wraps its callback together with the renderer class it targets. apply then
 * walks the list in registration order and calls every entry whose class matches the renderer.
 */
package com.mitavex.neoshim.neoforge.client.renderstate;

import com.mitavex.neoshim.bus.api.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;

public class RegisterRenderStateModifiersEvent extends Event {
    /**
     * The list is static, so entries added through any event instance are shared by all of them.
     * Copy-on-write iteration in apply reads a snapshot, so adding an entry while apply is running
     * does not throw.
     */
    public static final List<Modifier> MODIFIERS = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <E extends Entity, S extends EntityRenderState> void registerEntityModifier(
            Class<? extends EntityRenderer<? extends E, ? extends S>> rendererClass,
            BiConsumer<E, S> modifier
    ) {
        // The cast through wildcards drops the type parameters. Nothing checks at call time that
        // the entity and state passed to apply fit E and S.
        MODIFIERS.add(new Modifier(rendererClass, (BiConsumer<Object, Object>) (BiConsumer<?, ?>) modifier));
    }

    public void registerAvatarEntityModifier(AvatarRenderStateModifier modifier) {
        // The lambda casts the state to AvatarRenderState before calling the avatar callback,
        // which relies on AvatarRenderer producing that state type.
        MODIFIERS.add(new Modifier(AvatarRenderer.class, (entity, state) -> callAvatar(modifier, entity, (AvatarRenderState) state)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Avatar & ClientAvatarEntity> void callAvatar(AvatarRenderStateModifier modifier, Object entity, AvatarRenderState state) {
        modifier.accept((T) entity, state);
    }

    public static void apply(EntityRenderer<?, ?> renderer, Entity entity, EntityRenderState state) {
        for (Modifier modifier : MODIFIERS) {
            // isInstance also matches subclasses, so a modifier registered for AvatarRenderer runs
            // for any renderer that extends it.
            if (modifier.renderer().isInstance(renderer)) {
                modifier.action().accept(entity, state);
            }
        }
    }

    public record Modifier(Class<?> renderer, BiConsumer<Object, Object> action) {
    }
}
