/*
 * Keeps the unshortened text in fullText and, before the first draw after a change of text, width
 * or line limit, rebuilds the shown text with StaticLayout so it fits within maxLines with a
 * trailing ellipsis. onTextChanged, onSizeChanged and setMaxLines only mark the text stale, and
 * onDraw does the work through applyEllipsis. The view's own setText call is guarded by
 * settingText, so the shortened text never replaces fullText.
 */
package com.oh.bro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that cuts a long text after its last allowed line with an ellipsis, for any number
 * of lines (the platform ellipsis handles a single line only). The full text is kept, so raising
 * maxLines, for example to Integer.MAX_VALUE on a tap, shows all of it again.
 */
public class EllipsizingTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";

    /**
     * These mirror setLineSpacing so that buildLayout measures lines with the same spacing the
     * view draws with.
     */
    public float spacingMultiplier = 1.0f;
    public float spacingExtra = 0.0f;
    private int maxLines = Integer.MAX_VALUE;
    private CharSequence fullText = "";
    private boolean stale;
    private boolean settingText;

    public EllipsizingTextView(Context context) {
        super(context);
        // Takes the line limit and text that the superclass constructor already applied from
        // attributes.
        maxLines = super.getMaxLines();
        fullText = getText();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = super.getMaxLines();
        fullText = getText();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLines = super.getMaxLines();
        fullText = getText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // Marks the shown text for rebuilding; requestLayout and invalidate ensure that onDraw
        // runs to do it.
        stale = true;
        requestLayout();
        invalidate();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        spacingExtra = add;
        spacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!settingText) {
            // Any text change from outside, including setText by callers, becomes the new full
            // text.
            fullText = text == null ? "" : text;
            stale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change of width can move line breaks, so height changes are ignored.
        if (w != oldw) {
            stale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stale) {
            stale = false;
            applyEllipsis();
        }
        super.onDraw(canvas);
    }

    private void applyEllipsis() {
        CharSequence shown = fullText;
        int width = getWidth() - getTotalPaddingStart() - getTotalPaddingEnd();
        if (maxLines != Integer.MAX_VALUE && maxLines > 0 && width > 0
                && buildLayout(fullText, width).getLineCount() > maxLines) {
            Layout layout = buildLayout(fullText, width);
            int end = layout.getLineEnd(maxLines - 1);
            CharSequence cut = fullText.subSequence(0, end);
            // Drop characters from the end until the text with the ellipsis fits.
            while (end > 0 && buildLayout(withEllipsis(cut), width).getLineCount() > maxLines) {
                end--;
                cut = fullText.subSequence(0, end);
            }
            shown = withEllipsis(cut);
        }
        // Comparing contents avoids calling setText when nothing changed, which would otherwise
        // request another layout and draw each time.
        if (!shown.toString().contentEquals(getText())) {
            settingText = true;
            try {
                setText(shown);
            } finally {
                settingText = false;
            }
        }
    }

    private static CharSequence withEllipsis(CharSequence text) {
        int end = text.length();
        // Trailing whitespace is trimmed so the ellipsis follows the last visible character rather
        // than leaving a gap or wrapping onto a new line.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return new SpannableStringBuilder(text, 0, end).append(ELLIPSIS);
    }

    /**
     * Uses the view's paint, spacing and font padding so the line count matches what the view will
     * draw at this width.
     */
    private Layout buildLayout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(spacingExtra, spacingMultiplier)
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
