/*
 * Shows a text dialog describing a chat app, with a back option that returns to the menu and a
 * download option that runs DownloadCommand.
 */
package unnamed;

class ChatInfoCommand extends com.zendator.smsgame.main.CommandAction {
	public final void perform() {
		BaseScreen dialog = new TextDialog("Chat Lumi",
				"Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...");
		dialog.rightCommand = new Option("Trở lại", new ReturnToMenuAction(this));
		dialog.leftCommand = new Option("Tải về", new DownloadCommand(this));
		Game.show(dialog);
	}
}
