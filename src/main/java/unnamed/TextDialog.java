/*
 * Paints a bordered box with a centred title, a rule under it, and the message wrapped into the
 * space left, all through TextLayout. Subclasses and the tests read title and message directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A title over a wrapped message: a page that fills the screen, or with type 1 a box over the
 * screen beneath.
 */
public class TextDialog extends BaseScreen {
	String title;
	String message;
	private int type;

	public TextDialog(String title, String message) {
		this(title, message, 0);
	}

	public TextDialog(String title, String message, int type) {
		this.title = title;
		this.message = message;
		this.type = type;
	}

	protected void paintContent(Graphics graphics) {
		int lineHeight = TextLayout.layout.getLineHeight();
		int x = 0;
		int y = 0;
		int width = this.screenWidth;
		// The bottom 16 px are left out of the page.
		int height = this.screenHeight - 16;
		if (this.type == 1) {
			x = 8;
			width -= 16;
			// For type 1 on 240 by 320: side margins of 8 px, width 224, height 304 / 2 = 152, and
			// y (304 - 152) / 2 = 76. The box is thus centred in the area above the bottom 16 px.
			height /= 2;
			y = (this.screenHeight - 16 - height) / 2;
		}
		graphics.setColor(47871);
		graphics.fillRect(x, y, width, height);
		graphics.setColor(150919);
		graphics.drawRect(x, y, width - 1, height - 1);
		// The rule sits 2 px under the title line; the message starts 3 px below the rule, with 4
		// px side margins.
		graphics.drawLine(x, y + lineHeight + 2, x + width - 1, y + lineHeight + 2);
		TextLayout.layout.drawString(graphics, this.title, x + width / 2, y + 1, 1);
		// The height left for the message leaves out the title line plus 7 px of rule and gaps.
		TextLayout.drawText(graphics, this.message, x + 4, y + lineHeight + 5, width - 8, height - lineHeight - 7, 0);
	}
}
