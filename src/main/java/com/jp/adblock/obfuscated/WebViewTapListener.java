package com.jp.adblock.obfuscated;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Locale;

/**
 * Taps on a quick guide page: the tap point, converted from screen pixels to CSS pixels, goes to
 * the page's tapAt(x, y), which replays the animation from the gesture row nearest the tap.
 */
public final class WebViewTapListener extends GestureDetector.SimpleOnGestureListener {
    public final WebView webView;
    public final float density;

    public WebViewTapListener(WebView webView, float density) {
        this.webView = webView;
        this.density = density;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float scale = this.density > 0 ? this.density : 1.0F;
        // For example a tap at (300, 450) px with density 3 becomes tapAt(100.0,150.0).
        String script = String.format(Locale.ROOT, "tapAt(%.1f,%.1f)", event.getX() / scale, event.getY() / scale);
        this.webView.evaluateJavascript(script, null);
        return true;
    }
}
