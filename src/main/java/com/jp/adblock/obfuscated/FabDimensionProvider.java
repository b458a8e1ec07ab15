/*
 * Reports an ExtendedFloatingActionButton's size, padding and layout params for one of two states
 * chosen by kind. Kind 0 answers from the collapsed size and padding; any other kind answers from
 * the measured size and the button's d0 and e0 values.
 */
package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabDimensionProvider implements FabSize {
    public final int kind;
    public final ExtendedFloatingActionButton fab;

    public FabDimensionProvider(ExtendedFloatingActionButton extendedFloatingActionButton, int i) {
        this.kind = i;
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return this.fab.getCollapsedSize();
            default:
                return this.fab.getMeasuredHeight();
        }
    }

    @Override
    public final int getPaddingEnd() {
        switch (this.kind) {
            case 0:
                return this.fab.getCollapsedPadding();
            default:
                return this.fab.e0;
        }
    }

    @Override
    public final int getPaddingStart() {
        switch (this.kind) {
            case 0:
                return this.fab.getCollapsedPadding();
            default:
                return this.fab.d0;
        }
    }

    @Override
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return this.fab.getCollapsedSize();
            default:
                // Subtracts the view's current start and end padding, then adds the d0 and e0
                // values that getPaddingStart and getPaddingEnd return here. Example: measured
                // width 300 with paddings 20 and 20, and d0 and e0 both 16, gives 300 - 20 - 20 +
                // 16 + 16 = 292.
                return (this.fab.getMeasuredWidth() - this.fab.getPaddingStart()) - this.fab.getPaddingEnd() + this.fab.d0 + this.fab.e0;
        }
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        switch (this.kind) {
            case 0:
                // The collapsed state is a square whose sides are both the collapsed size.
                return new ViewGroup.LayoutParams(this.fab.getCollapsedSize(), this.fab.getCollapsedSize());
            default:
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the other state wraps its content
                // in both directions.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }
}
