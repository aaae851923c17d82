/*
 * Keeps the menu screen it was built for and passes that screen to MenuScreen.activateSelected
 * when performed.
 */
package unnamed;

class ScreenCommand extends com.zendator.smsgame.main.CommandAction {
	ScreenCommand(MenuScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		MenuScreen.activateSelected(this.screen);
	}

	private MenuScreen screen;
}
