/*
 * A Runnable that sets a stored drawable as a MaterialButton's icon, so the change can be posted
 * and run later.
 */
package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetRunnable implements Runnable {
    public final int kind;
    public final MaterialButton button;
    public final Drawable icon;


    public IconSetRunnable(final MaterialButton button, final Drawable icon, final int kind) {
        this.kind = kind;
        this.button = button;
        this.icon = icon;
    }

    @Override
    public final void run() {
        // Both branches call setIcon with the stored drawable, so the value of kind does not
        // change the outcome.
        int kind = this.kind;
        Drawable icon = this.icon;
        MaterialButton button = this.button;
        switch (kind) {
            case 0:
                {
                    int[] stateSet = MaterialButton.Q;
                    button.setIcon(icon);
                    return;
                }
            default:
                {
                    int[] stateSet = MaterialButton.Q;
                    button.setIcon(icon);
                    return;
                }
        }
    }
}
