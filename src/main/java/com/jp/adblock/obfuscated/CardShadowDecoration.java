/*
 * Marks cards in a RecyclerView: for each child whose holder is a CardViewHolder with animatable
 * set and nonzero alpha, it draws a blue outline around the card (with a dot under the icon in
 * ICON mode), or a small pill strip at the card's left in LIST mode. computeScale writes the
 * mapped card or icon rectangle into the shared bounds field and returns the accumulated scale.
 * drawCardOutlines reads that field right afterwards, so the two calls must stay in that order.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A decoration drawing a stroke around the item views.
 * The stroke is drawn behind item views if the display mode is not {@code LayoutMode2.COVER_FLOW} or
 * {@code LayoutMode2.LIST}. Otherwise, the stroke is drawn above item views.
 */
public final class CardShadowDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Fill paint shared by the LIST strip and the ICON dot; its color and alpha are set again
     * before each use.
     */
    public final Paint fillPaint;
    public final TabListController settings;
    /**
     * Outline paint, 7 dp wide; the outline rect is grown by half this width so the stroke lies
     * outside the card.
     */
    public final Paint strokePaint;
    /**
     * Scratch rectangle reused for every child: computeScale overwrites it and the drawing code
     * then grows or replaces it, so nothing in it carries over from one child to the next.
     */
    public final RectF bounds = new RectF();


    public CardShadowDecoration(TabListController settings)
    {
        this.settings = settings;

        // setup stroke to draw around the item view
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(DensityUtils.dpToPx(7));

        // setup paint to draw the list strip and the icon dot
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * onDraw and onDrawOver test the same two modes with opposite outcomes, so each frame draws
     * the highlights exactly once.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        if (settings.getDisplayMode() != LayoutMode2.COVER_FLOW &&
                settings.getDisplayMode() != LayoutMode2.LIST)
        {
            drawCardOutlines(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {

        if (settings.getDisplayMode() != LayoutMode2.COVER_FLOW &&
                settings.getDisplayMode() != LayoutMode2.LIST)
        {
            return;
        }
        drawCardOutlines(c, parent);
    }

    public final void drawCardOutlines(Canvas canvas, RecyclerView parent)
    {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(parent.getChildAt(i));
            CardViewHolder holder = vh instanceof CardViewHolder ? (CardViewHolder) vh : null;

            if (holder != null)
            {
                CardView cardView = holder.cardView;
                View itemView = holder.itemView;
                // Holders without animatable get no highlight, and fully transparent items are
                // skipped because nothing would show.
                if (!holder.animatable)
                {
                    continue;
                }
                if (itemView.getAlpha() == 0.0f)
                {
                    continue;
                }
                // The item's alpha carries over to the highlight, truncated: an alpha of 0.5 gives
                // 127.
                int alpha = (int) (itemView.getAlpha() * 255);
                // Leaves the card rect, in RecyclerView coordinates, in bounds and returns the
                // product of scaleX from the card up to itemView, so the dp sizes below shrink
                // with the item.
                float scale = computeScale(cardView, itemView);

                if (settings.getDisplayMode() == LayoutMode2.LIST)
                {
                    // setColor also resets alpha to opaque, so setAlpha has to follow it.
                    fillPaint.setColor(0xFF2F80ED);
                    fillPaint.setAlpha(alpha);
                    float h = DensityUtils.dpToPx(4) * scale;
                    // l and the centerY values passed to set are read from the card rect before
                    // set replaces it. The strip is h wide and half the card tall: a 200 px card
                    // gives an offset of 50 and a 100 px strip, and the h/2 radius rounds its
                    // ends.
                    float l = bounds.left + DensityUtils.dpToPx(5) * scale;
                    float offset = (float) bounds.height() * 0.5f / 2f;
                    bounds.set(l, bounds.centerY() - offset, l + h, bounds.centerY() + offset);
                    canvas.drawRoundRect(bounds, h / 2, h / 2, fillPaint);
                }
                else
                {
                    float strokePadding = DensityUtils.dpToPx(4);
                    float x = strokePaint.getStrokeWidth() / 2 + strokePadding;
                    // A negative inset grows the rect on every side by half the stroke plus 4 dp,
                    // i.e. 3.5 dp + 4 dp = 7.5 dp, so the stroke clears the card edge.
                    bounds.inset(-x, -x);
                    strokePaint.setColor(0xFF2F80ED);
                    strokePaint.setAlpha(alpha);
                    // Adding x to the scaled card radius keeps the outline's corners concentric
                    // with the card's.
                    float radius = cardView.getRadius() * scale + x;
                    canvas.drawRoundRect(bounds, radius, radius, strokePaint);

                    if (settings.getDisplayMode() == LayoutMode2.ICON)
                    {
                        // moves the bounds onto the icon view
                        computeScale(holder.iconView, itemView);
                        // The icon scale returned above is discarded; the dot keeps the card's
                        // scale.
                        fillPaint.setColor(0xFF2F80ED);
                        fillPaint.setAlpha(alpha);
                        float dotRadius = DensityUtils.dpToPx(2.5F) * scale;
                        // Putting the center r + 1 dp below bounds.bottom leaves the dot's top 1
                        // dp under the icon.
                        float dotCenter = bounds.bottom + dotRadius + DensityUtils.dpToPx(1.0F);
                        canvas.drawCircle(bounds.centerX(), dotCenter, dotRadius, fillPaint);
                    }
                }
            }
        }
    }

    /**
     * Returns the scale of [child] relative to its ancestor [parent] and leaves the
     * bounds of [child] in the coordinates of [parent]'s parent in [bounds].
     */
    public final float computeScale(View child, View parent)
    {
        float scale = 1f;
        View currentChild = child;

        float width = child.getWidth();
        float height = child.getHeight();
        bounds.set(0, 0, width, height);
        // Each step applies the view's transform matrix and then its left/top offset, which
        // converts the rect into that view's parent's coordinates. The match test comes after the
        // mapping, so the transform of parent itself is included. For example, a card with scaleX
        // 1 inside an itemView with scaleX 0.8 returns 0.8.
        do
        {
            currentChild.getMatrix().mapRect(bounds);
            bounds.offset(currentChild.getLeft(), currentChild.getTop());
            scale *= currentChild.getScaleX();
            if (currentChild == parent)
            {
                return scale;
            }
            // If parent is never reached, the walk stops at the first non-View parent and returns
            // the product over all ancestors.
            currentChild = currentChild.getParent() instanceof View
                    ? (View) currentChild.getParent()
                    : null;
        }
        while (currentChild != null);
        return scale;
    }
}
