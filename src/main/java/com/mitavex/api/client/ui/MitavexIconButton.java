package com.mitavex.api.client.ui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/**
 * A small 20x20 toolbar button drawn from sprites: an idle sprite, a hover sprite, and an optional
 * alert sprite shown while the alerting condition holds.
 */
public class MitavexIconButton extends Button {
	private final Identifier idle;
	private final Identifier hover;
	@Nullable
	private final Identifier alert;
	private final BooleanSupplier alerting;

	public MitavexIconButton(int x, int y, Identifier idle, Identifier hover, @Nullable Identifier alert,
							  BooleanSupplier alerting, Component tooltip, OnPress onPress) {
		// Size is fixed at 20x20, and the tooltip component also serves as the button message for
		// narration.
		super(x, y, 20, 20, tooltip, onPress, DEFAULT_NARRATION);
		this.idle = idle;
		this.hover = hover;
		this.alert = alert;
		this.alerting = alerting;
		this.setTooltip(Tooltip.create(tooltip));
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		boolean hovered = this.isHoveredOrFocused();
		// Hover wins over alert. alerting is queried only when not hovered and an alert sprite
		// exists, so it may be null when alert is null.
		Identifier sprite = hovered ? this.hover
				: (this.alert != null && this.alerting.getAsBoolean()) ? this.alert : this.idle;
		// Hover lifts the sprite by one pixel.
		int lift = hovered ? -1 : 0;
		// The lift moves only the sprite; the hit area stays where it was.
		MitavexUi.sprite(graphics, sprite, this.getX(), this.getY() + lift, this.width, this.height);
	}
}
