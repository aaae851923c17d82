/*
 * Shows the sound question over a centred background, and the direction keys move the highlighted
 * answer. The left soft key hands this screen to ApplyProfileAction, which, as ScreensTest shows,
 * stores profile into GameConfig.profile and moves on to the menu. What the right soft key does
 * depends on GameConfig.active at the moment createRightCommand runs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendator.smsgame.main.GameConfig;

/**
 * The first screen after the splash: asks whether the sound is on. profile is the highlighted
 * answer, 0 "Có" and 1 "Không".
 */
public final class MainMenuScreen extends BaseScreen {
	private static final String[] answers = { "Có", "Không" };
	private Image background = ImageLoader.getImage("mmbg");
	/**
	 * A copy that only the keys change here; GameConfig.profile changes only through the left soft
	 * key.
	 */
	private int profile = GameConfig.profile;

	public MainMenuScreen() {
		this.leftCommand = new Option("Chọn", new ApplyProfileAction(this));
		this.rightCommand = createRightCommand(this);
	}

	protected final void paintContent(Graphics graphics) {
		graphics.drawImage(this.background, this.screenWidth >> 1, this.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
		int lineHeight = TextLayout.layout.getLineHeight();
		// With a line height of 16 on a 320 px screen, the question is drawn at y 128 and the
		// answers at 150 and 172.
		int y = this.screenHeight / 2 - 2 * lineHeight;
		graphics.setColor(0);
		TextLayout.layout.drawString(graphics, "Bật âm thanh?", this.screenWidth / 2, y, 1);
		for (int answer = 0; answer < answers.length; ++answer) {
			y += lineHeight + 6;
			if (answer == this.profile) {
				graphics.setColor(47871);
				// The highlight spans the middle half of the screen's width and extends 2 px above
				// and below the line.
				graphics.fillRect(this.screenWidth / 4, y - 2, this.screenWidth / 2, lineHeight + 4);
			}
			graphics.setColor(0);
			TextLayout.layout.drawString(graphics, answers[answer], this.screenWidth / 2, y, 1);
		}
	}

	public final void keyPressed(int key) {
		super.keyPressed(key);
		// up and left go to "Có", down and right to "Không"
		if (key == 12 || key == 14) {
			this.profile = 0;
		} else if (key == 13 || key == 15) {
			this.profile = 1;
		}
	}

	/**
	 * "Tắt" turns the sound off while it is on; once it is off the key has no action, which
	 * BaseScreen ignores.
	 */
	static Option createRightCommand(MainMenuScreen screen) {
		return new Option("Tắt", GameConfig.active ? new SetRightCommandAction(screen) : null);
	}

	static int currentProfile(MainMenuScreen screen) {
		// Returns the highlighted answer, which may not have been saved to GameConfig yet.
		return screen.profile;
	}
}
