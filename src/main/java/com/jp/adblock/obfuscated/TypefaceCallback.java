package com.jp.adblock.obfuscated;

import android.graphics.Typeface;

public final class TypefaceCallback extends AbstractSlot {
    public final TextAppearanceSpec state;
    public final CompatUtils callback;

    public TypefaceCallback(TextAppearanceSpec state, CompatUtils callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int errorCode) {
        TextAppearanceSpec state = this.state;
        // The font is marked resolved even on failure. The error code is passed to the callback
        // unchanged.
        state.fontResolved = true;
        this.callback.setPendingCount(errorCode);
    }

    @Override
    public final void onFontLoaded(Typeface nativeFont) {
        TextAppearanceSpec state = this.state;
        int weight = state.textStyle;
        // The spec's textStyle is applied before storing, so the state and the callback share one
        // styled typeface.
        Typeface styledFont = Typeface.create(nativeFont, weight);
        state.font = styledFont;
        state.fontResolved = true;
        this.callback.setTypefaceBold(styledFont, false);
    }
}
