/*
 * Stand-in for the JSR-120 Wireless Messaging API, which no registry serves: only the members
 * that the game calls. The phone's SMS stack behind it is org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

public interface Message {
	String getAddress();

	void setAddress(String address);
}
