package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the shared layout, resources and current font, plus a one-entry cache of the last wrapped
 * text.
 */
public final class TextLayout {
	public static void init() {
		new TextLayout();
	}

	/**
	 * font starts as the ScreenLayout, so ScreenLayout has to be usable as a BaseFont.
	 */
	private TextLayout() {
		new Bootstrap();
		layout = new ScreenLayout();
		resources = new Resources();
		font = layout;
	}

	public static void setFont(BaseFont f) {
		font = f;
	}

	/**
	 * Splits text at spaces into pieces that each end in a space, then joins the pieces into lines
	 * narrower than maxWidth pixels. Empty text gives an empty array.
	 */
	public static String[] wrapText(String text, int maxWidth) {
		StringList pieces = new StringList();
		String word = "";
		int pos = 0;
		while (pos < text.length()) {
			while (pos < text.length() && text.charAt(pos) == ' ') {
				++pos;
			}
			// leading spaces before the first word become their own indent piece
			if (pos > 0 && pieces.size() == 0 && pos * font.getCharWidth(' ') < maxWidth) {
				String indent = "";
				for (int n = 0; n < pos; ++n) {
					indent = new StringBuffer(String.valueOf(indent)).append(' ').toString();
				}
				pieces.add(indent);
			}
			while (pos < text.length() && text.charAt(pos) != ' ') {
				word = new StringBuffer(String.valueOf(word)).append(text.charAt(pos)).toString();
				++pos;
			}
			if (word != null && word.length() > 0) {
				word = new StringBuffer(String.valueOf(word)).append(" ").toString();
				// A word whose width reaches maxWidth is cut into pieces character by character.
				if (font.getStringWidth(word) >= maxWidth) {
					// a word wider than the line is split into pieces that fit
					String part = "";
					int partWidth = 0;
					int charIndex = 0;
					while (charIndex < word.length()) {
						// One space width is kept free in every cut piece.
						if (partWidth + font.getCharWidth(word.charAt(charIndex)) + font.getCharWidth(' ') < maxWidth) {
							partWidth += font.getCharWidth(word.charAt(charIndex));
							part = new StringBuffer(String.valueOf(part)).append(word.charAt(charIndex)).toString();
							++charIndex;
							System.out.println(new StringBuffer(String.valueOf(part)).append("| sww: ")
									.append(partWidth).append("| ii:").append(charIndex).toString());
							if (charIndex >= word.length()) {
								if (part != null && part.length() > 0) {
									pieces.add(part);
								}
								break;
							}
						} else {
							System.out.println(new StringBuffer("Tach thanh: ").append(part).toString());
							pieces.add(part);
							partWidth = 0;
							part = "";
						}
					}
				} else {
					pieces.add(word);
				}
			}
			word = "";
		}
		String[] lines = new String[pieces.size()];
		for (int n = 0; n < lines.length; ++n) {
			lines[n] = (String) pieces.get(n);
		}
		// join the pieces into lines no wider than maxWidth
		StringList joined = new StringList();
		String line = "";
		int lineWidth = 0;
		int index = 0;
		while (index < lines.length) {
			int pieceWidth = font.getStringWidth(lines[index]);
			// The trailing space is not counted. With maxWidth 100, a 60-pixel line plus a
			// 45-pixel piece with a 5-pixel space gives 100, which does not fit.
			if (lineWidth + pieceWidth - font.getCharWidth(' ') < maxWidth) {
				lineWidth += pieceWidth;
				line = new StringBuffer(String.valueOf(line)).append(lines[index]).toString();
				++index;
			} else {
				if (pieceWidth > maxWidth) {
					joined.add(lines[index]);
					++index;
				} else {
					joined.add(line);
				}

				line = "";
				lineWidth = 0;
			}
		}
		if (line != null && line.length() > 0) {
			joined.add(line);
		}
		lines = new String[joined.size()];
		for (int n = 0; n < lines.length; ++n) {
			lines[n] = (String) joined.get(n);
		}
		return lines;

	}

	public static boolean drawText(Graphics g, String text, int x, int y, int width, int height, int deltaY) {
		String[] lines;
		// the last wrapped text is cached, with the width and font it was wrapped for
		if (text.equals(cachedText) && width == cachedWidth && font == cachedFont
				&& text.length() == cachedLength && text.length() > 8 && cacheChar1 == text.charAt(1)
				&& cacheChar2 == text.charAt(2) && cacheChar3 == text.charAt(3) && cacheChar4 == text.charAt(4)
				&& cacheChar5 == text.charAt(text.length() - 1)
				&& cacheChar6 == text.charAt(text.length() - 2)
				&& cacheChar7 == text.charAt(text.length() - 3)
				&& cacheChar8 == text.charAt(text.length() - 4)) {
			lines = cachedLines;
		} else {
			lines = wrapText(text, width);
			// Texts of 5 or more characters are stored, but only those longer than 8 can ever hit.
			if (text.length() >= 5) {
				cachedLength = text.length();
				cachedText = text;
				cachedWidth = width;
				cachedFont = font;
				cachedLines = lines;
				cacheChar1 = text.charAt(1);
				cacheChar2 = text.charAt(2);
				cacheChar3 = text.charAt(3);
				cacheChar4 = text.charAt(4);
				cacheChar8 = text.charAt(text.length() - 4);
				cacheChar7 = text.charAt(text.length() - 3);
				cacheChar6 = text.charAt(text.length() - 2);
				cacheChar5 = text.charAt(text.length() - 1);
			}
		}
		boolean truncated = false;
		for (int lineY = y, lineIndex = 0; lineIndex < lines.length; ++lineIndex) {
			// truncated turns true once a drawn line leaves less than one line height below it.
			// This holds even when every line fits.
			if (lineY + 2 * font.getLineHeight() > y + height) {
				truncated = true;
			}
			if (lineY + font.getLineHeight() > y + height) {
				break;
			}
			// x + width / 2 is the horizontal centre of the box.
			font.drawString(g, lines[lineIndex], x + width / 2, lineY, 1);
			lineY += font.getLineHeight();
		}
		return truncated;
	}

	public static ScreenLayout layout;
	public static Resources resources;
	private static BaseFont font;
	/**
	 * -1 matches no text length, so the first call always wraps.
	 */
	private static int cachedLength = -1;
	private static String[] cachedLines = null;
	private static String cachedText;
	private static int cachedWidth;
	private static BaseFont cachedFont;
	private static char cacheChar8 = 40;
	private static char cacheChar7 = 40;
	private static char cacheChar6 = 40;
	private static char cacheChar5 = 40;
	private static char cacheChar4 = 41;
	private static char cacheChar3 = 41;
	private static char cacheChar2 = 41;
	private static char cacheChar1 = 41;
}
