/*
 * Immutable holder keeping a reference to one AppCompatEditText.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextHolder {
    public final AppCompatEditText editText;

    public EditTextHolder(AppCompatEditText appCompatEditText) {
	this.editText = appCompatEditText;
    }
}
