/*
 * Runs the one canvas, which holds the current screen, the screen before it and an optional
 * dialog, all in static fields. A thread started by the first current() call updates whichever of
 * dialog or screen is active every 50 ms and then asks for a repaint. Pointer events go to that
 * same active one under the same lock. Key presses are only recorded into keyHeld and keyTimers by
 * keyIndex. show, goBack and the dialog helpers change what is displayed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.zendator.smsgame.main.CommandAction;

/**
 * The game's canvas. Its thread updates the open dialog, or the screen when none is open, every
 * 50 ms and repaints; the dialog is painted over the screen.
 */
public final class Game extends Canvas implements Runnable {
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static int designWidth = 240;
	public static int designHeight = 320;
	public static int offsetX;
	public static int offsetY;
	public static int cameraX;
	public static int cameraY;
	/**
	 * Indexed by the values keyIndex returns, 0 to 18.
	 */
	public static boolean[] keyHeld = new boolean[21];
	public static int[] keyTimers = new int[21];
	public static boolean ready;
	public static boolean isPlaying;
	/**
	 * Where the SMS exchange stands: 0 once a round SMS came, 1 while an SMS is on its way.
	 */
	public static int gameState;
	/**
	 * The line drawn on the winning card.
	 */
	public static String bubbleText = "Trúng thưởng";
	/**
	 * Volatile because both the game thread and the event thread read and replace these fields.
	 */
	static volatile BaseScreen screen;
	static volatile BaseScreen dialog;
	/**
	 * Only show and goBack change this field, and it holds at most one screen to return to.
	 */
	private static BaseScreen previous;
	private static Game instance;

	private Game() {
		setFullScreenMode(true);
		// The update thread starts inside the constructor, so its loop may run before current()
		// returns.
		new Thread(this).start();
	}

	public static Game current() {
		// The canvas is created on first use, and later calls return the same one.
		if (instance == null) {
			instance = new Game();
		}
		return instance;
	}

	public final void run() {
		ready = true;
		while (true) {
			// Locking the canvas keeps an update from overlapping the synchronized pointer
			// handlers, which run on the event thread.
			synchronized (this) {
				active().update();
			}
			// repaint only asks for a paint; paint then runs later on the event thread, outside
			// this lock.
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	private static BaseScreen active() {
		// dialog is read once into a local, because another thread may clear it between the test
		// and the use.
		BaseScreen open = dialog;
		return open != null ? open : screen;
	}

	protected final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		// screen is painted without a null check, so it must be set before the first paint; any
		// dialog is drawn on top.
		screen.paint(graphics);
		BaseScreen open = dialog;
		if (open != null) {
			open.paint(graphics);
		}
	}

	protected final void keyPressed(int keyCode) {
		int key = keyIndex(keyCode);
		if (key >= 0) {
			keyHeld[key] = true;
			// A press marks the key held and sets its timer to 1; a release only sets the timer
			// back to 0.
			keyTimers[key] = 1;
		}
	}

	protected final void keyReleased(int keyCode) {
		int key = keyIndex(keyCode);
		if (key >= 0) {
			keyTimers[key] = 0;
		}
	}

	/**
	 * 0 to 9 the digits, 10 '*', 11 '#', 12 to 16 up, down, left, right and fire, 17 and 18 the
	 * left and right soft keys; -1 for any other key.
	 */
	private int keyIndex(int keyCode) {
		// Digits and soft keys are tested before getGameAction. A digit that the phone also maps
		// to a direction therefore still gives its digit: KEY_NUM2 gives 2, not 12.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return keyCode - KEY_NUM0;
		}
		if (keyCode == KEY_STAR) {
			return 10;
		}
		if (keyCode == KEY_POUND) {
			return 11;
		}
		// These are the soft key codes that Phone's LEFT_SOFT and RIGHT_SOFT use as well.
		if (keyCode == -6) {
			return 17;
		}
		if (keyCode == -7) {
			return 18;
		}
		switch (getGameAction(keyCode)) {
		case UP:
			return 12;
		case DOWN:
			return 13;
		case LEFT:
			return 14;
		case RIGHT:
			return 15;
		case FIRE:
			return 16;
		}
		return -1;
	}

	protected final synchronized void pointerPressed(int x, int y) {
		active().pointerPressed(x, y);
	}

	protected final synchronized void pointerDragged(int x, int y) {
		// Only the y coordinate is passed on to the screen.
		active().pointerDragged(y);
	}

	public static void reset() {
		for (int key = 0; key < 21; ++key) {
			keyHeld[key] = false;
			keyTimers[key] = 0;
		}
	}

	/**
	 * The screen before is kept for goBack; the one before that is dropped for good.
	 */
	public static void show(BaseScreen next) {
		// Showing a screen always closes any open dialog first.
		closeDialog();
		if (previous != null) {
			// The screen two steps back is destroyed. After show(A), show(B), show(C), A has been
			// destroyed and B is kept.
			previous.destroy();
		}
		previous = screen;
		screen = next;
	}

	public static void goBack() {
		closeDialog();
		screen.destroy();
		screen = previous;
		// Only one step back is possible until the next show.
		previous = null;
	}

	public static void showMainMenu() {
		// isPlaying is cleared here, and that lets a new round SMS be offered again.
		isPlaying = false;
		show(new MenuScreen(new CommandAction[] { new PlayCommand(), new InfoCommand(), new ChatInfoCommand(),
				new OpenWebsiteAction() }));
	}

	public static void showDialog(String title, String message, String label, CommandAction action, int type) {
		// A new dialog replaces any dialog that is already open.
		dialog = new ChoiceDialog(title, message, new String[] { label }, new CommandAction[] { action }, type);
	}

	public static void showDialog(String title, String message, String label1, CommandAction action1,
			String label2, CommandAction action2, int type) {
		dialog = new ChoiceDialog(title, message, new String[] { label1, label2 },
				new CommandAction[] { action1, action2 }, type);
	}

	/**
	 * A notice with no soft keys, such as the one shown while an SMS is sent.
	 */
	public static void showMessage(String title, String message) {
		dialog = new ChoiceDialog(title, message, null, null, 1);
	}

	public static void closeDialog() {
		dialog = null;
	}

	/**
	 * Makes way for a dialog that an SMS brings: no dialog stays open and no key is held.
	 */
	public static void prepareDialog() {
		closeDialog();
		reset();
	}

	public static void beginSending() {
		gameState = 1;
	}

	/**
	 * Starts the envelope round that the round SMS offered.
	 */
	public static void startRound(int amount, String reward, String code) {
		isPlaying = true;
		show(new EnvelopeGameScreen(amount, code));
	}
}
