/*
 * Runnable that waits until Game.ready is set, then blocks for one message on the given connection
 * and passes its text to the listener. Each run handles a single message. A text payload is passed
 * as is, and a binary payload is turned into a String first.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver implements Runnable {
	private String address;
	private Message message;
	private MessageConnection connection;
	private String text = "";
	private MessageHandler listener;

	public SmsReceiver(MessageHandler listener, MessageConnection connection) {
		this.connection = connection;
		this.listener = listener;
	}

	public final void run() {
		// Polls every 100 ms so that no message reaches the listener before the game is ready.
		while (!Game.ready) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		try {
			// receive blocks until a message arrives; an IOException ends the run silently,
			// without calling the listener.
			this.message = this.connection.receive();
			if (this.message == null) {
				return;
			}
			this.address = this.message.getAddress();
			if (this.message instanceof TextMessage) {
				this.text = ((TextMessage) this.message).getPayloadText();
				if (this.listener != null) {
					this.listener.handleMessage(this.text);
				}
			} else {
				byte[] payload = ((BinaryMessage) this.message).getPayloadData();
				// The bytes are decoded with the platform's default character encoding.
				this.text = new String(payload);
				if (this.listener == null) {
					return;
				}
				this.listener.handleMessage(this.text);
			}
		} catch (IOException e) {
		}
	}
}
