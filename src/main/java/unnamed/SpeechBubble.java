/*
 * Draws an animated speech bubble at a world position: a frame from a three-frame sheet, a
 * pre-rendered text panel that slides vertically, and a fixed overlay image. Positions are in
 * hundredths of a pixel and become screen pixels by dividing by 100 and subtracting the camera
 * offset. A static initializer word-wraps Game.bubbleText once into an image, rotates it, and
 * splits it into two frames that setActive chooses between. update moves one animation step per
 * call: state 1 steps the frame down to 0 and then slides the panel, ending in state 0. State 3
 * reverses this and ends in state 2, the state a new bubble starts in.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpeechBubble
{
    private static Image image = ImageLoader.getImage("lx");
    private static Image frameSheet = ImageLoader.getImage("lxh");
    /**
     * The sheet holds three equal frames side by side, selected by frame 0 to 2.
     */
    private static int frameWidth = SpeechBubble.frameSheet.getWidth() / 3;
    private static int frameHeight = SpeechBubble.frameSheet.getHeight();
    private int state;
    public int posX;
    public int posY;
    public int targetX;
    public int targetY;
    public int frame;
    private int textFrame;
    private boolean active;
    private int tickCount;

    public SpeechBubble() {
        super();
        this.state = 2;
        this.frame = 2;
        this.textFrame = 0;
        this.tickCount = 0;
        // The panel starts a full frame height down, since draw places it at screenY - yOffset.
        this.yOffset = -SpeechBubble.frameSheet.getHeight();
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Active shows text frame 0, inactive shows frame 1; isVisible reports the same flag.
     */
    public final void setActive(final boolean active) {
        this.active = active;
        if (active) {
            this.textFrame = 0;
        }
        else {
            this.textFrame = 1;
        }
    }

    public final boolean isVisible() {
        return this.active;
    }

    public static int getBubbleWidth() {
        return SpeechBubble.image.getWidth();
    }

    public static int getBubbleHeight() {
        return SpeechBubble.image.getHeight();
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    /**
     * Copies the target straight into the position with no easing; both are in hundredths of a
     * pixel.
     */
    public final void snapToTarget() {
        this.posX = this.targetX;
        this.posY = this.targetY;
    }

    private int yOffset;

    public final void update() {
        ++this.tickCount;
        // screenY appears on both sides of each comparison below, so only yOffset, frameHeight and
        // textFrameHeight decide the outcome.
        final int screenY = this.posY / 100 - Game.cameraY;
        switch (this.state) {
        case 1: {
            if (this.frame > 0) {
                --this.frame;
            }
            else if (screenY - this.yOffset + SpeechBubble.textFrameHeight > screenY + SpeechBubble.frameHeight) {
                this.yOffset += 4;
            }
            else {
                this.state = 0;
            }

            return;
        }
        case 3: {
            // Lowers the panel by 4 until yOffset is at most -frameHeight, and only then steps the
            // frame back up to 2.
            if (screenY - this.yOffset < screenY + SpeechBubble.frameHeight) {
                this.yOffset -= 4;
            }
            else if (this.frame < 2) {
                ++this.frame;
            }
            else {
                this.state = 2;
            }

            return;
        }
        default: {
            return;
        }
        }
    }

    /**
     * Starts as the loaded image and is replaced by the rendered, rotated text image at the end of
     * the static block.
     */
    private static Image textImage;
    private static int textFrameWidth;
    private static int textFrameHeight;
    /**
     * Declared before the static block so it is created before the block uses it, because static
     * initializers run in source order.
     */
    private static CharWidthTable font = new CharWidthTable("f3");

    // Word-wraps the bubble text to the image width and draws it into the
    // top half of the text image, then stores a rotated copy.
    static {
        textImage = ImageLoader.getImage("m");

        // A blank mutable image of the same size gets a copy of the loaded picture, so that text
        // can be drawn on top of it.
        final Image image = Image.createImage(SpeechBubble.textImage.getWidth(),
                                              SpeechBubble.textImage.getHeight());
        final Graphics graphics = image.getGraphics();
        graphics.drawImage(SpeechBubble.textImage, 0, 0, 0);
        // After the 270-degree rotation the top half becomes the left half of the result, which is
        // text frame 0; the lower half becomes frame 1.
        graphics.setClip(0, 0, image.getWidth(), image.getHeight() >> 1);

        final CharTable charTable = SpeechBubble.font;
        final String text = Game.bubbleText;
        // Leaves a 10-pixel margin; every width test below compares strictly against this limit.
        final int maxWidth = image.getWidth() - 10;
        final Vector vector = new Vector();
        String word = "";
        int i = 0;
        while (i < text.length()) {
            while (i < text.length() && text.charAt(i) == ' ') {
                ++i;
            }
            // Leading spaces of the whole text become one padding token of the same length, if it
            // fits; later spaces are dropped, and each word carries one trailing space instead,
            // e.g. "  Hi there" gives "  ", "Hi " and "there ".
            if (i > 0 && vector.size() == 0 &&
                i * charTable.getStringWidth(" ") < maxWidth) {
                String padding = "";
                for (int j = 0; j < i; ++j) {
                    padding = new StringBuffer().append(padding).append(' ').toString();
                }
                vector.addElement(padding);
            }

            while (i < text.length() && text.charAt(i) != ' ') {
                word = new StringBuffer().append(word).append(text.charAt(i)).toString();
                ++i;
            }
            if (word != null && word.length() > 0) {
                final String spacedWord = new StringBuffer().append(word).append(" ").toString();
                // A word at least maxWidth wide is cut into chunks that are each narrower than
                // maxWidth; e.g. with 6-pixel characters and maxWidth 30, a chunk holds 4
                // characters, because 24 + 6 = 30 is not below 30.
                if (charTable.getStringWidth(spacedWord) >= maxWidth) {
                    int pos = 0;
                    String chunk = "";
                    int chunkWidth = 0;
                    while (pos < spacedWord.length()) {
                        if (chunkWidth + charTable.getStringWidth(new StringBuffer().append(spacedWord.charAt(
                                                                                           pos)).toString()) < maxWidth) {
                            chunkWidth += charTable.getStringWidth(new StringBuffer().append(spacedWord.charAt(
                                                                                             pos)).toString());
                            chunk =
                                    new StringBuffer().append(chunk).append(
                                    spacedWord.charAt(pos)).toString();
                            ++pos;
                        }
                        else {
                            vector.addElement(chunk);
                            chunkWidth = 0;
                            chunk = "";
                        }
                    }
                }
                else {
                    vector.addElement(spacedWord);
                }
            }
            word = "";
        }
        final String[] words = new String[vector.size()];
        for (int k = 0; k < words.length; ++k) {
            words[k] = (String) vector.elementAt(k);
        }

        final Vector lineVector = new Vector();
        String line = "";
        int lineWidth = 0;
        // Packs tokens greedily and subtracts one space width in the test, so a token's trailing
        // space may overhang the limit; when a token does not fit, the line is flushed and l stays
        // put, so the same token is tried again on an empty line.
        for (int l = 0; l < words.length; ) {
            final int stringWidth = charTable.getStringWidth(words[l]);
            if (lineWidth + stringWidth - charTable.getStringWidth(" ") < maxWidth) {
                lineWidth += stringWidth;
                line = new StringBuffer().append(line).append(words[l]).toString();
                ++l;
            }
            else {
                lineVector.addElement(line);
                lineWidth = 0;
                line = "";
            }
        }
        if (line != null && line.length() > 0) {
            lineVector.addElement(line);
        }
        final String[] lines = new String[lineVector.size()];
        for (int k = 0; k < lines.length; ++k) {
            lines[k] = (String) lineVector.elementAt(k);
        }

        for (int k = 0; k < lines.length; ++k) {
            // Each line is drawn at the image's horizontal midpoint with anchor value 2 passed to
            // the font, one line height lower than the previous; lines beyond the top half are
            // clipped.
            SpeechBubble.font.drawString(graphics, lines[k], image.getWidth() >> 1, k *
                    SpeechBubble.font.getLineHeight(), 2);
        }
        SpeechBubble.textImage = Image.createImage(image, 0, 0, image.getWidth(),
                                                   image.getHeight(), Sprite.TRANS_ROT270);
        // The rotated image's width is split in half to give the two text frames that textFrame
        // selects.
        SpeechBubble.textFrameWidth = SpeechBubble.textImage.getWidth() / 2;
        SpeechBubble.textFrameHeight = SpeechBubble.textImage.getHeight();
    }

    public final void draw(final Graphics graphics) {
        // E.g. posX 12345 with cameraX 50 gives screenX 123 - 50 = 73.
        final int screenX = this.posX / 100 - Game.cameraX;
        final int screenY = this.posY / 100 - Game.cameraY;
        // Draws the frame, then the sliding text panel, then the overlay, each centred on screenX,
        // so each later image covers the earlier ones.
        graphics.drawRegion(SpeechBubble.frameSheet,
                            SpeechBubble.frameWidth * this.frame, 0, SpeechBubble.frameWidth,
                            SpeechBubble.frameHeight, Sprite.TRANS_NONE,
                            screenX - (SpeechBubble.frameWidth >> 1), screenY, 0);
        graphics.drawRegion(SpeechBubble.textImage,
                            SpeechBubble.textFrameWidth * this.textFrame, 0,
                            SpeechBubble.textFrameWidth,
                            SpeechBubble.textFrameHeight, Sprite.TRANS_NONE,
                            screenX - (SpeechBubble.textFrameWidth >> 1),
                            screenY - this.yOffset, 0);
        graphics.drawImage(SpeechBubble.image, screenX -
                           (SpeechBubble.image.getWidth() >> 1), screenY,
                           0);
    }
}
