/*
 * Passes the stored screen to EnvelopeGameScreen.showLevelMenu whenever the command runs.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class DelegateAction extends CommandAction {

   private EnvelopeGameScreen owner;


   DelegateAction(EnvelopeGameScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      EnvelopeGameScreen.showLevelMenu(this.owner);
   }
}
