package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ShowDialogAction extends CommandAction {

   private final int type;
   private final String title;
   private final String message;


   ShowDialogAction(SmsManager owner, int type, String title, String message) {
      this.type = type;
      this.title = title;
      this.message = message;
   }

   /**
    * Any open dialog is closed before this one is shown, so only the new dialog stays visible.
    */
   public final void perform() {
      Game.closeDialog();
      Game.showDialog(this.type, this.title, this.message);
   }
}
