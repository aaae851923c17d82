/*
 * Walks the first screen and the main menu through keys and taps in the emulator. Emulator
 * messages are collected to check which link an entry opened. A MIDlet that has ended shows up as
 * the emulator's Launcher becoming current.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;

import com.zendator.smsgame.main.GameConfig;

public class ScreensTest {
	/** What the phone was asked to do, such as opening a URL. */
	private static final Vector<String> messages = new Vector<>();

	@BeforeClass
	public static void listen() {
		// Collects every message text for the whole class, with the newest last.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
	}

	private static void assertOpenedAndEnded(String url) throws Exception {
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		assertTrue(messages.lastElement().endsWith(url));
	}

	@Test
	public void firstScreenTurnsTheSoundOffAndSavesTheAnswer() throws Exception {
		MainMenuScreen first = Phone.start();
		Phone.pressAction(Canvas.DOWN);
		assertEquals(1, MainMenuScreen.currentProfile(first));
		Phone.press(Phone.RIGHT_SOFT);
		// The sound is turned off on the game thread, so the test waits for the change.
		Phone.waitFor(() -> !GameConfig.active);
		assertNull(first.rightCommand.action);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof MenuScreen);
		// Chọn stored the highlighted answer.
		assertEquals(1, GameConfig.profile);
	}

	@Test
	public void menuKeysWrapAndRunTheSelectedEntry() throws Exception {
		MenuScreen menu = Phone.toMenu();
		// The menu lists play, info, chat and website. UP from the first entry wraps to the
		// website, and two DOWN presses then land on info.
		Phone.pressAction(Canvas.UP);
		Phone.pressAction(Canvas.DOWN);
		Phone.pressAction(Canvas.DOWN);
		Phone.pressAction(Canvas.FIRE);
		assertEquals("Thông tin", ((TextDialog) Game.screen).title);
		Phone.press(Phone.LEFT_SOFT);
		// Leaving the info page brings back the same menu object, which show kept as previous.
		Phone.waitFor(() -> Game.screen == menu);
		// On the menu the left soft key runs the entry that is still selected, info.
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof TextDialog);
		assertEquals("Thông tin", ((TextDialog) Game.screen).title);
	}

	@Test
	public void tapSelectsARowThenRunsItAndChatGoesBackToTheMenu() throws Exception {
		MenuScreen menu = Phone.toMenu();
		// the third row: the list starts at (320 - 16 - 100) / 2 + 40, 25 pixels a row
		Game.current().pointerPressed(60, 142 + 2 * 25 + 10);
		// The first tap, at y 202, only selects the row.
		assertSame(menu, Game.screen);
		// A second tap on the row that is already selected runs it.
		Game.current().pointerPressed(60, 142 + 2 * 25 + 10);
		assertEquals("Chat Lumi", ((TextDialog) Game.screen).title);
		Phone.press(Phone.RIGHT_SOFT);
		// Going back from the chat page builds a new MenuScreen instead of reusing the old one.
		Phone.waitFor(() -> Game.screen instanceof MenuScreen && Game.screen != menu);
	}

	@Test
	public void chatDownloadOpensTheLinkAndEnds() throws Exception {
		Phone.toMenu();
		// Two DOWN presses select the chat entry, FIRE opens its page, and that page's left soft
		// key opens the download link.
		Phone.pressAction(Canvas.DOWN);
		Phone.pressAction(Canvas.DOWN);
		Phone.pressAction(Canvas.FIRE);
		Phone.press(Phone.LEFT_SOFT);
		assertOpenedAndEnded("http://chat.example/app/Chat.jad");
	}

	@Test
	public void websiteOpensThePortalAndEnds() throws Exception {
		Phone.toMenu();
		// UP wraps to the website entry, which the left soft key then runs.
		Phone.pressAction(Canvas.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertOpenedAndEnded("http://portal.example");
	}

	@Test
	public void exitAsksFirst() throws Exception {
		Phone.toMenu();
		Phone.press(Phone.RIGHT_SOFT);
		Phone.dialog("Bạn có muốn thoát khỏi trò chơi không?");
		// The right soft key in the exit dialog cancels, and the MIDlet keeps running.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(() -> Game.dialog == null);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.dialog("Bạn có muốn thoát khỏi trò chơi không?");
		// The left soft key confirms and ends the MIDlet.
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	@Test
	public void longTextWrapsInsideTheBoxAndALongWordIsCut() throws Exception {
		Phone.start();
		String text = "Chat trên điện thoại di động với chi phí cực thấp WWWWWWWWWWWWWWWWWWWWWWWW";
		// Wraps the text into lines narrower than 100 px.
		String[] lines = TextLayout.wrapText(text, 100);
		assertTrue(lines.length > 3);
		for (int i = 0; i < lines.length; ++i) {
			assertTrue(TextLayout.layout.getStringWidth(lines[i].trim()) < 100);
		}
		// Removing spaces shows that every character is kept, so the long word is split across
		// lines rather than dropped.
		assertEquals(text.replace(" ", ""), String.join("", lines).replace(" ", ""));
	}
}
