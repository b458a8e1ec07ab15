package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.SeeThroughFrameLayout;

import java.util.List;

import kotlin.Pair;

/**
 * The see-through preview of the on-the-fly mode: the window turns translucent so the app that
 * sent the link shows behind the page. handleIntent sets it up and records what restore needs:
 * the window's background and pixel format and the visibilities of the views it hides.
 */
public final class SeeThroughController {
    public final MainActivity activity;
    public boolean active;
    public Drawable savedBackground;
    public int savedFormat;
    public Drawable transparentBackground;
    /** Pairs of (view, visibility before the preview). */
    public List savedVisibilities;
    /** While the preview is up, keeps the recorded views hidden before every frame. */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SeeThroughController(MainActivity activity) {
        this.activity = activity;
        this.preDrawListener = () -> {
            List views = savedVisibilities;
            if (active && views != null) {
                for (Object item : views) {
                    View view = (View) ((Pair) item).getFirst();
                    if (view != null && view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
            return true;
        };
    }

    /** Ends the preview: the window, its background and format and the hidden views come back. */
    public final void restore() {
        if (!active) {
            return;
        }
        active = false;
        MainActivity activity = this.activity;
        FrameLayout outerFrame = activity.rootContainer;
        if (outerFrame != null) {
            outerFrame.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (outerFrame instanceof SeeThroughFrameLayout) {
                ((SeeThroughFrameLayout) outerFrame).showChildren();
            }
        }
        List views = savedVisibilities;
        savedVisibilities = null;
        if (views != null) {
            for (Object item : views) {
                Pair pair = (Pair) item;
                View view = (View) pair.getFirst();
                if (view != null) {
                    view.setVisibility((Integer) pair.getSecond());
                }
            }
        }
        Window window = activity.getWindow();
        window.setFormat(savedFormat);
        window.setBackgroundDrawable(savedBackground);
        savedBackground = null;
        transparentBackground = null;
        try {
            activity.setTranslucent(false);
        } catch (RuntimeException e) {
            Log.w("SeeThroughWindow", "Couldn't make the window opaque again", e);
        }
    }
}
