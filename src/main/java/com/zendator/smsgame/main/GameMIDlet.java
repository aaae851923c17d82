/*
 * Entry point of the MIDlet. The constructor stores a distributor name for SmsManager, registers
 * an SMS push connection when the suite has none, and shows SplashScreen. startApp opens the SMS
 * port and hands it to SmsHandler. The static display and instance are set by the constructor, so
 * getInstance and startGame work only after it has run. SplashScreen calls startGame when the
 * splash ends, and the command classes reach exitApp and openUrl through getInstance.
 */
package com.zendator.smsgame.main;

import java.io.IOException;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.wireless.messaging.MessageConnection;

import javax.microedition.midlet.MIDlet;

import javax.microedition.io.Connector;

import unnamed.TextLayout;
import unnamed.SplashScreen;
import unnamed.SmsHandler;
import unnamed.Game;
import unnamed.MainMenuScreen;
import unnamed.SmsManager;

public class GameMIDlet extends MIDlet {
	private static Display display;
	private static GameMIDlet instance;

	public GameMIDlet() {
		// A missing or empty JAD or manifest attribute falls back to a built-in default name.
		String distrib = getAppProperty("Distributor-Name");
		if (distrib == null || distrib.length() == 0) {
			distrib = "examplesoft";
		}
		SmsManager.distributorName = distrib;
		// listConnections(false) returns every push connection registered for this suite, so
		// registration only happens on a run that finds none. The "*" filter accepts any sender,
		// and a failed registration is ignored so startup still reaches the splash.
		String[] connections = PushRegistry.listConnections(false);
		if (connections == null || connections.length == 0) {
			try {
				PushRegistry.registerConnection("sms://:17515", getClass().getName(), "*");
			} catch (Exception e) {
			}
		}
		display = Display.getDisplay(this);
		display.setCurrent(new SplashScreen());
		instance = this;
	}

	public static GameMIDlet getInstance() {
		return instance;
	}

	protected void destroyApp(boolean unconditional) {
		System.gc();
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		// The flag stops a later startApp, such as one after a resume, from opening the port a
		// second time. listConnections(true) lists only connections with input waiting, which is
		// the case when an incoming SMS launched the MIDlet.
		if (!connected) {
			String[] connections = PushRegistry.listConnections(true);
			if (connections != null && connections.length > 0) {
				try {
					// open the SMS port and hand it to the message handler
					MessageConnection mc = (MessageConnection) Connector.open("sms://:17515");
					SmsHandler.start(mc);
					connected = true;
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				try {
					// open the SMS port and hand it to the message handler
					MessageConnection mc = (MessageConnection) Connector.open("sms://:17515");
					SmsHandler.start(mc);
					connected = false;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs on the splash thread: it resets Game and runs TextLayout.init before the main menu is
	 * built and made current.
	 */
	public static void startGame() {
		Game.reset();
		TextLayout.init();
		Game.show(new MainMenuScreen());
		display.setCurrent(Game.current());
	}

	public final void exitApp() {
		System.gc();
		notifyDestroyed();
	}

	public final void openUrl(String url) {
		try {
			// If the platform rejects the request, the exception skips the exit and the MIDlet
			// keeps running. Otherwise it ends itself after a one-second pause.
			platformRequest(url);
			Thread.sleep(1000);
			System.gc();
			notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean connected = false;
}
