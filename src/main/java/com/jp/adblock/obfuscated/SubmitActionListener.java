/*
 * Turns a submit key or editor action in a text field into a click on the given button.
 */
package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

public final class SubmitActionListener implements TextView.OnEditorActionListener {
    public final ImageButton button;
    public final int mode;

    public SubmitActionListener(ImageButton imageButton, int i) {
        this.mode = i;
        this.button = imageButton;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int mode = this.mode;
        ImageButton imageButton = this.button;
        boolean z = false;
        // All three branches behave the same, so the mode value changes nothing. On a submit key
        // or action the button is clicked and true consumes the event; otherwise false lets the
        // TextView handle the action as usual.
        switch (mode) {
            case 0:
                if (UiUtils.isSubmitKey(i, keyEvent)) {
                    imageButton.callOnClick();
                    z = true;
                }
                return z;
            case 1:
                if (UiUtils.isSubmitKey(i, keyEvent)) {
                    imageButton.callOnClick();
                    z = true;
                }
                return z;
            default:
                if (UiUtils.isSubmitKey(i, keyEvent)) {
                    imageButton.callOnClick();
                    z = true;
                }
                return z;
        }
    }
}
