/*
 * Ends the application through GameMIDlet.exitApp; ExitPromptCommand wires it to the confirm
 * choice of its quit dialog.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

class ExitGameCommand extends com.zendator.smsgame.main.CommandAction {
	ExitGameCommand(ExitPromptCommand prompt) {
	}

	public final void perform() {
		GameMIDlet.getInstance().exitApp();
	}
}
