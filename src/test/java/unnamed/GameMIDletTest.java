package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class GameMIDletTest {
	@Test
	public void startsOnTheFirstScreenWithTheSmsPortOpen() throws Exception {
		Phone.start();
		assertTrue(Connection.listening(17515));
	}
}
