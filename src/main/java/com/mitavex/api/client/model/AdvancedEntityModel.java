/*
 * setupAnim is the public entry point; it passes the render state to animate, the one method a
 * subclass must supply.
 */
package com.mitavex.api.client.model;

/**
 * Base for entity models that pose themselves from a render state.
 */
public abstract class AdvancedEntityModel<S> {
	protected AdvancedEntityModel() {
	}

	/** Sets the model up for this render state. */
	public void setupAnim(S state) {
		this.animate(state);
	}

	protected abstract void animate(S state);
}
