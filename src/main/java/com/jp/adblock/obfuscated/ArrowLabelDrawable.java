/*
 * Draws a text label on a shape background whose edge can carry a triangular arrow aimed at
 * anchorRect. getArrowOffsetX compares anchorRect with the drawable's bounds to get a horizontal
 * shift. onBoundsChange turns that shift into a clamped edge treatment on the shape model. draw
 * applies the same shift as a canvas translation before painting the shape and the centred text.
 * Intrinsic size follows the text paint's size and measured width, with minWidth and minHeight as
 * floors.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class ArrowLabelDrawable extends ShapeDrawableBase implements TooltipCallback {
    public final Context context;
    public CharSequence text;
    public final LayoutListenerAdapter viewHelper = new LayoutListenerAdapter(4, this);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textDrawableHelper = new TextDrawableHelper(this);
    public int edgePadding;
    public int minWidth;
    public int minHeight;

    public int horizontalPadding;
    public int arrowSize;
    public int arrowOffset;
    public final Rect anchorRect;
    public boolean showArrow;

    public ArrowLabelDrawable(Context context, int themeResId) {
        super(context, null, 0, themeResId);
        this.anchorRect = new Rect();
        // Pivot fractions of 0.5 make scaleX and scaleY act around the centre of the bounds; alpha
        // 1.0 gives the text an alpha of 255 in draw.
        this.pivotXFraction = 0.5f;
        this.pivotYFraction = 0.5f;
        this.alpha = 1.0f;
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        TextPaint textPaint = this.textDrawableHelper.textPaint;
        textPaint.density = density;
        // Centre alignment matters because draw passes getBounds().centerX() as the text's x
        // position.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Returns a negative shift when anchorRect.right, less edgePadding and arrowOffset, lies left
     * of the bounds' right edge. Otherwise it returns a positive shift when anchorRect.left, less
     * edgePadding plus arrowOffset, lies right of the left edge, and 0 in every other case.
     * Example: bounds 0..200, anchor right 180, edgePadding 10 and arrowOffset 0 give 180 - 200 -
     * 10 = -30.
     */
    public final float getArrowOffsetX() {
        int offsetX;
        if (anchorRect.right - getBounds().right - edgePadding - arrowOffset < 0)
            offsetX = anchorRect.right - getBounds().right - edgePadding - arrowOffset;
        else if (anchorRect.left - getBounds().left - edgePadding + arrowOffset > 0)
            offsetX = anchorRect.left - getBounds().left - edgePadding + arrowOffset;
        else
            return 0;
        return offsetX;
    }

    public final OffsetEdgeTreatment createEdgeTreatment() {
        // Negated because draw shifts the whole canvas by the positive value. The result is
        // clamped to half the width left beside the arrow's diagonal, √2 × arrowSize: width 200
        // and arrowSize 20 give a limit of about 85.86, so -30 becomes 30 and -120 becomes 85.86.
        float offsetX = -getArrowOffsetX();
        float arrowBound =
                (float) ((getBounds().width() - Math.sqrt(2.0) * arrowSize) / 2.0);
        float arrowOffset =
                Math.min(Math.max(offsetX, -arrowBound), arrowBound);
        return new OffsetEdgeTreatment(new TriangleEdgeTreatment(arrowSize), arrowOffset);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // Calculate arrow offset (horizontal)
        float translateX = getArrowOffsetX();

        // Calculate arrow offset (vertical)
        float translateY = (float) -(Math.sqrt(2.0) * arrowSize - arrowSize);

        canvas.scale(
                this.scaleX,
                this.scaleY,
                getBounds().left + (getBounds().width() * pivotXFraction),
                getBounds().top + (getBounds().height() * pivotYFraction));

        canvas.translate(translateX, translateY);
        super.draw(canvas);
        if (this.text != null) {
            float centerY = getBounds().centerY();
            TextPaint textPaint = textDrawableHelper.textPaint;
            textPaint.getFontMetrics(this.fontMetrics);
            // ascent is negative, so subtracting the mean of descent and ascent centres the glyphs
            // vertically: centerY 50, ascent -20 and descent 5 give 57.5, truncated to 57.
            int textY = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            TextAppearance textAppearance = textDrawableHelper.textAppearance;
            // Draw state and alpha are refreshed only when a text appearance is set; otherwise the
            // paint is used as it stands.
            if (textAppearance != null) {
                textPaint.drawableState = getState();
                TextAppearance textAppearance2 = textDrawableHelper.textAppearance;
                TextPaint textPaint2 = textDrawableHelper.textPaint;
                FontCallback fontCallback = textDrawableHelper.fontCallback;
                textAppearance2.updateDrawState(context, textPaint2, fontCallback);
                textPaint.setAlpha((int) ((this.alpha * 255.0f)));
            }

            CharSequence text = this.text;
            canvas.drawText(text,
                    0, text.length(),
                    getBounds().centerX(),
                    textY,
                    textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        float textHeight = textDrawableHelper.textPaint.getTextSize();
        return (int) Math.max(textHeight, minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        // Null text counts as zero width; padding 12 and a text width of 60 give 84, which a
        // minWidth of 100 raises to 100.
        float textWidth = horizontalPadding * 2
                +
                (this.text == null ? 0.0f : textDrawableHelper.measureText(this.text.toString()));
        return (int) Math.max(textWidth, minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The clamp in createEdgeTreatment depends on the width, so the edge treatment is rebuilt
        // on each bounds change while showArrow is set.
        if (showArrow) {
            ShapeAppearanceBuilder shapeAppearanceModelBuilder = currentShapeModel().toBuilder();
            shapeAppearanceModelBuilder.edgeTreatment = this.createEdgeTreatment();
            this.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        }
    }

    public float scaleX = 1f;
    public float scaleY = 1f;
    public float pivotXFraction;
    public float pivotYFraction;

    public float alpha;


}
