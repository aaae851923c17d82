/*
 * A callback that does nothing but close the open dialog when it runs.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

/**
 * Runs once sendInfo's SMS has gone: the sending notice closes, and the player waits on the menu
 * for the round SMS.
 */
final class DefaultSmsCallback extends CommandAction {

   public final void perform() {
      Game.closeDialog();
   }
}
