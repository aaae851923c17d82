/*
 * Splash canvas that shows a logo on white and reveals it outward from its centre in stripes, on a
 * thread the constructor starts. run draws a frame every 50 ms until 61 frames have passed or a
 * key press or pointer release clears running. It then computes Game's screen offsets and calls
 * GameMIDlet.startGame, which replaces this canvas. Game.screenWidth and screenHeight are
 * refreshed every frame because the offsets are derived from them.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashScreen extends GameCanvas implements Runnable {
	public final void run() {
		while (this.running) {
			this.drawFrame();
			// While stripes remain, white rectangles hide everything except a band around centerY
			// that is stripeSize tall, plus one stripeSize above and below for each stripeIndex.
			// The stripes at the band's edges are covered by strips stripeSize/2 - stripeOffset
			// tall, which shrink as stripeOffset grows.
			if (this.stripeIndex < this.stripeCount) {
				this.centerY = this.height / 2 - this.logoOffset;
				this.graphics.setColor(16777215);
				this.graphics.fillRect(0, 0, this.width,
						this.centerY - this.stripeSize / 2 - this.stripeIndex * this.stripeSize);
				this.graphics.fillRect(0, this.centerY + this.stripeSize / 2 + this.stripeIndex * this.stripeSize,
						this.width, this.height - this.centerY + this.stripeSize / 2 + this.stripeIndex * this.stripeSize);
				this.graphics.fillRect(0, this.centerY - this.stripeSize / 2 - this.stripeIndex * this.stripeSize,
						this.width, this.stripeSize / 2 - this.stripeOffset);
				this.graphics.fillRect(0, this.centerY - this.stripeSize / 2 - this.stripeIndex * this.stripeSize
						+ 10 - (this.stripeSize / 2 - this.stripeOffset), this.width, this.stripeSize / 2 - this.stripeOffset);
				this.graphics.fillRect(0, this.centerY - this.stripeSize / 2 + this.stripeIndex * this.stripeSize,
						this.width, this.stripeSize / 2 - this.stripeOffset);
				this.graphics.fillRect(0, this.centerY - this.stripeSize / 2 + this.stripeIndex * this.stripeSize
						+ 10 - (this.stripeSize / 2 - this.stripeOffset), this.width, this.stripeSize / 2 - this.stripeOffset);
				this.stripeOffset += this.stripeStep;
				// With stripeSize 10 and a step of 1, stripeOffset climbs to 5, then resets to 0
				// and stripeIndex advances. Each stripe therefore takes five frames, or four for
				// the first, which starts at 1.
				if (this.stripeOffset >= this.stripeSize / 2 || this.stripeOffset <= 0) {
					if (this.scrollPhase >= 0) {
						this.stripeOffset = 0;
						++this.stripeIndex;
						this.stripeStep = 1;
						this.scrollPhase = 0;
					} else {
						++this.scrollPhase;
						this.stripeStep = -this.stripeStep;
					}
				}
			}
			this.flushGraphics();
			++this.frameCount;
			if (this.frameCount > 0) {
				this.busy = false;
			}
			// 61 frames with a 50 ms sleep each keep the splash up for at least about three
			// seconds unless input ends it sooner.
			if (this.frameCount > 60) {
				this.running = false;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Game.screenWidth = this.getWidth();
			Game.screenHeight = this.getHeight();
		}
		this.drawFrame();
		this.flushGraphics();
		// The offsets centre the design area on the screen: a 240-pixel design width on a
		// 176-pixel screen gives offsetX 32, and a design smaller than the screen gives a negative
		// offset.
		Game.offsetY = (Game.designHeight - Game.screenHeight) / 2;
		Game.offsetX = (Game.designWidth - Game.screenWidth) / 2;
		GameMIDlet.startGame();
		Game.reset();
		this.logo = null;

		// The offsets are computed again after startGame and Game.reset have run, here with a
		// right shift in place of division by two.
		Game.offsetY = Game.designHeight - Game.screenHeight >> 1;
		Game.offsetX = Game.designWidth - Game.screenWidth >> 1;
	}

	private void drawFrame() {
		this.width = this.getWidth();
		this.height = this.getHeight();
		this.graphics.setClip(0, 0, this.width, this.height);
		this.graphics.setColor(16777215);
		this.graphics.fillRect(0, 0, this.width, this.height);
		// The logo sits logoOffset pixels above the centre, and run uses the same centerY for the
		// stripe band.
		this.graphics.drawImage(this.logo, this.width / 2, this.height / 2 - this.logoOffset, Graphics.HCENTER | Graphics.VCENTER);
	}

	public SplashScreen() {
		// Passing false keeps key events flowing to keyPressed, and full-screen mode is set before
		// the size is read.
		super(false);
		setFullScreenMode(true);
		this.graphics = this.getGraphics();
		this.logo = ImageLoader.getImage("asao");
		this.width = this.getWidth();
		this.height = this.getHeight();
		this.logoOffset = this.logo.getHeight() / 5;
		// Replaces the field default of 160 / stripeSize; for example, a 60-pixel logo gives 60 /
		// 2 / 10 + 1 = 4 stripes.
		this.stripeCount = this.logo.getHeight() / 2 / this.stripeSize + 1;
		// The thread is started last so that run sees the graphics, logo and sizes already set.
		new Thread(this).start();
	}

	protected final void keyPressed(int keycode) {
		this.getKeyCode(FIRE);
		// Any key ends the splash, and run notices the cleared flag at its next loop check, within
		// one frame.
		this.running = false;
	}

	protected final void pointerReleased(int x, int y) {
		this.running = false;
	}

	private Image logo;
	private boolean running = true;
	private boolean busy = false;
	private Graphics graphics;
	private int width;
	private int height;
	private int frameCount = 0;
	private int logoOffset;
	private int stripeIndex = 0;
	private int scrollIndex = 0;
	private int scrollPhase = 0;
	/**
	 * Height in pixels of each reveal stripe; stripeCount and the edge strips are derived from it.
	 */
	private int stripeSize = 10;
	private int stripeOffset = 1;
	private int centerY;
	private int stripeStep = 1;
	private int stripeCount = 160 / this.stripeSize;
}
