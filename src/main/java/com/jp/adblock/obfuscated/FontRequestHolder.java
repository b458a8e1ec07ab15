package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * One emoji font request: the font is fetched from its provider and the result goes to callback.
 * callback is read and cleared under lock, so a finished request delivers nothing more.
 */
public final class FontRequestHolder {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public DialogHelper callback;

    public FontRequestHolder(Context context, FontRequest request, DialogHelper callback) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /**
     * Returns the first font the provider gives. A failed query throws; a font with a non-zero
     * result code is returned for the caller to check.
     */
    public FontsContractCompat.FontInfo fetchFonts() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
