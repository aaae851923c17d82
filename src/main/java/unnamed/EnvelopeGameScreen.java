/*
 * Runs one round of a shell game with three envelopes, advanced frame by frame from updateLogic:
 * the cards are shown, shuffled amount times, then one is picked and opened. The envelopes array
 * always lists the envelopes from the left column to the right, so selected is a column index that
 * the cursor, the keys and the taps all share. Positions and targets are in hundredths of a pixel,
 * and only x is animated. A won pick sends code through SmsManager.sendCommand; a lost one opens
 * the winner and then shows a notice.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The envelope round: three envelopes, one of them with the winning card. state is 1 while the
 * cards are shown, 2 while the envelopes are shuffled, 3 while the player picks, 4 while the
 * picked envelope opens, 5 while a lost round opens the winning one, and 6 once the round is over.
 */
public final class EnvelopeGameScreen extends BaseScreen {
	private SpeechBubble[] envelopes = new SpeechBubble[3];
	/**
	 * The winning envelope object itself. It is kept across shuffles so that a lost round can open
	 * it wherever it ended up.
	 */
	private SpeechBubble winner;
	private int amount;
	private String code;
	private byte state;
	private int timer;
	/**
	 * Counts down from amount during state 2, one per swap; an amount of 0 or less skips the
	 * shuffle.
	 */
	private int swapsLeft;
	/**
	 * The cursor starts on the middle column.
	 */
	private int selected = 1;

	public EnvelopeGameScreen(int amount, String code) {
		this.amount = amount;
		this.code = code;
		// The camera sits at the offset, and the drawing and tap code below subtract the same
		// cameraX and cameraY.
		Game.cameraX = Game.offsetX;
		Game.cameraY = Game.offsetY;
		int winning = RandomSource.nextRandom(3);
		for (int i = 0; i < 3; ++i) {
			SpeechBubble envelope = new SpeechBubble();
			// positions are in 1/100 px: three columns across the design area
			envelope.targetX = Game.designWidth * (2 * i + 1) / 6 * 100;
			// With the default 240 by 320 design, the columns land at x 4000, 12000 and 20000 and
			// every row at y 14000. That is 40, 120 and 200 px across and 140 px down.
			envelope.targetY = (Game.designHeight / 2 - 20) * 100;
			envelope.snapToTarget();
			// Only the winner is active, and isActive is how the round later tells a win from a
			// loss.
			envelope.setActive(i == winning);
			this.envelopes[i] = envelope;
		}
		this.winner = this.envelopes[winning];
		this.rightCommand = new Option("Menu", new DelegateAction(this));
		// Starts in state 1 with timer 0, so the first update sees timer 1 and opens every card.
		resetToStart(this, (byte) 1);
	}

	protected final void paintContent(Graphics graphics) {
		graphics.setColor(11534336);
		graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
	}

	protected final void paintBody(Graphics graphics) {
		for (int i = 0; i < 3; ++i) {
			this.envelopes[i].draw(graphics);
		}
		// The cursor is drawn only while the player is picking.
		if (this.state == 3) {
			// the cursor under the selected envelope
			int x = this.envelopes[this.selected].posX / 100 - Game.cameraX;
			// posY is the envelope's top, so the apex sits 4 px below its bottom edge, and the
			// triangle is 16 px wide and 10 px tall.
			int y = this.envelopes[this.selected].posY / 100 - Game.cameraY + SpeechBubble.getBubbleHeight() + 4;
			graphics.setColor(16776960);
			graphics.fillTriangle(x, y, x - 8, y + 10, x + 8, y + 10);
		}
	}

	protected final void updateLogic() {
		for (int i = 0; i < 3; ++i) {
			this.envelopes[i].update();
		}
		// The timer is bumped before the switch, so state 1 sees a value of 1 on its first frame
		// after resetToStart.
		++this.timer;
		switch (this.state) {
		case 1:
			// open at once, close about two seconds later
			if (this.timer == 1) {
				this.setAll(1);
			} else if (this.timer == 40) {
				this.setAll(3);
			} else if (this.timer > 40 && this.allClosed()) {
				// This code closes envelopes by setting 3 and waiting for 2, just as it opens them
				// by setting 1 and waiting for 0.
				this.state = 2;
				// With amount 3 the shuffle makes three swaps.
				this.swapsLeft = this.amount;
			}
			break;
		case 2:
			// A swap starts only once the previous one has landed, so swaps never overlap. After
			// the last landing the player may pick.
			if (this.moveEnvelopes()) {
				if (this.swapsLeft > 0) {
					this.swap();
				} else {
					this.state = 3;
				}
			}
			break;
		// States 3 and 6 do nothing here: 3 waits for keys or taps, and 6 waits for the callback
		// or the dialog.
		case 4:
			// Waits for the picked envelope to finish opening before judging it.
			if (this.envelopes[this.selected].getState() == 0) {
				if (this.envelopes[this.selected].isActive()) {
					// State 6 is set before the send, so no later frame sends the code again.
					this.state = 6;
					SmsManager.sendCommand(this.code, new ReturnToMenuAction(null));
				} else {
					this.state = 5;
					// A loss opens the winner so that the player sees where the prize was.
					this.winner.setState(1);
				}
			}
			break;
		case 5:
			if (this.winner.getState() == 0) {
				this.state = 6;
				Game.showDialog("Chú ý", "Rất tiếc! Phong bao bạn chọn không có thưởng.", "Đồng ý",
						new ReturnToMenuAction(null), 1);
			}
			break;
		}
	}

