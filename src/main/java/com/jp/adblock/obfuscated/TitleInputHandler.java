package com.jp.adblock.obfuscated;

import android.widget.EditText;

import com.oh.bro.activity.MainActivity;

/**
 * Once the title/URL panel has appeared, puts the caret at the end of the title field and opens
 * the keyboard on it.
 */
public final class TitleInputHandler implements DialogCallback {
    public final EditText editText;
    public final MainActivity activity;

    public TitleInputHandler(EditText editText, MainActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onDialogReady(OverlayPanel panel) {
        EditText field = this.editText;
        field.requestFocus();
        field.setSelection(field.length());
        KeyboardUtils.showKeyboard(activity, field);
    }
}
