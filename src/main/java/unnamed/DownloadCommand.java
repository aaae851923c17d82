/*
 * Opens the chat app's download descriptor through GameMIDlet.openUrl, which ends the MIDlet once
 * the platform accepts the request.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

class DownloadCommand extends com.zendator.smsgame.main.CommandAction {
	DownloadCommand(ChatInfoCommand chatInfoCommand) {
	}

	public final void perform() {
		GameMIDlet.getInstance().openUrl("http://chat.example/app/Chat.jad");
	}
}
