package unnamed;

import com.zendator.smsgame.main.CommandAction;

final class ShowDialogAction extends CommandAction {

   private final int amount;
   private final String reward;
   private final String code;


   ShowDialogAction(SmsManager owner, int amount, String reward, String code) {
      this.amount = amount;
      this.reward = reward;
      this.code = code;
   }

   /**
    * The offer dialog is closed before the round that it offered starts.
    */
   public final void perform() {
      Game.closeDialog();
      Game.startRound(this.amount, this.reward, this.code);
   }
}
