package com.jp.adblock.obfuscated;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

/**
 * Keeps layoutState, where the toolbar (the bottom bar) sits in the content frame, up to date:
 * it is taken again after every layout of the frame, after any settings change (the toolbar's
 * settings move it) and on each resume. onDestroy removes both listeners.
 */
public final class ToolbarController {
    public final MainActivity activity;
    public ToolbarLayoutState layoutState;
    public final View.OnLayoutChangeListener layoutListener;
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    public ToolbarController(MainActivity activity) {
        this.activity = activity;
        this.layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> refresh();
        // Posted, so the toolbar has been laid out again by the time it is measured.
        this.prefsListener = (prefs, key) -> {
            View frame = activity.rootContainer;
            if (frame != null) {
                frame.post(this::refresh);
            }
        };
        FrameLayout outerFrame = activity.rootContainer;
        if (outerFrame != null) {
            outerFrame.addOnLayoutChangeListener(layoutListener);
        }
        SharedPreferences prefs = MyPrefMgr.INSTANCE.getMPrefs();
        if (prefs != null) {
            // The preferences hold listeners weakly; this controller keeps it alive.
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        }
        refresh();
    }

    /** Takes the toolbar's position again; the old state is disposed. */
    public final void refresh() {
        MainActivity activity = this.activity;
        View frame = activity.rootContainer;
        View toolbar = activity.bottomBar;
        if (frame == null || activity.isDestroyed()) {
            return;
        }
        Integer anchorX = null;
        if (toolbar != null && toolbar.getVisibility() == View.VISIBLE && toolbar.getWidth() > 0) {
            int[] frameLocation = new int[2];
            int[] toolbarLocation = new int[2];
            frame.getLocationInWindow(frameLocation);
            toolbar.getLocationInWindow(toolbarLocation);
            anchorX = toolbarLocation[0] - frameLocation[0] + toolbar.getWidth() / 2;
        }
        ToolbarLayoutState old = layoutState;
        if (old != null) {
            old.dispose();
        }
        layoutState = new ToolbarLayoutState(anchorX, frame.getWidth());
    }
}
