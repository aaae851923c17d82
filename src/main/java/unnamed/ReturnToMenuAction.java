/*
 * Sends the game back to the main menu whenever the command runs.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ReturnToMenuAction extends CommandAction {

   ReturnToMenuAction(ChatInfoCommand owner) {
   }

   public final void perform() {
      Game.showMainMenu();
   }
}
