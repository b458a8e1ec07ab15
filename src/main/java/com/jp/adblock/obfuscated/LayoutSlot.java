/*
 * A plain mutable holder for an index, a count and a weight.
 */
package com.jp.adblock.obfuscated;

public final class LayoutSlot {
	public int index;
	public int count;
	public float weight;
}
