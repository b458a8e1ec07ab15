/*
 * Single-method callback handed an integer position when a position changes.
 */
package com.jp.adblock.obfuscated;

public interface PositionListener
{
	public void onPositionChanged(int position);
}
