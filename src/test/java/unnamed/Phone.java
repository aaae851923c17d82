/*
 * Drives the real game in MicroEmulator's Headless from JUnit. start launches the MIDlet and gets
 * past the splash; press feeds key codes straight to the canvas; waitFor polls a condition until
 * it holds. Game keeps its screens in static fields that survive across starts, which is why start
 * compares against the screen it saw before.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * Starts the game in MicroEmulator's Headless inside the test's JVM, presses its keys and waits
 * for what they do.
 */
final class Phone {
	/**
	 * The soft key codes that Game.keyIndex maps to 17 and 18.
	 */
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	/** Starts the MIDlet anew, as the phone does, and waits for its first screen. */
	static MainMenuScreen start() throws Exception {
		final BaseScreen before = Game.screen;
		// The system class loader lets the test see the MIDlet's own static Game fields, and 240
		// by 320 matches Game's default sizes.
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
				"com.zendator.smsgame.main.GameMIDlet" });
		final Display display = Display.getDisplay(GameMIDlet.getInstance());
		waitFor(() -> display.getCurrent() instanceof SplashScreen);
		// a key ends the splash
		((SplashScreen) display.getCurrent()).keyPressed(0);
		waitFor(() -> Game.screen != before && Game.screen instanceof MainMenuScreen);
		return (MainMenuScreen) Game.screen;
	}

	/** Starts the MIDlet and takes the first screen's "Chọn" to the main menu. */
	static MenuScreen toMenu() throws Exception {
		start();
		press(LEFT_SOFT);
		waitFor(() -> Game.screen instanceof MenuScreen);
		return (MenuScreen) Game.screen;
	}

	/** A key pressed and let go; the game takes it on its next frame. */
	static void press(int keyCode) throws InterruptedException {
		Game.current().keyPressed(keyCode);
		Game.current().keyReleased(keyCode);
		// 120 ms is more than two 50 ms frames, so the game has taken the press before the test
		// moves on.
		Thread.sleep(120);
	}

	/** A key of a game action, such as Canvas.DOWN. */
	static void pressAction(int gameAction) throws InterruptedException {
		press(Game.current().getKeyCode(gameAction));
	}

	/** Waits for the open dialog to show this message, and returns it. */
	static TextDialog dialog(final String message) throws Exception {
		// The cast assumes that the open dialog is a TextDialog.
		waitFor(() -> Game.dialog != null && ((TextDialog) Game.dialog).message.equals(message));
		return (TextDialog) Game.dialog;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls at most 400 times, 25 ms apart, for about 10 s; after that the assert fails
		// instead of the test hanging.
		for (int i = 0; i < 400 && !condition.call(); ++i) {
			Thread.sleep(25);
		}
		assertTrue(condition.call());
	}
}
