/*
 * A single-method callback that receives the text of each incoming SMS.
 */
package unnamed;

/**
 * Takes the text of a received SMS.
 */
public interface MessageHandler {
	void handleMessage(String text);
}
