/*
 * Wraps the phone's default Font behind the same width, height and draw calls as CharTable. Widths
 * measured here come from the same font that drawString uses.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The phone's system font. Anchors: 0 left of x, 1 centred on x, 2 right of x; y is the top.
 */
public final class ScreenLayout extends BaseFont {
	/**
	 * Indexed by anchor, so only 0, 1 and 2 are valid; any other value throws.
	 */
	private static final int[] anchors = { Graphics.LEFT, Graphics.HCENTER, Graphics.RIGHT };
	private Font font = Font.getDefaultFont();

	public final int getLineHeight() {
		return this.font.getHeight();
	}

	public final int getStringWidth(String text) {
		return this.font.stringWidth(text);
	}

	public final int getCharWidth(char ch) {
		return this.font.charWidth(ch);
	}

	public final void drawString(Graphics graphics, String text, int x, int y, int anchor) {
		// The font is set on every draw, because the Graphics may still carry another font from
		// earlier drawing.
		graphics.setFont(this.font);
		graphics.drawString(text, x, y, Graphics.TOP | anchors[anchor]);
	}
}
