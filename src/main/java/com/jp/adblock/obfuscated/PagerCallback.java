/*
 * Relays pager callbacks to the ViewPager2 it is built with, and the kind chosen at construction
 * decides what each callback does. With kind 0, state 0 triggers a call on the pager, and a
 * finished position is stored and followed by an update only when it differs from the stored one.
 * Any other kind ignores state changes and, when finished, clears focus and then requests focus
 * through the pager's child if the pager still holds it.
 */
package com.jp.adblock.obfuscated;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerCallback extends ProgressListener {
    public final int kind;
    public final ViewPager2 pager;

    public PagerCallback(ViewPager2 owner, int kind) {
        this.kind = kind;
        this.pager = owner;
    }

    @Override
    public void onStateChanged(int state) {
        switch (kind) {
            case 0: {
                if (state == 0) {
                    pager.e();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFinished(int position) {
        switch (kind) {
            case 0: {
                ViewPager2 owner = pager;
                // Skips the update when the same position is reported twice in a row.
                if (owner.f != position) {
                    owner.f = position;
                    owner.v.F();
                }
                break;
            }
            default:
                ViewPager2 v = pager;
                v.clearFocus();
                // The check runs after clearFocus because focus can come back to the pager, and
                // only then is it handed on.
                if (v.hasFocus()) {
                    v.l.requestFocus(2);
                }
                break;
        }
    }
}
