package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.oh.bro.activity.MainActivity;

/**
 * Back callbacks, picked by kind:
 * 1 the main screen: an overlay panel, then the page tools (find, text zoom), then the address
 * editor, then the page history take back in that order; with none of them left, back goes on
 * to the system;
 * 2 the quick guide: back shows the previous page (enabled only past the first page).
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(Object target, boolean enabled, byte kind) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    public BackCallback(int kind, Object target) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) target;
                if (OverlayPanel.handleBackPress(activity) || activity.dismissOverlays()) {
                    return;
                }
                View editor = activity.urlEditor;
                if (editor != null && editor.getVisibility() == View.VISIBLE) {
                    activity.hideUrlEditor();
                    return;
                }
                BrowserTab tab = activity.getActiveTab();
                if (tab != null && tab.canGoBack()) {
                    tab.goBack();
                    return;
                }
                // Nothing left here to go back to: this callback steps aside for this press.
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                return;
            }
            case 2: {
                QuickGuideDialog guide = (QuickGuideDialog) target;
                if (guide.currentPage > 0) {
                    guide.pager.setCurrentItem(guide.currentPage - 1, true);
                }
                return;
            }
            default:
                throw new IllegalStateException("BackCallback kind " + kind);
        }
    }
}
