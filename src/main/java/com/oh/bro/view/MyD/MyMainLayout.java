/*
 * Moves the focused browser tab vertically with the inherited drag helper. Collapse settles it at
 * 65% of this layout's measured height, reset settles it at 0, and toggle swaps between the two.
 * On attach it adds a deferred layout action to the web view client's shared hook list and keeps
 * the holder and action in a registration, so detach removes exactly that object.
 */
package com.oh.bro.view.MyD;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jp.adblock.obfuscated.DeferredLayoutAction;
import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.MultiTypeHolder;
import com.jp.adblock.obfuscated.ListenerRegistration;
import com.jp.adblock.obfuscated.MyWebViewClient;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.Base.MyBaseLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class MyMainLayout extends MyBaseLayout {
    public MainActivity mainActivity;

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hosting context must be MainActivity, or this cast fails. Until attach, the field is
        // null, so scrollFocusedTab and toggleFocusedTabScroll throw if called earlier.
        this.mainActivity = (MainActivity)getContext();
        MultiTypeHolder holder = MyWebViewClient.hooks;
        DeferredLayoutAction listener = new DeferredLayoutAction(this, 1);
        ((CopyOnWriteArrayList) holder.target).add(listener);
        // Each attach adds a fresh action and overwrites this registration, so detach removes only
        // the latest one.
        listenerRegistration = new ListenerRegistration(2, holder, listener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistration registration = this.listenerRegistration;
        if (registration != null) {
            MultiTypeHolder holder = (MultiTypeHolder) registration.first;
            DeferredLayoutAction listener = (DeferredLayoutAction) registration.second;
            ((CopyOnWriteArrayList) holder.target).remove(listener);
        }
    }

    public MyMainLayout(Context context) {
        super(context);
    }


    public MyMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scroll the current focused tab
     */
    public final void resetFocusedTabScroll() {
        // Resets the focused tab's scroll state
        try {
            View browserTab = mainActivity.tabManager.webViewContainer.getCurrentFocusedTab();
            if (browserTab != null) {
                // Keeps the tab's left edge and settles its top to 0. Any failure, such as a null
                // activity before attach, is swallowed.
                getDragHelper().settleView(browserTab, browserTab.getLeft(), 0);
                invalidate();
            }
        } catch (Exception ignored) {

        }
    }

    public final void scrollFocusedTab(boolean collapsed) {
        View browserTab = mainActivity.tabManager.webViewContainer.getCurrentFocusedTab();
        if (browserTab != null) {
            // Integer math multiplies first: a height of 2000 gives 1300, and 1999 gives 129935 /
            // 100 = 1299.
            int offset = getMeasuredHeight() * 65 / 100;
            getDragHelper().settleView(browserTab, browserTab.getLeft(), collapsed ? offset : 0);
            invalidate();
        }
    }

    /**
     * After a change of size (rotation, window resize) a tab left pulled down is put back at the
     * collapsed offset of the new height, once the new size is measured.
     */
    public final void relayout() {
        requestLayout();
        BrowserTab browserTab = getCurrentFocusedTab();
        // A top above 0 means the tab is pulled down. A tab at 0 is left where it is.
        if (browserTab != null && browserTab.getTop() > 0) {
            post(() -> scrollFocusedTab(true));
        }
    }

    public final void toggleFocusedTabScroll() {
        View browserTab = mainActivity.tabManager.webViewContainer.getCurrentFocusedTab();
        if (browserTab != null) {
            int offset = getMeasuredHeight() * 65 / 100;
            // With an offset of 1300, a tab whose top is 1300 or more goes back to 0, and one at
            // 400 goes down to 1300.
            getDragHelper().settleView(browserTab, browserTab.getLeft(), browserTab.getTop() >= offset ? 0 : offset);
            invalidate();
        }
    }

    /**
     *
     * @return The current focused BrowserTab
     */
    public BrowserTab getCurrentFocusedTab() {
         // Unchecked cast of child 0. It returns null when there are no children and throws
         // ClassCastException if that child is not a BrowserTab.
         return (BrowserTab) getChildAt(0);
    }


    public ListenerRegistration listenerRegistration;
}
