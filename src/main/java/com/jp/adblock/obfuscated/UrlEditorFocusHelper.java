package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;

/** Moves the keyboard focus into the URL editor and out of it again. */
public final class UrlEditorFocusHelper {
    public final MainActivity activity;
    public final MyInlinerEditText editor;

    public UrlEditorFocusHelper(MainActivity activity, MyInlinerEditText editor) {
        this.activity = activity;
        this.editor = editor;
    }

    /**
     * Focuses the editor with its text selected and opens the keyboard. The keyboard is asked for
     * after the editor is laid out, since it ignores a view that is not shown yet.
     */
    public final void focus() {
        MyInlinerEditText editor = this.editor;
        editor.requestFocus();
        editor.selectAll();
        editor.post(() -> {
            InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null && editor.hasFocus()) {
                input.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Takes the focus from the editor and closes the keyboard. */
    public final void release() {
        editor.clearFocus();
        ColorUtils.hideKeyboard(activity);
    }
}
