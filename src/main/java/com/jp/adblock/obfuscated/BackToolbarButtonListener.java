package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/** The back button of an editor panel (kind 9): closes the panel, hiding the keyboard. */
public final class BackToolbarButtonListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final OverlayPanel panel;

    public BackToolbarButtonListener(int kind, MainActivity activity, OverlayPanel panel) {
        this.kind = kind;
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                panel.hideKeyboardOnDismiss = true;
                panel.dismiss(false);
        }
    }
}
