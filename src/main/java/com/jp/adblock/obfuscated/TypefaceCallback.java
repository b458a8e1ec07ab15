/*
 * Handles the result of a font load for a text appearance. On success it applies the stored text
 * style to the font, stores the result, marks the font resolved and passes the font on. On failure
 * it marks the font resolved and passes the error code on.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class TypefaceCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceSpec state;
    public final CompatUtils callback;

    public TypefaceCallback(TextAppearanceSpec state, CompatUtils callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int errorCode) {
        TextAppearanceSpec state = this.state;
        // Marked resolved on failure too, so the state does not stay pending.
        state.fontResolved = true;
        this.callback.setPendingCount(errorCode);
    }

    @Override
    public final void onFontRetrieved(Typeface nativeFont) {
        TextAppearanceSpec state = this.state;
        int weight = state.textStyle;
        // Applies the stored style to the loaded family, such as Typeface.BOLD (1), giving the
        // bold variant.
        Typeface styledFont = Typeface.create(nativeFont, weight);
        state.font = styledFont;
        state.fontResolved = true;
        this.callback.setTypefaceBold(styledFont, false);
    }
}
