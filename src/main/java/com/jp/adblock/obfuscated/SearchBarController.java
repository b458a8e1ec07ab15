package com.jp.adblock.obfuscated;

import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A search bar whose text is searched on submit. Blank text is not searched. With hideKeyboard
 * the keyboard is put away and the bar loses focus first.
 */
public final class SearchBarController {
    public final EditText input;
    public final SearchBoxController.SearchCallback callback;

    public SearchBarController(EditText input, SearchBoxController.SearchCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    public final void submit(boolean hideKeyboard) {
        Editable text = this.input.getText();
        String query = text == null ? "" : text.toString().trim();
        if (hideKeyboard) {
            InputMethodManager imm = this.input.getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
            }
            this.input.clearFocus();
        }
        if (query.length() != 0) {
            this.callback.onSearch(query);
        }
    }
}
