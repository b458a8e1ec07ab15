/*
 * LinearLayoutManager for a ViewPager2 that sizes its extra layout space from the pager's
 * offscreen page limit. It also labels each page's accessibility info with its row or column
 * position and declines every child-rectangle request. Several overrides touch pager.v only
 * through getClass, which throws NullPointerException if that field is null before the superclass
 * is called.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLinearLayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    public PagerLinearLayoutManager(ViewPager2 viewPager2, Context context) {
        super(context);
        this.pager = viewPager2;
    }

    @Override
    public final void L0(RecyclerView.State recyclerState, int[] iArr) {
        int offscreenPageLimit = this.pager.getOffscreenPageLimit();
        // -1 leaves the extra space to the superclass. Otherwise each end gets pageSize times the
        // limit, so a page size of 1080 with a limit of 2 gives 2160 on both sides.
        if (offscreenPageLimit == -1) {
            super.L0(recyclerState, iArr);
            return;
        }
        // Extra layout space on both sides covers the offscreen pages
        int pageSize = this.pager.getPageSize() * offscreenPageLimit;
        iArr[0] = pageSize;
        iArr[1] = pageSize;
    }

    @Override
    public final void c0(androidx.recyclerview.widget.j recycler, RecyclerView.State recyclerState, AccessibilityInfo accessibilityInfo) {
        super.c0(recycler, recyclerState, accessibilityInfo);
        // Acts as a null check on pager.v after the superclass has filled in the accessibility
        // info.
        this.pager.v.getClass();
    }

    @Override
    public final void e0(androidx.recyclerview.widget.j recycler, RecyclerView.State recyclerState, View view, AccessibilityInfo accessibilityInfo) {
        // Orientation is read from the ViewPager2 held in pager.v.g, not from the pager field
        // directly.
        ViewPager2 viewPager2 = (ViewPager2) this.pager.v.g;
        int orientation = viewPager2.getOrientation();
        int column = 0;
        int row;
        // The item position is the row index when vertical and the column index when horizontal
        if (orientation == 1) {
            viewPager2.i_2.getClass();
            row = androidx.recyclerview.widget.i.M(view);
        } else {
            row = 0;
        }
        // Orientation 0 is horizontal, so the item position goes into the column and the row stays
        // 0.
        if (viewPager2.getOrientation() == 0) {
            viewPager2.i_2.getClass();
            column = androidx.recyclerview.widget.i.M(view);
        }
        // Each page spans one row and one column, and both boolean flags are false.
        accessibilityInfo.setCollectionItemInfo(CollectionItemInfo.obtain(row, 1, column, 1, false, false));
    }

    @Override
    public final boolean r0(androidx.recyclerview.widget.j recycler, RecyclerView.State recyclerState, int i, Bundle bundle) {
        // Null check on pager.v before the superclass handles the accessibility action.
        this.pager.v.getClass();
        return super.r0(recycler, recyclerState, i, bundle);
    }

    @Override
    public final boolean v0(RecyclerView recyclerView, View view, Rect rect, boolean z, boolean z2) {
        // Returns false without moving anything, whatever view and rectangle are passed.
        return false;
    }
}
