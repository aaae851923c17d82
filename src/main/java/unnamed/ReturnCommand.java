/*
 * Goes back through Game.goBack; InfoCommand uses it as the OK option of its dialog.
 */
package unnamed;

class ReturnCommand extends com.zendator.smsgame.main.CommandAction {
	ReturnCommand(InfoCommand infoCommand) {
	}

	public final void perform() {
		Game.goBack();
	}
}
