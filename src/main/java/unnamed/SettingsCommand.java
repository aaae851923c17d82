/*
 * Closes the open dialog first, then calls EnvelopeGameScreen.resetToStart on the held screen with
 * the byte value 1.
 */
package unnamed;

class SettingsCommand extends com.zendator.smsgame.main.CommandAction {
	SettingsCommand(EnvelopeGameScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		Game.closeDialog();
		EnvelopeGameScreen.resetToStart(this.screen, (byte) 1);
	}

	private EnvelopeGameScreen screen;
}
