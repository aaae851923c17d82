/*
 * Dismisses the current dialog through Game.closeDialog; it is the "No" choice of the exit prompt.
 */
package unnamed;

class CloseCommand extends com.zendator.smsgame.main.CommandAction {
	CloseCommand(ExitPromptCommand prompt) {
	}

	public final void perform() {
		Game.closeDialog();
	}
}
