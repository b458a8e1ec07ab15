/*
 * Displays a text view's text in upper case using the stored locale, leaving the underlying text
 * unchanged; focus changes are ignored.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformation implements TransformationMethod {

    public Locale locale;

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence != null) {
            return charSequence.toString().toUpperCase(this.locale);
        }
        // A null input yields null rather than an empty string.
        return null;
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
    }
}
