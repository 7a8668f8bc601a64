package com.mitavex.api.client.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Base for the system dialogs: content is laid out at a fixed base size and uniformly scaled around
 * the screen center to fit the window. Mouse coordinates are mapped into panel space so subclasses'
 * widgets and hit-tests work in the base coordinates.
 */
public abstract class MitavexScaledScreen extends Screen {
	protected MitavexScaledScreen(Component title) {
		super(title);
	}

	protected abstract int panelWidth();

	protected abstract int panelHeight();

	/** Draw the panel contents in base coordinates. */
	protected abstract void renderPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

	/** Panel-space click; return true when consumed (stops vanilla widget dispatch). */
	protected boolean panelClicked(double x, double y, int button) {
		return false;
	}

	protected int left() {
		// left and top center the unscaled panel; scaling about the screen center keeps that panel
		// centered.
		return (this.width - this.panelWidth()) / 2;
	}

	protected int top() {
		return (this.height - this.panelHeight()) / 2;
	}

	protected float scale() {
		// Fit the real window (small screens or tall panels must shrink); larger screens target
		// an ~82%-of-viewport center panel, snapped to eighths when upscaling.
		float fit = Math.min((this.width - 12f) / this.panelWidth(), (this.height - 12f) / this.panelHeight());
		// Example: 640x360 window, 300x200 panel. fit = min(2.09, 1.74) = 1.74; target = max(1,
		// min(1.749, 1.476)) = 1.476; scale = 1.476.
		float scale = Math.min(fit, Math.max(1f, Math.min(this.width * 0.82f / this.panelWidth(), this.height * 0.82f / this.panelHeight())));
		if (scale > 1f) {
			// Upscales snap down to eighths, so the 1.476 above becomes 11/8 = 1.375.
			scale = (float) Math.floor(scale * 8f) / 8f;
		}
		// Below 0.35 the panel would be unreadable, so it may overflow a very small window
		// instead.
		return Math.max(0.35f, scale);
	}

	private double offset(int size, float scale) {
		// Shift that keeps the center fixed under scaling: width 640 at 1.375 gives (640 - 880) /
		// 2 = -120.
		return (size - size * scale) / 2.0;
	}

	private double toPanelX(double mouseX) {
		float scale = this.scale();
		// Inverse of the render transform (translate by the offset, then scale), so clicks hit
		// where things are drawn.
		return (mouseX - this.offset(this.width, scale)) / scale;
	}

	private double toPanelY(double mouseY) {
		float scale = this.scale();
		return (mouseY - this.offset(this.height, scale)) / scale;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		MitavexUi.backdrop(graphics, this.width, this.height);
		float scale = this.scale();
		int panelMouseX = (int) Math.round(this.toPanelX(mouseX));
		int panelMouseY = (int) Math.round(this.toPanelY(mouseY));
		graphics.pose().pushMatrix();
		graphics.pose().translate((float) this.offset(this.width, scale), (float) this.offset(this.height, scale));
		graphics.pose().scale(scale, scale);
		this.renderPanel(graphics, panelMouseX, panelMouseY, partialTick);
		// Vanilla widgets render inside the same transform with panel-space mouse, matching how
		// clicks are mapped.
		super.extractRenderState(graphics, panelMouseX, panelMouseY, partialTick);
		graphics.pose().popMatrix();
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		double mx = this.toPanelX(event.x());
		double my = this.toPanelY(event.y());
		// Custom panel hit-tests take precedence over widgets.
		if (this.panelClicked(mx, my, event.button())) {
			return true;
		}
		return super.mouseClicked(new MouseButtonEvent(mx, my, event.buttonInfo()), doubleClick);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		return super.mouseReleased(new MouseButtonEvent(this.toPanelX(event.x()), this.toPanelY(event.y()), event.buttonInfo()));
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
		float scale = this.scale();
		// Drag deltas are divided by scale so dragged content tracks the cursor in panel units.
		return super.mouseDragged(new MouseButtonEvent(this.toPanelX(event.x()), this.toPanelY(event.y()), event.buttonInfo()), deltaX / scale, deltaY / scale);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Only the position is mapped; scroll amounts pass through unscaled.
		return super.mouseScrolled(this.toPanelX(mouseX), this.toPanelY(mouseY), scrollX, scrollY);
	}

	/** The backdrop is drawn in {@link #extractRenderState} instead. */
	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}
}
