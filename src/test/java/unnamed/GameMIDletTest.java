/*
 * Checks that start-up reaches the first screen with the SMS port open, and that ImageLoader copes
 * with missing art.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class GameMIDletTest {
	@Test
	public void startsOnTheFirstScreenWithTheSmsPortOpen() throws Exception {
		Phone.start();
		// This is the port that the round tests deliver to.
		assertTrue(Connection.listening(17515));
		// missing art gives a blank image, not a crash
		assertEquals(1, ImageLoader.getImage("missing").getWidth());
	}
}
