package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {
	static final String ROUND = "LIXIOLA a3 c12345 \"lThẻ cào 10.000đ\"";
	static final String OFFER = "Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: Thẻ cào 10.000đ";

	@After
	public void network() {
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
		Phone.waitFor(() -> Game.dialog == null);
		assertEquals("SMS to 8531: LIXIOLA v2 a4 dOLA pnull e", Connection.sent.lastElement());
	}

	@Test
	public void noNetworkShowsAnErrorThatItsKeyCloses() throws Exception {
		Connection.offline = true;
		Phone.toMenu();
		Phone.pressAction(Canvas.FIRE);
		Phone.dialog("Không thể gửi tin SMS");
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
		Game.closeDialog();
		Connection.deliver(17515, ROUND.getBytes());
		Phone.dialog(OFFER);
	}

	@Test
	public void otherSmsIsIgnoredABadOneGivesAnErrorAndARoundOneWaitsForTheRound() throws Exception {
		Phone.toMenu();
		SmsManager.getInstance().handleMessage("HELLO a3 c12345");
		assertNull(Game.dialog);
		SmsManager.getInstance().handleMessage("LIXIOLA ax");
		assertEquals("Có lỗi", Phone.dialog("Tin sai cú pháp").title);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.dialog == null);
		SmsManager.getInstance().handleMessage(ROUND);
		Phone.dialog(OFFER);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Game.isPlaying && Game.dialog == null);
		SmsManager.getInstance().handleMessage(ROUND);
		assertNull(Game.dialog);
	}
}
