/*
 * Holds one leaf's position and moves it 2 px down each frame with a sideways drift that may flip.
 * isFinished tells the owner when the leaf has passed the bottom of the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A leaf that starts at a random x above the top of the screen and falls with a little sideways
 * drift.
 */
final class FallingLeaf {
	private int x = RandomSource.nextRandom(Game.screenWidth);
	private int y = -6;
	/**
	 * drift is -1, 0 or 1; a drift of 0 stays 0 when flipped, so such a leaf falls straight down.
	 */
	private int drift = RandomSource.nextRandom(3) - 1;

	final void update() {
		this.y += 2;
		this.x += this.drift;
		// On about one frame in ten the drift changes direction.
		if (RandomSource.nextRandom(10) == 0) {
			this.drift = -this.drift;
		}
	}

	final void paint(Graphics graphics) {
		graphics.setColor(14721024);
		graphics.fillArc(this.x, this.y, 7, 4, 0, 360);
	}

	final boolean isFinished() {
		return this.y > Game.screenHeight;
	}
}
