/*
 * The single action type shared by soft keys, menu entries and SMS callbacks; each subclass
 * supplies perform.
 */
package com.zendator.smsgame.main;

/**
 * What a soft key, a menu entry or a finished SMS runs.
 */
public abstract class CommandAction {
	public abstract void perform();
}
