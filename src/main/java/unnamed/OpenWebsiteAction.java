/*
 * Asks the running MIDlet instance to open a fixed portal address.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenWebsiteAction extends CommandAction {

   public final void perform() {
      GameMIDlet.getInstance().openUrl("http://portal.example");
   }
}
