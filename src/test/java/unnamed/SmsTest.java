/*
 * Exercises the SMS side through the emulator's Connection. The play entry sends a request, a
 * failed send shows an error, and received texts are parsed into a round offer, ignored or
 * rejected. ROUND and OFFER are a round SMS and the offer it should produce, and
 * EnvelopeGameScreenTest uses them too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {
	static final String ROUND = "LIXIOLA a3 c12345 \"lThẻ cào 10.000đ\"";
	static final String OFFER = "Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: Thẻ cào 10.000đ";

	/** The text that the open dialog draws. */
	private static String drawn() {
		final StringBuffer text = new StringBuffer();
		// A Graphics that draws nothing and records each string, so the dialog's wrapped text can
		// be searched.
		Game.dialog.paintContent(new Graphics() {
			public void setColor(int rgb) {
			}

			public void setFont(Font font) {
			}

			public void fillRect(int x, int y, int width, int height) {
			}

			public void drawRect(int x, int y, int width, int height) {
			}

			public void drawLine(int x1, int y1, int x2, int y2) {
			}

			public void drawString(String line, int x, int y, int anchor) {
				text.append(line);
			}
		});
		return text.toString();
	}

	@After
	public void network() {
		// Each test turns the network back on for the next one.
		Connection.offline = false;
	}

	@Test
	public void playAsksForARoundBySms() throws Exception {
		Phone.toMenu();
		// the stand-in can't record the SMS while the test holds its list, so the notice stays
		synchronized (Connection.sent) {
			Phone.pressAction(Canvas.FIRE);
			Phone.dialog("Đang gửi tin nhắn SMS");
		}
		// Once the send finishes, its callback closes the notice.
		Phone.waitFor(() -> Game.dialog == null);
		assertEquals("SMS to 8531: LIXIOLA v2 a4 dOLA pnull e", Connection.sent.lastElement());
	}

	@Test
	public void noNetworkShowsAnErrorThatItsKeyCloses() throws Exception {
		// With offline set, sending fails and the game shows its error dialog.
		Connection.offline = true;
		Phone.toMenu();
		Phone.pressAction(Canvas.FIRE);
		Phone.dialog("Không thể gửi tin SMS");
		// The error dialog's left soft key closes it.
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.dialog == null);
	}

	@Test
	public void roundSmsAsTextOrBinaryOffersTheRound() throws Exception {
		Phone.toMenu();
		Connection.deliver(17515, ROUND);
		TextDialog offer = Phone.dialog(OFFER);
		assertEquals("Chú ý", offer.title);
		assertEquals("Bắt đầu", offer.leftCommand.label);
		assertTrue(drawn().contains("10.000đ"));
		// Closing the first offer lets the next offer be told apart from it.
		Game.closeDialog();
		// another prize of the same length is drawn, not the last one
		Connection.deliver(17515, ROUND.replace('1', '2').getBytes());
		Phone.dialog(OFFER.replace('1', '2'));
		assertTrue(drawn().contains("20.000đ"));
	}

	@Test
	public void otherSmsIsIgnoredABadOneGivesAnErrorAndARoundOneWaitsForTheRound() throws Exception {
		Phone.toMenu();
		// An SMS without the game's prefix opens no dialog.
		SmsManager.getInstance().handleMessage("HELLO a3 c12345");
		assertNull(Game.dialog);
		// A game SMS that cannot be parsed brings an error dialog titled Có lỗi.
		SmsManager.getInstance().handleMessage("LIXIOLA ax");
		assertEquals("Có lỗi", Phone.dialog("Tin sai cú pháp").title);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.dialog == null);
		SmsManager.getInstance().handleMessage(ROUND);
		Phone.dialog(OFFER);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.isPlaying && Game.dialog == null);
		// While a round is being played, a second round SMS is ignored.
		SmsManager.getInstance().handleMessage(ROUND);
		assertNull(Game.dialog);
	}
}
