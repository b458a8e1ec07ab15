/*
 * Records a scroll target, marks it pending and updates the current position, with x and y swapped
 * when reversed is set.
 */
package com.jp.adblock.obfuscated;

public final class ScrollAnchorState {
    public boolean pending;
    public boolean reversed;
    public int currentX;
    public int currentY;
    public int targetX;
    public int targetY;
    public int anchorX;
    public int anchorY;

    public final void setTarget(int x, int y) {
        this.targetX = x;
        this.targetY = y;
        this.pending = true;
        if (this.reversed) {
            // Integer.MIN_VALUE leaves that coordinate unchanged. When reversed, y goes to
            // currentX and x to currentY, so setTarget(5, MIN_VALUE) sets only currentY to 5.
            if (y != Integer.MIN_VALUE) {
                this.currentX = y;
            }
            if (x != Integer.MIN_VALUE) {
                this.currentY = x;
                return;
            }
            return;
        }
        if (x != Integer.MIN_VALUE) {
            this.currentX = x;
        }
        if (y != Integer.MIN_VALUE) {
            this.currentY = y;
        }
    }
}
