/*
 * Draws a button through MitavexUi, configured by chainable setters for style, icon, selected and
 * tab state; rendering picks background and text colour from those, then centres an optional icon
 * with the label.
 */
package com.mitavex.api.client.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** A button drawn by {@link MitavexUi} instead of the vanilla button widget. */
public class MitavexButton extends Button {
	private MitavexUi.ButtonStyle style = MitavexUi.ButtonStyle.NORMAL;
	@Nullable
	private String icon;
	private boolean selected;
	private boolean tab;

	public MitavexButton(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
	}

	public MitavexButton style(MitavexUi.ButtonStyle style) {
		this.style = style;
		return this;
	}

	public MitavexButton icon(@Nullable String icon) {
		this.icon = icon;
		return this;
	}

	public MitavexButton selected(boolean selected) {
		this.selected = selected;
		return this;
	}

	/** Render as a tab strip button. */
	public MitavexButton tab(boolean tab) {
		this.tab = tab;
		return this;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		boolean hovered = isHoveredOrFocused();
		if (this.tab) {
			// Tabs are highlighted when selected or hovered.
			MitavexUi.tab(graphics, this.getX(), this.getY(), this.width, this.height, this.selected || hovered);
		} else {
			// A selected plain button always draws as PRIMARY, whatever style was set.
			MitavexUi.button(graphics, this.getX(), this.getY(), this.width, this.height,
					this.selected ? MitavexUi.ButtonStyle.PRIMARY : this.style, this.active, hovered, false);
		}

		Font font = Minecraft.getInstance().font;
		// Tab text is full colour when selected and softer otherwise; plain buttons take the
		// colour of their effective style and active state.
		int color = this.tab
				? (this.selected ? MitavexUi.TEXT : MitavexUi.TEXT_SOFT)
				: MitavexUi.buttonTextColor(this.selected ? MitavexUi.ButtonStyle.PRIMARY : this.style, this.active);
		Component text = this.getMessage();
		int textWidth = font.width(text);
		// Icons are 12 px on buttons at least 18 tall, else 8, with a 3 px gap before the text.
		int iconSize = this.height >= 18 ? 12 : 8;
		int contentWidth = textWidth + (this.icon != null ? iconSize + 3 : 0);
		// Icon and text are centred as one block; width 100, text 40 and a 12 px icon give content
		// 55 and an x offset of 22.
		int x = this.getX() + (this.width - contentWidth) / 2;
		// Centres the 8 px text vertically; unselected tabs sit one pixel lower.
		int textY = this.getY() + (this.height - 8) / 2 + (this.tab && !this.selected ? 1 : 0);
		if (this.icon != null) {
			MitavexUi.iconAt(graphics, this.icon, x, this.getY() + (this.height - iconSize) / 2, iconSize);
			x += iconSize + 3;
		}
		graphics.text(font, text, x, textY, color, false);
	}
}
