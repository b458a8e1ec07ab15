/*
 * Keeps a TextInputLayout in step with edits to its EditText: afterTextChanged refreshes the
 * layout and tracks the text's line count.
 */
package com.jp.adblock.obfuscated;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLineWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    public int lastLineCount;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable text) {
        TextInputLayout inputLayout = this.inputLayout;
        inputLayout.w(!inputLayout.D0, false);
        if (inputLayout.n)
            inputLayout.p(text);
        if (inputLayout.v)
            inputLayout.x(text);
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int previousLineCount = this.lastLineCount;
        // Line count changes are recorded in both directions, but only a drop can touch the
        // minimum height. Example: 3 lines to 2 sets it to w0 when it differs, while 2 to 3 only
        // updates lastLineCount.
        if (lineCount != previousLineCount) {
            if (lineCount < previousLineCount) {
                // Fewer lines: restore the layout's stored minimum height on the EditText
                if (editText.getMinimumHeight() != inputLayout.w0)
                    editText.setMinimumHeight(inputLayout.w0);
            }
            this.lastLineCount = lineCount;
        }

    }

    public TextInputLineWatcher(TextInputLayout inputLayout, EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        // Seeded from the current count, so the first edit compares against the starting line
        // count rather than 0.
        this.lastLineCount = editText.getLineCount();
    }
}
