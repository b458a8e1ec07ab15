package com.jp.adblock.obfuscated;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom for a ZoomScrollView. A pinch stops any running fling; each step zooms by the
 * detector's factor around the fingers' focus point (zoomAt keeps the zoom within 1 to 5).
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomScrollView view;

    public ScaleListener(ZoomScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomAt(view.getZoom() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
