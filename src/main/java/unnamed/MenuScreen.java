/*
 * Main menu screen: four entries drawn as icons cut from image strips over a centred background,
 * with up to five falling leaves animated on top. Up and down keys move the selection with
 * wrap-around, and key 16 or a second tap on the selected row runs the matching entry of the
 * actions array. updateLogic blinks the selected icon and spawns, retires and updates leaves each
 * frame. Other classes can fire the selection through activateSelected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import com.zendator.smsgame.main.CommandAction;

public final class MenuScreen extends BaseScreen {

   private Image background;
   private Image selectedIcon;
   private Image unselectedIcon;
   private int iconWidth;
   /**
    * Indexed by selectedIndex (0 to 3), so it needs at least four entries; null entries are
    * skipped.
    */
   private CommandAction[] actions;
   private int selectedIndex;
   private int listTop = 0;
   /**
    * Fixed pool of five leaves; a null slot is free.
    */
   private FallingLeaf[] particles;
   private int frame;
   /**
    * Toggled every fourth frame; the selected icon is drawn only while true, so it shows four
    * frames and hides four.
    */
   private boolean blinkOn;


   public MenuScreen(CommandAction[] actions) {
      this.actions = actions;
      this.background = ImageLoader.getImage("mmbg");
      this.selectedIcon = ImageLoader.getImage("sm");
      this.unselectedIcon = ImageLoader.getImage("um");
      // the icon strips hold four entries side by side
      this.iconWidth = this.selectedIcon.getWidth() >> 2;
      this.selectedIndex = 0;
      this.particles = new FallingLeaf[5];
      // Centres the 100-pixel list of four 25-pixel rows above the 16-pixel soft-key bar, then
      // shifts it 40 down; e.g. height 208 gives (208 - 16 - 100) / 2 + 40 = 86.
      this.listTop = (this.screenHeight - 16 - 100) / 2 + 40;
      this.leftCommand = new Option("Chọn", new ScreenCommand(this));
      this.rightCommand = new Option("Thoát", new ExitPromptCommand(this));
   }

   protected final void paintContent(Graphics graphics) {
      graphics.drawImage(this.background, this.screenWidth >> 1, this.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
   }

   protected final void updateLogic() {
      ++this.frame;
      if(this.frame % 4 == 0) {
         this.blinkOn = !this.blinkOn;
      }

      // A leaf spawns only when the random value exceeds 95 and the first-free-slot search finds
      // room; with all five slots busy nothing is added.
      if(RandomSource.nextRandom(100) > 95) {
         int slot;
         for(slot = 0; slot < this.particles.length && this.particles[slot] != null; ++slot) {
            ;
         }

         if(slot < this.particles.length) {
            this.particles[slot] = new FallingLeaf();
         }
      }

      int index;
      // Finished leaves are cleared before the update pass, so their slots are free for the next
      // spawn check.
      for(index = 0; index < this.particles.length; ++index) {
         if(this.particles[index] != null && this.particles[index].isFinished()) {
            this.particles[index] = null;
         }
      }

      for(index = 0; index < this.particles.length; ++index) {
         if(this.particles[index] != null) {
            this.particles[index].update();
         }
      }

   }

   protected final void paintBody(Graphics graphics) {
      int index;
      // Row i uses the i-th cell of the strip, drawn at a quarter of screen width and y = listTop
      // + i * 25.
      for(index = 0; index < 4; ++index) {
         if(index == this.selectedIndex) {
            if(this.blinkOn) {
               graphics.drawRegion(this.selectedIcon, this.iconWidth * index, 0, this.iconWidth, this.selectedIcon.getHeight(), Sprite.TRANS_NONE, this.screenWidth >> 2, this.listTop + index * 25, Graphics.TOP | Graphics.HCENTER);
            }
         } else {
            graphics.drawRegion(this.unselectedIcon, this.iconWidth * index, 0, this.iconWidth, this.unselectedIcon.getHeight(), Sprite.TRANS_NONE, this.screenWidth >> 2, this.listTop + index * 25, Graphics.TOP | Graphics.HCENTER);
         }
      }

      // Leaves are drawn after the icons so they pass in front.
      for(index = 0; index < this.particles.length; ++index) {
         if(this.particles[index] != null) {
            this.particles[index].paint(graphics);
         }
      }

   }

   /**
    * Unlike the base version, no bar fill or line is drawn, leaving the background visible behind
    * the labels.
    */
   protected final void paintSoftKeys(Graphics graphics) {
      if(this.leftCommand != null && this.leftCommand.action != null) {
         if(this.leftPressTimer > 0) {
            TextLayout.layout.drawString(graphics, this.leftCommand.label, 1, this.screenHeight - TextLayout.layout.getLineHeight() + 2, 0);
         } else {
            TextLayout.layout.drawString(graphics, this.leftCommand.label, 1, this.screenHeight - TextLayout.layout.getLineHeight() + 1, 0);
         }
      }

      if(this.rightCommand != null && this.rightCommand.action != null) {
         if(this.rightPressTimer > 0) {
            TextLayout.layout.drawString(graphics, this.rightCommand.label, this.screenWidth - 1, this.screenHeight - TextLayout.layout.getLineHeight() + 2, 2);
         } else {
            TextLayout.layout.drawString(graphics, this.rightCommand.label, this.screenWidth - 1, this.screenHeight - TextLayout.layout.getLineHeight() + 1, 2);
         }
      }

      if(this.centerCommand != null && this.centerCommand.action != null) {
         if(this.centerPressTimer > 0) {
            TextLayout.layout.drawString(graphics, this.centerCommand.label, this.screenWidth / 2, this.screenHeight - TextLayout.layout.getLineHeight() + 2, 1);
         } else {
            TextLayout.layout.drawString(graphics, this.centerCommand.label, this.screenWidth / 2, this.screenHeight - TextLayout.layout.getLineHeight() + 1, 1);
         }
      }

   }

   private void fireSelected() {
      if(this.actions[this.selectedIndex] != null) {
         this.actions[this.selectedIndex].perform();
      }

   }

   public final void keyPressed(int key) {
      // The base class handles soft keys first; no centre command is set here, so key 16 only
      // fires the selection below.
      super.keyPressed(key);
      // 12/14 move up, 13/15 move down, 16 selects
      if(key != 12 && key != 14) {
         if(key != 13 && key != 15) {
            if(key == 16) {
               this.fireSelected();
            }

         } else {
            // Wraps downward: from 3, (3 + 1) % 4 = 0.
            this.selectedIndex = (this.selectedIndex + 1) % 4;
         }
      } else {
         // Wraps upward: from 0, (0 - 1 + 4) % 4 = 3.
         this.selectedIndex = (this.selectedIndex - 1 + 4) % 4;
      }
   }

   public final void pointerPressed(int x, int y) {
      super.pointerPressed(x, y);
      // Row is (y - listTop) / 25, e.g. listTop 86 and y 140 give row 2; the strict bounds keep it
      // within 0 to 3. A first tap selects a row, a tap on the already selected row fires it.
      if(y > this.listTop && y < this.listTop + 100) {
         int touchedIndex;
         if((touchedIndex = (y - this.listTop) / 25) != this.selectedIndex) {
            this.selectedIndex = touchedIndex;
         } else {
            this.fireSelected();
         }
      }

   }

   public final void destroy() {
      // Releases the background and action array; the icon strips and leaves stay referenced.
      this.background = null;
      this.actions = null;
      super.destroy();
   }

   /**
    * Static entry so other classes in the package can fire the current selection.
    */
   static void activateSelected(MenuScreen screen) {
      screen.fireSelected();
   }
}
