/*
 * Draws text from a bitmap font held in one strip image. Each char maps, by its distance from
 * firstChar, to a source x in offsets and a width in widths. drawString copies those regions left
 * to right at the image's full height. Measuring goes through the same getCharWidth, so measured
 * and drawn widths always agree.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font: the glyphs stand side by side in one image. The glyph of a char c is index
 * c - firstChar, from offsets[index] to offsets[index + 1]; a char outside the table has no glyph
 * and no width. Anchors as in ScreenLayout.
 */
public class CharTable extends BaseFont {
	private Image image;
	protected int firstChar;
	protected int[] widths;
	protected int[] offsets;

	public CharTable(String path) {
		this.image = ImageLoader.getImage(path);
	}

	/**
	 * Every glyph uses the image's full height, so this is also the height of each region drawn.
	 */
	public final int getLineHeight() {
		return this.image.getHeight();
	}

	public final int getCharWidth(char ch) {
		// A char below firstChar gives a negative index and so width 0. The upper bound is taken
		// from offsets, so widths must hold at least offsets.length - 1 entries, or the read
		// throws.
		int index = ch - this.firstChar;
		return index >= 0 && index < this.offsets.length - 1 ? this.widths[index] : 0;
	}

	public final int getStringWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); ++i) {
			width += this.getCharWidth(text.charAt(i));
		}
		return width;
	}

	public final void drawString(Graphics graphics, String text, int x, int y, int anchor) {
		// anchor 1 moves the text left by half its width, anchor 2 by all of it
		x -= this.getStringWidth(text) * anchor / 2;
		for (int i = 0; i < text.length(); ++i) {
			int width = this.getCharWidth(text.charAt(i));
			// A char with no glyph is skipped, and because its width is 0 the pen does not move.
			if (width > 0) {
				graphics.drawRegion(this.image, this.offsets[text.charAt(i) - this.firstChar], 0, width,
						this.image.getHeight(), Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
			}
			x += width;
		}
	}
}
