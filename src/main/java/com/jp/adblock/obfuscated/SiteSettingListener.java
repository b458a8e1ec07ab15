/*
 * Turns one site-menu row's new state into an updated copy of the prefs snapshot captured at
 * construction, and pushes it to the open tab's WebSettings where a live change is possible.
 * ToastUtils.applySiteSettings then gets the copy along with a reload flag. The prefs field itself
 * is never changed, so every call builds from the same snapshot.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.db.domain_settings.SitePrefs;

/**
 * One row of the site settings menu. map receives the row's new state (a Boolean, or the new text
 * zoom for kind 3), stores the changed site settings and rebuilds the menu through
 * ToastUtils.applySiteSettings. Kinds: 0 allow ads, 1 desktop site, 2 reader mode, 3 text zoom,
 * 4 JavaScript, 5 images.
 */
public final class SiteSettingListener implements Mapper {
    // Bits of SitePrefs.copy's mask: a set bit keeps the current value.
    private static final int ALL_FIELDS = 0x1FFFF;
    /**
     * Example: ALL_FIELDS & ~JAVASCRIPT is 0x1FFFF - 16 = 0x1FFEF, which clears only bit 4.
     * SitePrefs.copy then takes just the JavaScript argument, and the zeros and nulls in the other
     * positions are ignored.
     */
    private static final int ZOOM = 1;
    private static final int DESKTOP_SITE = 4;
    private static final int READER_MODE = 8;
    private static final int JAVASCRIPT = 16;
    private static final int IMAGES = 32;

    public final int kind;
    public final SitePrefs prefs;
    public final String host;
    public final boolean extra;
    public final BrowserTab tab;
    public final Context context;
    public final LinearLayout menuLayout;

    public SiteSettingListener(SitePrefs prefs, String host, boolean extra, BrowserTab tab, Context context, LinearLayout menuLayout, int kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.host = host;
        this.extra = extra;
        this.tab = tab;
        this.context = context;
        this.menuLayout = menuLayout;
    }

    /** The allow-ads row. */
    public SiteSettingListener(Context context, SitePrefs prefs, String host, boolean extra, BrowserTab tab, LinearLayout menuLayout) {
        this(prefs, host, extra, tab, context, menuLayout, 0);
    }

    /** The JavaScript row. */
    public SiteSettingListener(Context context, String host, SitePrefs prefs, boolean extra, BrowserTab tab, LinearLayout menuLayout) {
        this(prefs, host, extra, tab, context, menuLayout, 4);
    }

    @Override
    public final Object map(Object value) {
        SitePrefs current = this.prefs;
        SitePrefs updated;
        // Only text zoom and reader mode clear this flag; every other kind asks for a reload.
        boolean reload = true;
        if (kind == 3) {
            // For kind 3 the value is a Number, not a Boolean.
            int zoom = ((Number) value).intValue();
            // A zoom equal to the global scale is stored as -1, so it follows later global changes.
            updated = SitePrefs.copy(current, zoom == MyPrefMgr.getGlobalTextScale() ? -1 : zoom, false, 0, false,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, ALL_FIELDS & ~ZOOM);
            reload = false;
        } else {
            // A null or non-Boolean value throws here, before anything is stored.
            boolean on = (Boolean) value;
            int mode = on ? SitePrefs.ON : SitePrefs.OFF;
            // With no tab, only the stored settings change and nothing is applied live.
            WebSettings settings = tab != null ? tab.getSettings() : null;
            switch (kind) {
                case 0:
                    // Allow ads goes through withAllowAds rather than a copy mask.
                    updated = current.withAllowAds(on);
                    break;
                case 1:
                    updated = SitePrefs.copy(current, 0, false, mode, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            null, null, ALL_FIELDS & ~DESKTOP_SITE);
                    if (settings != null) {
                        // The tab's current URL is passed along with the desktop flag.
                        SettingsConfigurer.applyDesktopMode(settings, on, tab.getUrl());
                    }
                    break;
                case 2:
                    updated = SitePrefs.copy(current, 0, false, 0, on, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            null, null, ALL_FIELDS & ~READER_MODE);
                    reload = false;
                    break;
                case 4:
                    updated = SitePrefs.copy(current, 0, false, 0, false, mode, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            null, null, ALL_FIELDS & ~JAVASCRIPT);
                    if (settings != null) {
                        settings.setJavaScriptEnabled(on);
                    }
                    break;
                case 5:
                    updated = SitePrefs.copy(current, 0, false, 0, false, 0, mode, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            null, null, ALL_FIELDS & ~IMAGES);
                    if (settings != null) {
                        settings.setLoadsImagesAutomatically(on);
                        // Network images are blocked as well as auto-loading being turned off, so
                        // both settings agree.
                        settings.setBlockNetworkImage(!on);
                    }
                    break;
                // A kind outside 0–5 fails here without storing or rebuilding anything.
                default:
                    throw new IllegalStateException("Unknown site setting kind " + kind);
            }
        }
        ToastUtils.applySiteSettings(context, menuLayout, tab, updated, host, extra, reload);
        // Unit is returned because Mapper expects a result object.
        return kotlin.Unit.INSTANCE;
    }
}
