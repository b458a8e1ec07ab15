package com.jp.adblock.obfuscated;

import android.text.Layout;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runnables holding up to three values, chosen by kind.
 * 7 (a page capture waits a frame, SuspendTask.kt): run first posts itself on the captured tab's
 * next animation frame; run from there resumes the continuation (second). FrameCancelHandler
 * takes the posted runnable off the tab when the wait is cancelled.
 * 12 (a search result was selected, SearchResultsView): once its row is laid out, the match
 * (third, an IntPair of row and offset in the row) is brought into view: the view scrolls so that
 * the match's text line sits a third down, and a wide row's horizontal scroller scrolls to it.
 */
public final class QueryRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    private boolean posted;

    public QueryRunnable(int kind, Object first, Object second) {
        this(first, second, null, kind);
    }

    public QueryRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                BrowserTab tab = (BrowserTab) ((ScrollCapture) first).child;
                if (!posted) {
                    posted = true;
                    tab.postInvalidateOnAnimation();
                    tab.postOnAnimation(this);
                    return;
                }
                ((Continuation) second).resumeWith(Unit.INSTANCE);
                return;
            }
            case 12: {
                SearchResultsView view = (SearchResultsView) second;
                IntPair match = (IntPair) third;
                RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(match.first);
                if (holder == null || !(holder.itemView instanceof TextView)) {
                    return;
                }
                TextView row = (TextView) holder.itemView;
                Layout layout = row.getLayout();
                if (layout == null) {
                    return;
                }
                int offset = Math.max(0, Math.min(match.second, row.length()));
                int line = layout.getLineForOffset(offset);
                int top = row.getTop() + row.getTotalPaddingTop() + layout.getLineTop(line);
                view.scrollBy(0, top - view.getHeight() / 3);
                ViewParent parent = ((View) first).getParent();
                if (!view.flag && parent instanceof HorizontalScrollView) {
                    HorizontalScrollView scroller = (HorizontalScrollView) parent;
                    int x = row.getLeft() + row.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(offset);
                    scroller.smoothScrollTo(Math.max(0, x - scroller.getWidth() / 3), scroller.getScrollY());
                }
                return;
            }
            default:
                throw new IllegalStateException("QueryRunnable kind " + kind + " is not rebuilt");
        }
    }
}
