/*
 * Wraps a view's root window insets in a WebViewBoundaryHost. It then fills the host's impl with
 * the host itself, the root view's bounds and data, and finally a refresh. It returns null when
 * the view has no root insets, as happens while it is detached.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsetsHelper {

    public static WebViewBoundaryHost getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }

        WebViewBoundaryHost result = WebViewBoundaryHost.fromInsets(insets, null);
        InsetsImpl impl = result.impl;
        impl.setRootInsets(result);
        View root = view.getRootView();
        impl.copyRootBounds(root);
        impl.setRootViewData(root);
        impl.refresh();

        return result;
    }
}
