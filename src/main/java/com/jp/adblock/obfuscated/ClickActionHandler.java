/*
 * Routes a click on a browser panel to one of two actions, fixed by which constructor built the
 * handler. The first constructor stores a site-settings entry, a Context and a LinearLayout with
 * kind 1. The second stores a menu controller, an overlay panel and a mime type with kind 0. Both
 * keep a URL, a tab and a force-download flag. onClick reads kind and casts the three untyped
 * slots back to the types that constructor stored.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.db.domain_settings.SitePrefs;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the real types of primary, secondary and
     * tertiary; only 0 and non-zero are told apart.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean forceDownload;
    public final String url;
    public final BrowserTab tab;

    /**
     * Site-settings form: kind 1, so onClick takes the default branch.
     */
    public ClickActionHandler(Context context, SitePrefs entry, String url, boolean forceDownload, BrowserTab tab, LinearLayout v) {
        this.kind = 1;
        this.primary = entry;
        this.url = url;
        this.forceDownload = forceDownload;
        this.tab = tab;
        this.secondary = context;
        this.tertiary = v;
    }

    /**
     * Download form: kind 0; the mime type is kept in tertiary for the download call.
     */
    public ClickActionHandler(BrowserMenuController browserMenuController, OverlayPanel snackBar, boolean forceDownload, String downloadUrl, BrowserTab tab, String mimeType) {
        this.kind = 0;
        this.primary = browserMenuController;
        this.secondary = snackBar;
        this.forceDownload = forceDownload;
        this.url = downloadUrl;
        this.tab = tab;
        this.tertiary = mimeType;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                BrowserMenuController browserMenuController = (BrowserMenuController) primary;
                OverlayPanel snackBar = (OverlayPanel) secondary;
                String mimeType = (String) tertiary;
                // getClass() throws NullPointerException if the controller is null, before the
                // panel is dismissed.
                browserMenuController.getClass();
                BrowserMenuController.dismissPanel(snackBar);
                // A forced download or a blob URL goes straight to the tab's download listener,
                // with the tab's user agent string and the stored mime type. Any other URL is
                // handed to a PendingTask on AppTaskHub's executor.
                if (this.forceDownload || this.url.startsWith("blob")) {
                    this.tab.getMyDownloadListener().startDownload(this.url, this.tab.getSettings().getUserAgentString(), null, null, -1L, mimeType, false);
                } else {
                    AppTaskHub.execute(AppTaskHub.executor, new PendingTask(browserMenuController, this.url, this.tab));
                }
                return;
            default:
                SitePrefs entry = (SitePrefs) primary;
                Context context = (Context) secondary;
                LinearLayout linearLayout = (LinearLayout) tertiary;
                // Any kind other than 0 lands here; settings are reset to NONE, and the page is
                // reloaded only when the entry allowed ads.
                SitePrefs siteSettingEntry = SitePrefs.NONE;
                boolean enabled = entry.allowAds;
                // In this branch forceDownload holds the flag given to the first constructor, and
                // it is passed through unchanged.
                ToastUtils.applySiteSettings(context, linearLayout, this.tab, siteSettingEntry, this.url, this.forceDownload, enabled);
                return;
        }
    }
}
