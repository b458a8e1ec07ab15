package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.Reference;

/**
 * Hooked on the tab that shows the translate offer: once focus moves away from that tab (to the
 * address bar, a dialog field...), the offer is dismissed.
 */
public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public GlobalFocusListener() {
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Reference viewRef = TranslateUrlHelper.currentViewRef;
        BrowserTab tab = viewRef != null ? (BrowserTab) viewRef.get() : null;
        if (tab == null || newFocus == null || newFocus == tab) {
            return;
        }
        TranslateUrlHelper.dismissIfCurrent(tab);
    }
}
