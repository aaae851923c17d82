/*
 * Clears GameConfig.active, then replaces the owner's right soft key with the command built by
 * MainMenuScreen.createRightCommand.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;
import com.zendator.smsgame.main.GameConfig;

final class SetRightCommandAction extends CommandAction {

   private MainMenuScreen owner;


   SetRightCommandAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      GameConfig.active = false;
      this.owner.rightCommand = MainMenuScreen.createRightCommand(this.owner);
   }
}
