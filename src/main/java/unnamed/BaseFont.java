/*
 * Defines the font operations that text layout relies on: line height, string and character
 * widths, and anchored string drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseFont
{
    public abstract int getLineHeight();

    public abstract int getStringWidth(final String text);

    public abstract void drawString(final Graphics graphics, final String text,
                                    final int x, final int y, final int anchor);

    public abstract int getCharWidth(final char ch);
}
