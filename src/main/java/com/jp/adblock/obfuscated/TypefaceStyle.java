/*
 * Holds either a Typeface with style 0, or a style int with a null typeface.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Typeface;

public final class TypefaceStyle {
    public final Typeface typeface;

    public TypefaceStyle(Typeface typeface) {
        this.typeface = typeface;
        this.style = 0;
    }

    public TypefaceStyle(int style) {
        typeface = null;
        this.style = style;
    }

    public final int style;

}
