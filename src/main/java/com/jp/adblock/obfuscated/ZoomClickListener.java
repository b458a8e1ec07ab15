package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * The minus (kind 1) and plus (kind 0) buttons of the text-zoom row in the site settings menu.
 * Each click moves the site's text zoom by 5 points within 50..300 and hands the new value to the
 * row's SiteSettingListener, which stores it and rebuilds the menu.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public static final int STEP = 5;
    public static final int MIN_ZOOM = 50;
    public static final int MAX_ZOOM = 300;

    public final SiteSettingListener listener;
    public final int textZoom;
    public final int kind;

    public ZoomClickListener(SiteSettingListener listener, int textZoom, int kind) {
        this.listener = listener;
        this.textZoom = textZoom;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int zoom = kind == 1 ? textZoom - STEP : textZoom + STEP;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        listener.map(zoom);
    }
}
