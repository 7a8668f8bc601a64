/*
 * Supplies a Runnable that performs a pose override when run.
 */
package com.mitavex.api.client.model;

public interface PoseOverride {
	Runnable poseOverride();
}
