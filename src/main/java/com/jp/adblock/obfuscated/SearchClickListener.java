package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The confirm button of a one-field input panel: it acts as the keyboard's done key on the field,
 * so the field's editor action listener takes the text (kind 0 is the input dialog of
 * OverlayPanel.showInputDialog).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final EditText editText;
    public final int kind;

    public SearchClickListener(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                this.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                return;
        }
    }
}
