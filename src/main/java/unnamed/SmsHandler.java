/*
 * Moves SMS work off the caller's thread. start loops forever, creating a fresh SmsReceiver over
 * the same connection for each message. send runs one SmsSender per message, together with the
 * callback to run afterwards.
 */
package unnamed;

import javax.wireless.messaging.MessageConnection;

import com.zendator.smsgame.main.CommandAction;

/**
 * Receives the game's SMS on one thread, and sends each SMS on a thread of its own.
 */
public final class SmsHandler {
	/**
	 * An SmsReceiver takes one message a run, so it runs again and again.
	 */
	public static void start(final MessageConnection connection) {
		new Thread() {
			public final void run() {
				while (true) {
					// getInstance is called again for every message, so each receiver is handed
					// the manager as it stands at that moment.
					new SmsReceiver(SmsManager.getInstance(), connection).run();
				}
			}
		}.start();
	}

	public static void send(String text, String address, CommandAction callback) {
		// Each send gets a new thread, so the caller never waits on the network.
		new Thread(new SmsSender(text, address, callback)).start();
	}
}
