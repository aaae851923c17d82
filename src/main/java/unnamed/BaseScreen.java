/*
 * Base for screens driven by the game loop: paint draws content, then body, then the soft-key bar,
 * and update counts down the soft-key press timers, dispatches buffered key presses and
 * auto-repeats from Game's shared arrays, then calls updateLogic. Subclasses override the paint
 * hooks, updateLogic, keyPressed and dragBy. A soft-key press, by key or tap, only arms a
 * three-frame timer, and the command's action runs later from update, so input handlers never call
 * the action directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

   /**
    * Copied from Game once, at construction; later changes to Game's fields are not seen here.
    */
   public int screenWidth = Game.screenWidth;
   public int screenHeight = Game.screenHeight;
   public Option leftCommand;
   public Option rightCommand;
   public Option centerCommand;
   /**
    * Set to 3 on a press; while above zero the label is drawn one pixel lower as press feedback.
    */
   protected int leftPressTimer = 0;
   protected int rightPressTimer = 0;
   protected int centerPressTimer = 0;
   private int lastPointerY;


   public final void paint(Graphics graphics) {
      this.paintContent(graphics);
      this.paintBody(graphics);
      this.paintSoftKeys(graphics);
   }

   public final void update() {
      // Decrement then test: a timer armed at 3 becomes 2 on the next update and 1 on the one
      // after, when the action runs; the following update takes it to 0 without firing again.
      if(this.leftPressTimer > 0) {
         --this.leftPressTimer;
      }

      if(this.leftPressTimer == 1) {
         this.leftCommand.action.perform();
      }

      if(this.rightPressTimer > 0) {
         --this.rightPressTimer;
      }

      if(this.rightPressTimer == 1) {
         this.rightCommand.action.perform();
      }

      if(this.centerPressTimer > 0) {
         --this.centerPressTimer;
      }

      if(this.centerPressTimer == 1) {
         this.centerCommand.action.perform();
      }

      // A held flag is consumed: keyPressed runs once and the flag is cleared so the same press is
      // not handled again next frame.
      for(int key = 0; key < 21; ++key) {
         if(Game.keyHeld[key]) {
            this.keyPressed(key);
            Game.keyHeld[key] = false;
         }

         // Example: once Game sets a timer above zero it rises each frame, and keyRepeated fires
         // when it reaches 12, 14, 16 and so on.
         if(Game.keyTimers[key] > 0) {
            ++Game.keyTimers[key];
            // auto-repeat every second frame after an initial delay
            if(Game.keyTimers[key] > 10 && (Game.keyTimers[key] - 10) % 2 == 0) {
               this.keyRepeated(key);
            }
         }
      }

      // Runs after input so subclass logic sees this frame's changes.
      this.updateLogic();
   }

   protected void updateLogic() {
   }

   protected void paintContent(Graphics graphics) {
   }

   protected void paintBody(Graphics graphics) {
   }

   protected void paintSoftKeys(Graphics graphics) {
      // The bar is the bottom 16 pixels with a line along its top; pointerPressed tests the same
      // 16-pixel band.
      graphics.setColor(47871);
      graphics.fillRect(0, this.screenHeight - 16, this.screenWidth, 16);
      graphics.setColor(150919);
      graphics.drawLine(0, this.screenHeight - 16, this.screenWidth, this.screenHeight - 16);
      // Only commands with an action are drawn; labels sit at x 1, the middle and screenWidth - 1,
      // and drop one pixel while their timer runs.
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

   public void destroy() {
   }

   public void keyPressed(int key) {
      // 17: left soft key, 18: right soft key, 16: centre key
      if(this.leftCommand != null && key == 17 && this.leftCommand.action != null) {
         // Arming needs a non-null action, which update relies on when it calls action.perform at
         // timer 1.
         this.leftPressTimer = 3;
      }

      if(this.rightCommand != null && key == 18 && this.rightCommand.action != null) {
         this.rightPressTimer = 3;
      }

      if(this.centerCommand != null && key == 16 && this.centerCommand.action != null) {
         this.centerPressTimer = 3;
      }

   }

   public void keyRepeated(int key) {
      // Holding a soft key re-arms its timer on each repeat.
      this.keyPressed(key);
   }

   public void pointerPressed(int x, int y) {
      // Stored even outside the bar so a later drag measures from this point.
      this.lastPointerY = y;
      // Checked left, right, centre: left spans from x 0 to label width + 4 within the left half,
      // right the same from the right edge, centre the label's width; e.g. width 176 and label 40
      // gives 68 < x < 108.
      if((this.leftCommand != null || this.rightCommand != null || this.centerCommand != null) && y >= this.screenHeight - 16) {
         if(this.leftCommand != null && x <= this.screenWidth / 2 && x < TextLayout.layout.getStringWidth(this.leftCommand.label) + 4 && this.leftCommand.action != null) {
            this.leftPressTimer = 3;
         } else if(this.rightCommand != null && x > this.screenWidth / 2 && x >= this.screenWidth - TextLayout.layout.getStringWidth(this.rightCommand.label) - 4 && this.rightCommand.action != null) {
            this.rightPressTimer = 3;
         } else if(this.centerCommand != null && x > (this.screenWidth - TextLayout.layout.getStringWidth(this.centerCommand.label)) / 2 && x < (this.screenWidth + TextLayout.layout.getStringWidth(this.centerCommand.label)) / 2 && this.centerCommand.action != null) {
            this.centerPressTimer = 3;
         }

      }
   }

   public final void pointerDragged(int y) {
      // Example: last y 100, drag to 90 calls dragBy(-10), and 90 becomes the base for the next
      // drag.
      this.dragBy(y - this.lastPointerY);
      this.lastPointerY = y;
   }

   protected void dragBy(int deltaY) {
   }
}
