/*
 * Single-method callback that sets a Tabula model's rotation angles for one entity.
 */
package com.mitavex.api.client.model;

@FunctionalInterface
public interface ITabulaModelAnimator<T> {
	void setRotationAngles(TabulaModel model, T entity, float limbSwing, float limbSwingAmount,
						   float ageInTicks, float netHeadYaw, float headPitch, float partialTick);
}
