/*
 * Stores the owner screen's current profile in GameConfig.profile, then sends the game back to the
 * main menu.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;
import com.zendator.smsgame.main.GameConfig;

final class ApplyProfileAction extends CommandAction {

   private MainMenuScreen owner;


   ApplyProfileAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      GameConfig.profile = MainMenuScreen.currentProfile(this.owner);
      Game.showMainMenu();
   }
}
