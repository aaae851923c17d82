/*
 * Opens a quit confirmation dialog whose confirm option runs ExitGameCommand and whose cancel
 * option runs CloseCommand.
 */
package unnamed;

class ExitPromptCommand extends com.zendator.smsgame.main.CommandAction {
	ExitPromptCommand(MenuScreen screen) {
	}

	public final void perform() {
		Game.showDialog("Chú ý", "Bạn có muốn thoát khỏi trò chơi không?", "Đồng ý", new ExitGameCommand(this), "Không",
				new CloseCommand(this), 1);
	}
}
