/*
 * A mutable per-widget record for a constraint-layout pass, holding the container widget, its
 * position, a reversed flag, the neighbouring widgets, children and progress flags.
 */
package com.jp.adblock.obfuscated;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import java.util.ArrayList;

public final class LayoutNode {
	public final ConstraintWidget container;
	public final int position;
	public final boolean reversed;
	public float weight;
	public int index;
	public boolean laidOut, measured, placed;
	public int depth;
	
	public ConstraintWidget start, top, end, bottom, previous, next;
	public ArrayList children;
	public boolean fixed;
	
	public LayoutNode(ConstraintWidget container, int position, boolean reversed) {
		// The weight starts at 0, and the other mutable fields keep Java defaults (null, false, 0)
		// until the caller sets them.
		this.weight = 0;
		this.container = container;
		this.position = position;
		this.reversed = reversed;
	}

}
