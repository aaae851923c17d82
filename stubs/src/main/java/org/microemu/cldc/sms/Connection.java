/*
 * Stand-in for the phone's SMS stack and network and for the game's short-code server, which
 * can't be had here. MicroEmulator's Connector loads this class for an "sms://" URL:
 * "sms://:17515" listens on port 17515, "sms://8531" sends to 8531. A sent message is printed and
 * kept in sent. The short-code server answers unpaid: nothing ever arrives by itself, only what a
 * test's call to deliver sends. A test that sets offline makes send fail as with no network.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
	/** "SMS to <number>: <text>" for each message sent, oldest first. */
	public static final Vector<String> sent = new Vector<>();
	/** Set by a test only: no network, so send throws IOException. */
	public static volatile boolean offline;
	private static final Vector<Connection> open = new Vector<>();
	/** Messages delivered and not yet received, each with the port it was sent to. */
	private static final Vector<Object[]> inbox = new Vector<>();

	private String url;

	public javax.microedition.io.Connection open(String name) {
		this.url = name;
		open.add(this);
		return this;
	}

	public Message newMessage(String type) {
		// The type argument is ignored and a text message always comes back, whereas JSR-120 gives
		// a BinaryMessage for the binary type.
		Message message = new Text();
		message.setAddress(this.url);
		return message;
	}

	public void send(Message message) throws IOException {
		if (offline) {
			throw new IOException("No network");
		}
		// Only text messages can be sent here, since the cast throws on a binary one, which
		// JSR-120 would send.
		String line = "SMS to " + message.getAddress().substring("sms://".length()) + ": "
				+ ((TextMessage) message).getPayloadText();
		System.out.println(line);
		sent.add(line);
	}

	/** Waits until a message is delivered to this connection's port. */
	public Message receive() throws IOException {
		synchronized (inbox) {
			while (open.contains(this)) {
				for (Object[] item : inbox) {
					if (item[0].equals(this.url)) {
						inbox.remove(item);
						return (Message) item[1];
					}
				}
				try {
					inbox.wait();
				} catch (InterruptedException e) {
					throw new IOException(e.toString());
				}
			}
		}
		throw new IOException("Connection closed");
	}

	public void close() {
		synchronized (inbox) {
			open.remove(this);
			inbox.notifyAll();
		}
	}

	/** True while a connection listens on the port. */
	public static boolean listening(int port) {
		for (Connection connection : open) {
			if (connection.url.equals("sms://:" + port)) {
				return true;
			}
		}
		return false;
	}

	/** A test's call: a text SMS arrives at the port. */
	public static void deliver(int port, String text) {
		Text message = new Text();
		message.setPayloadText(text);
		deliver(port, message);
	}

	/** A test's call: a binary SMS with these bytes arrives at the port. */
	public static void deliver(int port, final byte[] data) {
		deliver(port, new Binary(data));
	}

	private static void deliver(int port, Message message) {
		synchronized (inbox) {
			// A delivered message keeps a null address, unlike JSR-120, where a received message
			// carries the sender's address.
			inbox.add(new Object[] { "sms://:" + port, message });
			inbox.notifyAll();
		}
	}

	private static class Sms implements Message {
		private String address;

		public String getAddress() {
			return this.address;
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}

	private static class Text extends Sms implements TextMessage {
		private String text;

		public String getPayloadText() {
			return this.text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}

	private static class Binary extends Sms implements BinaryMessage {
		private final byte[] data;

		Binary(byte[] data) {
			this.data = data;
		}

		public byte[] getPayloadData() {
			return this.data;
		}
	}
}
