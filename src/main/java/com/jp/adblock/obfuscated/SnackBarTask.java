/*
 * Runs a deferred action on one SnackBar, chosen by kind: kind 0 detaches the bar from its parent,
 * and every other kind calls dismiss(true).
 */
package com.jp.adblock.obfuscated;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.oh.bro.view.dialog.mySnackBar.SnackBar;

public final class SnackBarTask implements Runnable {
    public final int kind;

    public final SnackBar bar;

    public SnackBarTask(SnackBar snackBar, int kind) {
        this.kind = kind;
        this.bar = snackBar;
    }

    @Override
    public final void run() {
        SnackBar snackBar;
        ViewGroup viewGroup;
        switch (this.kind) {
            case 0:
                snackBar = this.bar;
                // The callback is dropped first. Removal happens only when the parent is a
                // ViewGroup; otherwise the bar stays where it is.
                snackBar.callback = null;
                ViewParent parent = snackBar.getParent();
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                } else {
                    viewGroup = null;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(snackBar);
                    return;
                }
                return;
            case 1:
                snackBar = this.bar;
                int state = SnackBar.DEFAULT_STATE;
                snackBar.dismiss(true);
                return;
            // Kinds 1, 2 and any other value all dismiss the bar the same way.
            case 2:
                snackBar = this.bar;
                snackBar.dismiss(true);
                return;
            default:
                snackBar = this.bar;
                snackBar.dismiss(true);
                return;
        }
    }
}
