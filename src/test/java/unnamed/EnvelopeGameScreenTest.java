/*
 * Plays whole envelope rounds in the emulator. A round SMS is delivered and the offer accepted;
 * the tests then press keys or tap, and watch the screen's private fields through reflection. They
 * cover a win that sends the confirmation SMS, a loss that opens the winner, and the round's menu,
 * which either replays the round or leaves it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class EnvelopeGameScreenTest {
	private EnvelopeGameScreen round;
	private SpeechBubble winner;

	private Object field(String name) throws Exception {
		// The names passed in must match EnvelopeGameScreen's private fields.
		Field field = EnvelopeGameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(this.round);
	}

	private SpeechBubble[] envelopes() throws Exception {
		return (SpeechBubble[]) this.field("envelopes");
	}

	private void waitForState(int state) throws Exception {
		// state is a byte, so the field comes back as a Byte before the int comparison.
		Phone.waitFor(() -> ((Byte) this.field("state")) == state);
	}

	/** The round SMS, its "Bắt đầu", and the cards shown open. */
	private void startRound() throws Exception {
		Phone.toMenu();
		// 17515 is the port the game listens on, as GameMIDletTest checks.
		Connection.deliver(17515, SmsTest.ROUND);
		Phone.dialog(SmsTest.OFFER);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof EnvelopeGameScreen);
		assertTrue(Game.isPlaying);
		this.round = (EnvelopeGameScreen) Game.screen;
		this.winner = (SpeechBubble) this.field("winner");
		// The round begins by opening every card, which leaves all three envelopes in state 0.
		this.waitForOpen();
	}

	private void waitForOpen() throws Exception {
		Phone.waitFor(() -> {
			for (SpeechBubble envelope : this.envelopes()) {
				if (envelope.getState() != 0) {
					return false;
				}
			}
			return true;
		});
	}

	/** After the shuffle: the same winner alone, and the envelopes in the order of position. */
	private int waitForPick() throws Exception {
		this.waitForState(3);
		SpeechBubble[] envelopes = this.envelopes();
		int winning = -1;
		for (int i = 0; i < 3; ++i) {
			if (envelopes[i].isActive()) {
				assertEquals(-1, winning);
				winning = i;
			}
			// Strictly rising posX confirms that after the shuffle the array still lists the
			// envelopes from left to right.
			assertTrue(i == 0 || envelopes[i - 1].posX < envelopes[i].posX);
		}
		assertSame(this.winner, envelopes[winning]);
		return winning;
	}

	@Test
	public void aWonRoundConfirmsBySmsThenShowsTheMenu() throws Exception {
		this.startRound();
		int winning = this.waitForPick();
		// The cursor starts on the middle column, so a single left or right press reaches the
		// winner.
		if (winning != 1) {
			Phone.pressAction(winning == 0 ? Canvas.LEFT : Canvas.RIGHT);
		}
		Phone.pressAction(Canvas.FIRE);
		Phone.dialog("Đã gửi tin nhắn xác nhận thành công lên tổng đài. Vui lòng đợi tin nhắn kết quả phản hồi.");
		// The confirmation is the last SMS that the emulator's connection recorded.
		assertEquals("SMS to 8031: LIXIOLA v2 a5 c12345 pnull e", Connection.sent.lastElement());
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof MenuScreen && Game.dialog == null);
		assertFalse(Game.isPlaying);
	}

	@Test
	public void aLostRoundOpensTheWinnerThenTheMenuTakesARoundAgain() throws Exception {
		this.startRound();
		// Picks the next column over, which can never be the winner.
		SpeechBubble picked = this.envelopes()[(this.waitForPick() + 1) % 3];
		// A tap at the envelope's centre, 10 px below its top, falls inside its hit box.
		Game.current().pointerPressed(picked.posX / 100 - Game.cameraX, picked.posY / 100 - Game.cameraY + 10);
		Phone.dialog("Rất tiếc! Phong bao bạn chọn không có thưởng.");
		assertEquals(0, picked.getState());
		assertEquals(0, this.winner.getState());
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof MenuScreen && !Game.isPlaying);
		// With isPlaying cleared, a new round SMS is offered again.
		Connection.deliver(17515, SmsTest.ROUND);
		Phone.dialog(SmsTest.OFFER);
	}

	@Test
	public void theRoundsMenuShowsTheCardsAgainOrLeaves() throws Exception {
		this.startRound();
		this.waitForState(2);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.dialog("Bạn có muốn xem lại các phong bao?");
		// While the menu dialog is open the round is not updated, so its timer must stand still
		// over 200 ms, or four frames.
		Object timer = this.field("timer");
		Thread.sleep(200);
		assertEquals(timer, this.field("timer"));
		// Xem lại restarts the round at state 1 with the same cards, which then open and shuffle
		// again.
		Phone.press(Phone.LEFT_SOFT);
		this.waitForState(1);
		this.waitForOpen();
		this.waitForState(2);
		this.waitForPick();
		Phone.press(Phone.RIGHT_SOFT);
		Phone.dialog("Bạn có muốn xem lại các phong bao?");
		// Thoát ends the round and returns to the menu.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(() -> Game.screen instanceof MenuScreen && !Game.isPlaying);
	}
}
