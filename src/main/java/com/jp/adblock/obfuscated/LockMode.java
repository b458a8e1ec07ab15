/*
 * Names six lock modes, NONE through LOCKED, as plain enum constants without fields.
 */
package com.jp.adblock.obfuscated;

public enum LockMode {
	NONE,
	PASS,
	BRIGHTNESS,
	VOLUME,
	SPEED,
	LOCKED
}
