/*
 * Callbacks a parent receives during a nested scroll: deciding to start, accepting, scrolling
 * before and after the child consumes movement, and stopping.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public interface NestedScrollHandler {
    void onNestedScrollAccepted(View view, View view2, int i, int i2);

    void onStopNestedScroll(View view, int i);

    void onNestedPreScroll(View view, int i, int i2, int[] iArr, int i3);

    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5);

    boolean onStartNestedScroll(View view, View view2, int i, int i2);
}
