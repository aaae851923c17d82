package unnamed;

class SettingsCommand extends com.zendator.smsgame.main.CommandAction {
	SettingsCommand(EnvelopeGameScreen settings) {
		this.settings = settings;
	}

	/**
	 * The dialog is closed before the envelope screen is reset with argument 1.
	 */
	public final void perform() {
		Game.closeDialog();
		EnvelopeGameScreen.resetToStart(this.settings, (byte) 1);
	}

	private EnvelopeGameScreen settings;
}
