/*
 * Draws an emoji glyph in place of a text range and sizes it from font metadata. Android measures
 * a ReplacementSpan with getSize before drawing it. getSize scales the metadata width by the ratio
 * of the paint's font height to the metadata height, and stores the result in width, which draw
 * later uses for the background rectangle. draw merges any other character styles into a reused
 * TextPaint and fills the background colour. It then draws two chars from the rasterizer's glyph
 * array in the rasterizer's typeface, and restores the paint's typeface afterwards.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    /**
     * Scratch metrics reused by getSize, so measuring does not allocate.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    
    /**
     * Holds -1 until getSize has run; after that it holds the scaled glyph width in pixels,
     * truncated to a short.
     */
    public short width = -1;
    public float scale = 1.0f;
    /**
     * Created once and reused by later draw calls whenever other styles have to be merged.
     */
    public TextPaint textPaint;
    
    public EmojiSpan(GlyphRasterizer rasterizer) {
        AppHelpers.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }
    
    @Override public final void draw(
            final Canvas canvas, final CharSequence text,
            final int start, final int end,
            final float x, final int top,
            final int y, final int bottom, final Paint paint) {
        TextPaint textPaint = null;
        
        // true when no style other than this span applies, so the given paint is used as is
        boolean customBackgroundColor = true;
        if (text instanceof Spanned) {
            final CharacterStyle[] styles = ((Spanned)text).getSpans(
                start, end, CharacterStyle.class);
            // No span at all, or only this span, means nothing else styles the range; for example,
            // this span together with a ForegroundColorSpan gives two styles and forces the merge
            // path.
            customBackgroundColor = (styles.length == 0
                || styles.length == 1 && styles[0] == this);
            if (!customBackgroundColor) {
                textPaint = this.textPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.textPaint = textPaint;
                }
                // Copying paint first means the styles change this span's own TextPaint, never the
                // caller's paint.
                textPaint.set(paint);
                for (int i = 0; i < styles.length; ++i) {
                    styles[i].updateDrawState(textPaint);
                }
            }
        }
        
        if (customBackgroundColor) {
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        
        // A bgColor of 0 is transparent, so no rectangle is drawn. Colour and style are put back
        // afterwards so that later drawing with the same paint is unaffected.
        if (textPaint != null && textPaint.bgColor != 0) {
            final int color = textPaint.getColor();
            final Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, x + width, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        
        EmojiRegistry.getInstance();
        final float resolvedY = y;
        final Paint paintToUse = textPaint != null ? textPaint : paint;
        
        final GlyphRasterizer rasterizer = this.rasterizer;
        final ErrorInfo info = rasterizer.info;
        Typeface tmp = (Typeface) info.typeface;
        final Typeface typeface = paintToUse.getTypeface();
        paintToUse.setTypeface(tmp);
        final char[] glyphChars = (char[]) info.glyphChars;
        // Each glyph takes two chars in glyphChars, so glyphIndex 3 starts at index 6.
        final int charIndex = rasterizer.glyphIndex * 2;
        canvas.drawText(glyphChars, charIndex, 2, x, resolvedY, paintToUse);
        // Restoring the caller's typeface leaves the shared paint unchanged for the text that
        // follows.
        paintToUse.setTypeface(typeface);
    }
    
    @Override public final int getSize(
            final Paint paint, final CharSequence text,
            final int start, final int end,
            final Paint.FontMetricsInt fontMetrics) {
        final Paint.FontMetricsInt fontMetrics2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics2);
        // ascent is negative, so descent minus ascent is the font height; for example, ascent -40
        // and descent 10 give 50.
        final float abs = Math.abs(fontMetrics2.descent - fontMetrics2.ascent) * 1.0f;
        
        final GlyphRasterizer rasterizer = this.rasterizer;
        // metadata slot 14 is divided into the font height, slot 12 scaled gives the span width
        final MetadataTable metadata = rasterizer.getMetadata();
        final int heightSlot = metadata.offset(14);
        this.scale = abs / (heightSlot != 0
                ? ((ByteBuffer) metadata.buffer).getShort(heightSlot + metadata.position)
                : (short) 0);
        
        final MetadataTable metadata2 = rasterizer.getMetadata();
        final int heightSlot2 = metadata2.offset(14);
        if (heightSlot2 != 0) {
            ((ByteBuffer) metadata2.buffer).getShort(heightSlot2 + metadata2.position);
        }
        
        final MetadataTable metadata3 = rasterizer.getMetadata();
        final int widthSlot = metadata3.offset(12);
        // Example: font height 50, metadata height 100 and metadata width 120 give a scale of 0.5
        // and a width of 60.
        final int calculatedScale = this.width = (short) ((int) (
                (widthSlot != 0
                        ? ((ByteBuffer) metadata3.buffer).getShort(widthSlot + metadata3.position)
                        : (short) 0) * this.scale));
        // Copying the paint's own metrics keeps the line height unchanged by the span; Android
        // passes null here when it only needs the width.
        if (fontMetrics != null) {
            fontMetrics.ascent = fontMetrics2.ascent;
            fontMetrics.descent = fontMetrics2.descent;
            fontMetrics.top = fontMetrics2.top;
            fontMetrics.bottom = fontMetrics2.bottom;
        }
        return calculatedScale;
    }
}
