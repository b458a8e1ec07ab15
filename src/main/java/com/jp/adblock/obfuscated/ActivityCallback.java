package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The main screen's one-argument callbacks, picked by kind:
 * 2 opens text dropped on the bottom bar in a new tab,
 * 3 and 6 follow a page tool or the URL editor being shown or hidden (the toolbar buttons hide
 * while either is up), 4 updates the home brand after a purchase event,
 * 5 gives the span size of a home section adapter: one cell for the speed dial tiles, the full
 * row for everything else.
 */
public final class ActivityCallback implements Function1<Object, Object>, Callback {
    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 2: {
                String text = value != null ? value.toString().trim() : null;
                if (!TextUtils.isEmpty(text)) {
                    activity.openHomeOrUrl(text);
                }
                return Unit.INSTANCE;
            }
            case 3:
            case 6:
                activity.updateToolbarVisibility();
                return Unit.INSTANCE;
            case 4:
                activity.updateHomeBrand();
                return Unit.INSTANCE;
            case 5: {
                if (value != null && value == activity.bookmarkAdapter) {
                    return 1;
                }
                RecyclerView recycler = activity.sectionsRecycler;
                RecyclerView.LayoutManager layoutManager = recycler != null ? recycler.getLayoutManager() : null;
                return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            }
            default:
                throw new IllegalStateException("ActivityCallback kind " + kind);
        }
    }

    @Override
    public final void accept(Object value) {
        invoke(value);
    }
}
