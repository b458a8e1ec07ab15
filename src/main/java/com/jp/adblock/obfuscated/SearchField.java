package com.jp.adblock.obfuscated;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A search input with a clear icon. The icon shows only while there is text to clear; going
 * active focuses the field and brings up the keyboard, going inactive hides the keyboard.
 */
public final class SearchField {
    public final EditText editText;
    public final View clearIcon;
    public boolean searchActive;

    public SearchField(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    public final void refreshClearIcon() {
        Editable text = this.editText.getText();
        boolean hasText = text != null && text.length() > 0;
        this.clearIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    public final void setSearchActive(boolean active) {
        this.searchActive = active;
        if (active) {
            this.editText.requestFocus();
            KeyboardUtils.showKeyboard(this.editText.getContext(), this.editText);
        } else {
            this.editText.clearFocus();
            InputMethodManager imm = this.editText.getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            }
        }
        refreshClearIcon();
    }
}
