/*
 * Flattens a parsed Tabula cube tree into a map of posable cubes keyed by name, each holding a
 * live pose and the default pose read from the file. setRotationAngles puts every cube back to its
 * default and then hands the model to an animator. The animator looks cubes up with getCube and
 * writes their fields.
 */
package com.mitavex.api.client.model;

import com.mitavex.api.client.model.container.TabulaCubeContainer;
import com.mitavex.api.client.model.container.TabulaModelContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * A loaded Tabula model whose cubes an {@link ITabulaModelAnimator} poses by name.
 */
public class TabulaModel {
	/**
	 * Filled depth-first, so when two cubes share a name, the later one in parent-before-children
	 * order replaces the earlier.
	 */
	private final Map<String, Cube> cubes = new HashMap<>();

	public TabulaModel(TabulaModelContainer container) {
		for (TabulaCubeContainer cube : container.cubes()) {
			this.addCube(cube);
		}
	}

	private void addCube(TabulaCubeContainer cube) {
		this.cubes.put(cube.name(), new Cube(cube));
		for (TabulaCubeContainer child : cube.children()) {
			this.addCube(child);
		}
	}

	/** The cube with this name, or null. */
	public Cube getCube(String name) {
		return this.cubes.get(name);
	}

	public void resetToDefaultPose() {
		for (Cube cube : this.cubes.values()) {
			cube.resetToDefaultPose();
		}
	}

	/** Starts from the default pose, then lets the animator pose the cubes. */
	public <T> void setRotationAngles(ITabulaModelAnimator<T> animator, T entity, float limbSwing, float limbSwingAmount,
									  float ageInTicks, float netHeadYaw, float headPitch, float partialTick) {
		// Without this reset, an animator that adds to a rotation would build on the previous
		// frame's pose.
		this.resetToDefaultPose();
		animator.setRotationAngles(this, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTick);
	}

	/**
	 * A posable cube: rotation point and rotation in radians, plus the default pose from the file.
	 */
	public static class Cube {
		/**
		 * The current pose: animators write these fields directly, and resetToDefaultPose copies
		 * the default fields back into them.
		 */
		public float x;
		public float y;
		public float z;
		public float xRot;
		public float yRot;
		public float zRot;
		private final float defaultX;
		private final float defaultY;
		private final float defaultZ;
		private final float defaultXRot;
		private final float defaultYRot;
		private final float defaultZRot;

		Cube(TabulaCubeContainer cube) {
			this.defaultX = cube.position()[0];
			this.defaultY = cube.position()[1];
			this.defaultZ = cube.position()[2];
			// Tabula stores degrees.
			this.defaultXRot = (float) Math.toRadians(cube.rotation()[0]);
			this.defaultYRot = (float) Math.toRadians(cube.rotation()[1]);
			this.defaultZRot = (float) Math.toRadians(cube.rotation()[2]);
			// The live pose starts equal to the default pose.
			this.resetToDefaultPose();
		}

		public void resetToDefaultPose() {
			this.x = this.defaultX;
			this.y = this.defaultY;
			this.z = this.defaultZ;
			this.xRot = this.defaultXRot;
			this.yRot = this.defaultYRot;
			this.zRot = this.defaultZRot;
		}
	}
}