	private void setAll(int envelopeState) {
		for (int i = 0; i < 3; ++i) {
			this.envelopes[i].setState(envelopeState);
		}
	}

	private boolean allClosed() {
		for (int i = 0; i < 3; ++i) {
			if (this.envelopes[i].getState() != 2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Moves each envelope part of the way to its target; true once all stand on their targets.
	 */
	private boolean moveEnvelopes() {
		boolean arrived = true;
		for (int i = 0; i < 3; ++i) {
			SpeechBubble envelope = this.envelopes[i];
			// Each frame covers a quarter of the remaining gap; a gap of 16000 shrinks to 12000,
			// then 9000, then 6750.
			envelope.posX += (envelope.targetX - envelope.posX) / 4;
			// Integer division would stall once the gap is under 4, so any gap under one pixel is
			// snapped to the target.
			if (Math.abs(envelope.targetX - envelope.posX) < 100) {
				envelope.snapToTarget();
			}
			arrived = arrived && envelope.posX == envelope.targetX;
		}
		return arrived;
	}

	/**
	 * Two envelopes exchange their targets. The array keeps the order of position, so that the
	 * cursor follows the position.
	 */
	private void swap() {
		int first = RandomSource.nextRandom(3);
		// Adding 1 or 2 before the modulo makes second always differ from first. For example,
		// first 2 with a draw of 1 gives (2 + 1 + 1) % 3 = 1.
		int second = (first + 1 + RandomSource.nextRandom(2)) % 3;
		SpeechBubble envelope = this.envelopes[first];
		int x = envelope.targetX;
		envelope.targetX = this.envelopes[second].targetX;
		this.envelopes[second].targetX = x;
		// Swapping the slots as well means that slot first again holds the envelope bound for slot
		// first's old column.
		this.envelopes[first] = this.envelopes[second];
		this.envelopes[second] = envelope;
		--this.swapsLeft;
	}

	/**
	 * The picked envelope opens; the round's menu is gone from then on.
	 */
	private void pick() {
		// Leaving state 3 at once stops any further picks from keys or taps, including the rest of
		// pointerPressed's loop.
		this.state = 4;
		this.rightCommand = null;
		this.rightPressTimer = 0;
		this.envelopes[this.selected].setState(1);
	}

	public final void keyPressed(int key) {
		super.keyPressed(key);
		if (this.state == 3) {
			if (key == 14) {
				// Adding 2 modulo 3 steps one column left with wrap: 0 becomes 2, and 2 becomes 1.
				this.selected = (this.selected + 2) % 3;
			} else if (key == 15) {
				this.selected = (this.selected + 1) % 3;
			} else if (key == 16) {
				this.pick();
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The state test in the loop condition ends the loop after a pick, so one tap never picks
		// twice.
		for (int i = 0; i < 3 && this.state == 3; ++i) {
			// posX is the envelope's centre and posY its top, so the hit box is one bubble wide,
			// centred on posX, and one bubble tall.
			int left = this.envelopes[i].posX / 100 - Game.cameraX - (SpeechBubble.getBubbleWidth() >> 1);
			int top = this.envelopes[i].posY / 100 - Game.cameraY;
			if (x >= left && x < left + SpeechBubble.getBubbleWidth() && y >= top
					&& y < top + SpeechBubble.getBubbleHeight()) {
				this.selected = i;
				this.pick();
			}
		}
	}

	static void showLevelMenu(EnvelopeGameScreen screen) {
		// While this dialog is open, the game thread updates the dialog instead of the round, so
		// the round's timer and animation stand still.
		Game.showDialog("Chú ý", "Bạn có muốn xem lại các phong bao?", "Xem lại", new SettingsCommand(screen),
				"Thoát", new ReturnToMenuAction(null), 1);
	}

	/**
	 * Sets the state and restarts its timer; state 1 shows the same cards again.
	 */
	static void resetToStart(EnvelopeGameScreen screen, byte state) {
		screen.state = state;
		screen.timer = 0;
	}
}
