/*
 * Shows a notice dialog with one button whose action closes the dialog and then runs the stored
 * callback.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ConfirmSmsAction extends CommandAction {

   private final CommandAction callback;


   ConfirmSmsAction(CommandAction callback) {
      this.callback = callback;
   }

   public final void perform() {
      Game.showDialog("Chú ý", "Đã gửi tin nhắn xác nhận thành công lên tổng đài. Vui lòng đợi tin nhắn kết quả phản hồi.", "Đồng ý", new ConfirmAndRunAction(this, this.callback), 1);
   }
}
