/*
 * A dialog key action that closes whatever dialog is open; it keeps no state of its own.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class DismissAction extends CommandAction {

   DismissAction(SmsManager owner) {
   }

   /**
    * Closes the error dialog. The owner is not kept.
    */
   public final void perform() {
      Game.closeDialog();
   }
}
