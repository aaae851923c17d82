/*
 * Global settings kept in static fields, which the first screen reads and writes.
 */
package com.zendator.smsgame.main;

/**
 * Settings chosen on the first screen: active is the sound, profile the answer picked there.
 */
public final class GameConfig {
	public static boolean active = true;
	public static int profile;
}
