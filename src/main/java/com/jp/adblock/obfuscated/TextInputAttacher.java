/*
 * Binds an end-icon helper to the EditText inside a TextInputLayout. It detaches the shared text
 * watcher, and the delegate's focus listener, from the previous EditText. It then stores the new
 * one, adds the watcher, tells the end-icon delegate and reapplies the focus listener.
 */
package com.jp.adblock.obfuscated;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAttacher {
    public final EndIconLayout helper;

    public TextInputAttacher(EndIconLayout helper) {
        this.helper = helper;
    }

    public final void attachEditText(TextInputLayout inputLayout) {
        EndIconLayout helper = this.helper;
        EndIconTextWatcher watcher = helper.textWatcher;
        // Attaching EditText again? Quick return if it's the same EditText
        if (helper.editText == inputLayout.getEditText()) {
            return;
        }

        // Remove any current TextWatcher
        TextView current = helper.editText;
        if (current != null) {
            current.removeTextChangedListener(watcher);
            // The focus listener is cleared only when it is the delegate's own, so a listener set
            // elsewhere is kept.
            if (helper.editText.getOnFocusChangeListener() == helper.getEndIconDelegate().getFocusChangeListener()) {
                helper.editText.setOnFocusChangeListener(null);
            }
        }

        // Update internal EditText reference
        EditText editText = inputLayout.getEditText();
        helper.editText = editText;

        // getEditText may return null. The helper then holds null and no watcher is added, but the
        // delegate is still told.
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }

        // Runs after the reference is updated, so the delegate and the focus listener act on the
        // new EditText.
        helper.getEndIconDelegate().onEditTextAttached(helper.editText);

        // Add focus listener to the EditText
        helper.applyFocusListener(helper.getEndIconDelegate());
    }
}
