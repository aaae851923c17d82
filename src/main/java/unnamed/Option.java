/*
 * Pairs a soft-key label with the CommandAction it runs; dialogs assign instances to their
 * leftCommand and rightCommand.
 */
package unnamed;

public final class Option {
	public String label = "";
	public com.zendator.smsgame.main.CommandAction action = null;

	public Option(String label, com.zendator.smsgame.main.CommandAction action) {
		this.label = label;
		this.action = action;
	}
}
