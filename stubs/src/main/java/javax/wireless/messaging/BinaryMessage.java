/*
 * Stand-in for the JSR-120 Wireless Messaging API, which no registry serves: only the members
 * that the game calls.
 */
package javax.wireless.messaging;

public interface BinaryMessage extends Message {
	byte[] getPayloadData();
}
