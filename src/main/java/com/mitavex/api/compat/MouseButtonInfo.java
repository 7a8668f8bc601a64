/*
 * Pairs a mouse button code with its modifiers as one value.
 */
package com.mitavex.api.compat;

public record MouseButtonInfo(int button, int modifiers) {
}
