/*
 * Closes the current dialog first, then performs the wrapped action.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ConfirmAndRunAction extends CommandAction {

   private final CommandAction next;


   ConfirmAndRunAction(ConfirmSmsAction owner, CommandAction next) {
      this.next = next;
   }

   public final void perform() {
      Game.closeDialog();
      this.next.perform();
   }
}
