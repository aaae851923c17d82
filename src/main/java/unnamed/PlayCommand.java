/*
 * Runs SmsManager.sendInfo when the play entry is chosen; SmsTest shows this sends the request SMS
 * behind a notice.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

/**
 * The main menu's play entry: asks the short code for a round by SMS.
 */
final class PlayCommand extends CommandAction {

   public final void perform() {
      SmsManager.sendInfo();
   }
}
