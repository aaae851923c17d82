/*
 * Closes the dialog currently shown by Game and does nothing else.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ResetAction extends CommandAction {

   ResetAction(SmsSender owner) {
   }

   public final void perform() {
      Game.closeDialog();
   }
}
