/*
 * Layout parameters for RecyclerView children that add a holder reference, a decoration-inset
 * rectangle and two flags to margin parameters. Every constructor creates a fresh empty Rect and
 * sets mInsetsDirty to true and mPendingInvalidate to false, so insets are never carried over, not
 * even by the copying constructor.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams
{
    public androidx.recyclerview.widget.RecyclerView.ViewHolder mViewHolder;
    public final Rect mDecorInsets;
    public boolean mInsetsDirty;
    public boolean mPendingInvalidate;

    public RecyclerLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
        this.mDecorInsets = new Rect();
        this.mInsetsDirty = true;
        this.mPendingInvalidate = false;
    }

    public RecyclerLayoutParams(final int n, final int n2) {
        super(n, n2);
        this.mDecorInsets = new Rect();
        this.mInsetsDirty = true;
        this.mPendingInvalidate = false;
    }

    public RecyclerLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.mDecorInsets = new Rect();
        this.mInsetsDirty = true;
        this.mPendingInvalidate = false;
    }

    public RecyclerLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.mDecorInsets = new Rect();
        this.mInsetsDirty = true;
        this.mPendingInvalidate = false;
    }

    public RecyclerLayoutParams(final RecyclerLayoutParams recyclerLayoutParams) {
        // The cast selects the ViewGroup.LayoutParams super constructor, which copies only width
        // and height.
        super((ViewGroup.LayoutParams)recyclerLayoutParams);
        this.mDecorInsets = new Rect();
        this.mInsetsDirty = true;
        this.mPendingInvalidate = false;
    }
}
