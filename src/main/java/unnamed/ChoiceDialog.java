/*
 * A TextDialog whose up to three soft keys come from parallel label and action arrays.
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;

public final class ChoiceDialog extends TextDialog {

   public ChoiceDialog(String title, String message, String[] labels, CommandAction[] actions, int type) {
      super(title, message, 1);
      // Label i pairs with action i: index 0 left, 1 right, 2 centre; actions must be at least as
      // long as labels.
      if(labels != null && labels.length > 0) {
         this.leftCommand = new Option(labels[0], actions[0]);
      }

      if(labels != null && labels.length > 1) {
         this.rightCommand = new Option(labels[1], actions[1]);
      }

      if(labels != null && labels.length > 2) {
         this.centerCommand = new Option(labels[2], actions[2]);
      }

   }
}
