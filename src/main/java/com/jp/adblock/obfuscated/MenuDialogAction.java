package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The button of two one-button dialogs opened from the main menu and the about panel. Kind 2
 * (support the app) starts the full-version purchase; kind 6 opens the app's page in the store.
 */
public final class MenuDialogAction implements PositionListener {
    public final BrowserMenuController actions;
    public final int kind;

    public MenuDialogAction(BrowserMenuController actions, int kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final void onPositionChanged(int position) {
        Context context = actions.context;
        switch (kind) {
            case 2:
                BrowserMenuController.startPurchase(context);
                return;
            case 6: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                return;
            }
            default:
                throw new IllegalStateException("MenuDialogAction kind " + kind);
        }
    }
}
