/*
 * Shows an information dialog with a single OK option, which runs ReturnCommand to go back through
 * Game.goBack.
 */
package unnamed;

class InfoCommand extends com.zendator.smsgame.main.CommandAction {
	public final void perform() {
		BaseScreen dialog = new TextDialog("Thông tin", "Game được cung cấp bởi ExampleSoft Ltd.");
		dialog.leftCommand = new Option("Đồng ý", new ReturnCommand(this));
		Game.show(dialog);
	}
}
