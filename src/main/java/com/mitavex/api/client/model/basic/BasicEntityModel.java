package com.mitavex.api.client.model.basic;

import com.mitavex.api.client.model.AdvancedEntityModel;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

/**
 * A model skeleton for entities that do not animate.
 */
public abstract class BasicEntityModel<T extends Entity> extends AdvancedEntityModel<EntityRenderState> {
	/**
	 * The render state is the plain EntityRenderState whatever T is, and animate leaves the base
	 * pose untouched.
	 */
	protected BasicEntityModel() {
	}

	/** Static entities have no pose to solve. */
	@Override
	protected void animate(EntityRenderState state) {
		// Static entity: the base pose has nothing to animate.
	}
}
