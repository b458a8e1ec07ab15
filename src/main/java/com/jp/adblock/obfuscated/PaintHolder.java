/*
 * Holds one TextPaint preset to text size 10, beside a static untyped ThreadLocal shared by the
 * whole class.
 */
package com.jp.adblock.obfuscated;

import android.text.TextPaint;

public final class PaintHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();
    public final TextPaint textPaint;

    public PaintHolder() {
        TextPaint paint = new TextPaint();
        this.textPaint = paint;
        paint.setTextSize(10.0f);
    }
}
