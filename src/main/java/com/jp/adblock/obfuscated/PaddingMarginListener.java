/*
 * Serves two roles depending on what father holds. As a PositionListener it expects a
 * BrowserMenuController, and as a window insets listener it expects a MarginLayoutParams. Used in
 * the role that does not match father, it fails with ClassCastException.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class PaddingMarginListener implements OnApplyWindowInsetsListener, PositionListener {
    public final Object father;
    public final int startMargin;
    public final int endMargin;

    @Override
    public void onPositionChanged(int position) {
        var dialog = (BrowserMenuController) this.father;
        // Position -1 picks startMargin; any other position picks endMargin.
        if (position == -1)
            dialog.showPasswordDialog(startMargin, null);
        else
            dialog.showPasswordDialog(endMargin, null);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsHolder) {
        var father = (ViewGroup.MarginLayoutParams) this.father;
        EdgeInsets insets = EdgeInsets.fromInsets(insetsHolder.getInsets(647).toPlatformInsets());
        // Margins are recomputed from the stored base values on every pass, so repeated insets
        // dispatches do not accumulate; the insets are returned unconsumed.
        father.leftMargin = startMargin + insets.left;
        father.rightMargin = endMargin + insets.right;
        return insetsHolder;
    }

    public PaddingMarginListener(int i, int i2, Object obj) {
        this.father = obj;
        this.startMargin = i;
        this.endMargin = i2;
    }
}
