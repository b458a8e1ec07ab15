package com.jp.adblock.obfuscated;

import android.content.Context;
import android.widget.LinearLayout;

import com.oh.bro.db.domain_settings.SitePrefs;

/**
 * The pull-to-refresh (kind 0) and swipe-to-reach-page-top (kind 1) rows of the site settings
 * menu. map receives the row's new Boolean state. A state equal to the page's default (on, unless
 * the page handles vertical swipes itself) is stored as SitePrefs.DEFAULT, any other as ON or OFF;
 * then the menu is rebuilt. Neither setting needs a reload.
 */
public final class SiteToggleListener implements Mapper {
    // Bits of SitePrefs.copy's mask: a set bit keeps the current value.
    private static final int ALL_FIELDS = 0x1FFFF;
    private static final int PULL_TO_REFRESH = 64;
    private static final int REACH_TOP = 128;

    public final SitePrefs prefs;
    public final boolean handlesVerticalSwipes;
    public final String host;
    public final boolean extra;
    public final BrowserTab tab;
    public final Context context;
    public final LinearLayout menuLayout;
    public final int kind;

    public SiteToggleListener(SitePrefs prefs, boolean handlesVerticalSwipes, String host, boolean extra, BrowserTab tab,
            Context context, LinearLayout menuLayout, int kind) {
        this.prefs = prefs;
        this.handlesVerticalSwipes = handlesVerticalSwipes;
        this.host = host;
        this.extra = extra;
        this.tab = tab;
        this.context = context;
        this.menuLayout = menuLayout;
        this.kind = kind;
    }

    @Override
    public final Object map(Object value) {
        boolean on = (Boolean) value;
        boolean byDefault = !handlesVerticalSwipes;
        int mode = on == byDefault ? SitePrefs.DEFAULT : on ? SitePrefs.ON : SitePrefs.OFF;
        SitePrefs current = this.prefs;
        SitePrefs updated;
        if (kind == 0) {
            updated = SitePrefs.copy(current, 0, false, 0, false, 0, 0, mode, 0, 0, 0, 0, 0, 0, 0, 0,
                    null, null, ALL_FIELDS & ~PULL_TO_REFRESH);
        } else {
            updated = SitePrefs.copy(current, 0, false, 0, false, 0, 0, 0, mode, 0, 0, 0, 0, 0, 0, 0,
                    null, null, ALL_FIELDS & ~REACH_TOP);
        }
        ToastUtils.applySiteSettings(context, menuLayout, tab, updated, host, extra, false);
        return kotlin.Unit.INSTANCE;
    }
}
