package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds typefaces from fonts fetched from a font provider.
 */
public final class TypefaceBuilder {

    private TypefaceBuilder() {
    }

    /**
     * The font of the family that best matches style (Typeface.NORMAL, BOLD, ...), or null when
     * none of the font files can be read.
     */
    public static Typeface createFromFonts(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
