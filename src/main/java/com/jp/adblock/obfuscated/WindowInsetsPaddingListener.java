/*
 * Adds system window insets to a padding rectangle on the chosen sides and applies it to the view
 * as relative padding. It then passes the same view, insets and updated rect on to the wrapped
 * listener. rect is changed in place, so the next listener sees the added values. The top side
 * never receives an inset here.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements WindowInsetsListener2 {
    public final boolean applyBottom;
    public final boolean applyLeft;
    public final boolean applyRight;
    public final WindowInsetsListener2 listener;

    public WindowInsetsPaddingListener(boolean z, boolean z2, boolean z3, WindowInsetsListener2 insetsListener) {
        this.applyBottom = z;
        this.applyLeft = z2;
        this.applyRight = z3;
        this.listener = insetsListener;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat webViewBoundaryHost, Bounds rect) {
        if (this.applyBottom) {
            rect.bottom += webViewBoundaryHost.getSystemWindowInsetBottom();
        }
        // In RTL layouts the relative start and end paddings swap sides
        boolean p = CosmeticBridge.isLayoutRtl(view);
        if (this.applyLeft) {
            // setPaddingRelative reads rect.left as start and rect.right as end. In RTL the end is
            // the physical left, so a left inset of 24 goes into rect.right.
            if (p) {
                rect.right += webViewBoundaryHost.getSystemWindowInsetLeft();
            } else {
                rect.left += webViewBoundaryHost.getSystemWindowInsetLeft();
            }
        }
        if (this.applyRight) {
            if (p) {
                rect.left += webViewBoundaryHost.getSystemWindowInsetRight();
            } else {
                rect.right += webViewBoundaryHost.getSystemWindowInsetRight();
            }
        }
        // Padding is applied before the wrapped listener runs, so that listener sees the view
        // already padded.
        view.setPaddingRelative(rect.left, rect.top, rect.right, rect.bottom);
        this.listener.onApplyWindowInsets(view, webViewBoundaryHost, rect);
        // The insets are returned unchanged, so nothing is consumed for later handlers.
        return webViewBoundaryHost;
    }
}
