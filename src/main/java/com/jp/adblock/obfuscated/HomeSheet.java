package com.jp.adblock.obfuscated;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oh.bro.activity.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds the home page and lays it over the tab that shows the home URL, in that tab's parent
 * and right above it. The covered tab stays attached underneath. A touch observer sees every
 * touch that reaches the home page, and a still-wanted check can turn the sheet down.
 */
public final class HomeSheet extends FrameLayout {
    public final MainActivity activity;
    public final ViewGroup homePage;
    public BrowserTab covered;
    public Function0 stillWanted;
    public Function1 touchObserver;

    public HomeSheet(MainActivity activity, ViewGroup homePage) {
        super(activity);
        this.activity = activity;
        this.homePage = homePage;
        addView(homePage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The tab the home page is shown over, or null while the sheet is not shown. */
    public final BrowserTab getCovered() {
        return covered;
    }

    public final void setStillWanted(Function0 stillWanted) {
        this.stillWanted = stillWanted;
    }

    public final void setTouchObserver(Function1 touchObserver) {
        this.touchObserver = touchObserver;
    }

    /** True unless the still-wanted check answers anything but true. */
    public final boolean isStillWanted() {
        Function0 check = stillWanted;
        return check == null || Boolean.TRUE.equals(check.invoke());
    }

    /** Shows the home page over tab; false when the sheet is not wanted or tab has no parent. */
    public final boolean cover(BrowserTab tab) {
        if (!isStillWanted()) {
            uncover();
            return false;
        }
        ViewGroup parent = tab.getParent() instanceof ViewGroup ? (ViewGroup) tab.getParent() : null;
        if (parent == null) {
            return false;
        }
        if (covered == tab && getParent() == parent) {
            return true;
        }
        uncover();
        parent.addView(this, parent.indexOfChild(tab) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        covered = tab;
        return true;
    }

    /** Takes the home page off the tab it covers. */
    public final void uncover() {
        covered = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Function1 observer = touchObserver;
        if (observer != null) {
            observer.invoke(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A sheet that is no longer wanted leaves after the current layout pass.
        if (!isStillWanted()) {
            post(this::uncover);
        }
    }
}
