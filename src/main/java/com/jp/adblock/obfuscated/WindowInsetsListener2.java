package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Receives a view's insets and bounds, and returns the insets to pass on.
 */
public interface WindowInsetsListener2 {
    WebViewBoundaryHost onApplyWindowInsets(View view2, WebViewBoundaryHost insets, Bounds bounds);
}
