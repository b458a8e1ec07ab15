package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.EmptyList;
import okhttp3.HttpUrl;

/**
 * The delete button of the site-data confirmation of the page-info panel (position -1). It
 * expires the site's cookies and deletes the web storage of every origin of the site (ActionTask
 * mode 1); SiteDataClearCallback then clears the open page's storage, reloads the summary and
 * shows a toast.
 */
public final class SiteDataDeleteAction implements PositionListener {
    public final View anchorView;
    public final TextView statusText;
    public final ClickAction clearAction;
    public final String url;
    public final BrowserTab tab;
    public final SiteDataLoader loader;
    public final Context context;

    public SiteDataDeleteAction(View anchorView, TextView statusText, ClickAction clearAction, String url,
            BrowserTab tab, SiteDataLoader loader, Context context) {
        this.anchorView = anchorView;
        this.statusText = statusText;
        this.clearAction = clearAction;
        this.url = url;
        this.tab = tab;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position != -1) {
            return;
        }
        SiteDataClearCallback done = new SiteDataClearCallback(this.tab, this.url, this.loader, this.context);
        HttpUrl parsed = null;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, this.url);
            parsed = builder.build();
        } catch (IllegalArgumentException ignored) {
        }
        if (parsed == null) {
            // Nothing can be matched against an unparseable url: only the reload and toast run.
            done.map(Boolean.FALSE);
            return;
        }
        // Origins are matched by registrable domain, as the summary counts them.
        String domain = parsed.topPrivateDomain();
        final String host = domain == null ? parsed.host() : domain;
        // The row stays disabled until the reloaded summary enables it again.
        this.anchorView.setEnabled(false);
        final ActionTask task = new ActionTask(this.url, parsed, host, this.clearAction, done, 1);
        try {
            ((WebStorage) this.clearAction.webStorage).getOrigins(value -> {
                ArrayList<WebStorage.Origin> siteOrigins = new ArrayList<>();
                if (value instanceof Map) {
                    for (Object entry : ((Map) value).values()) {
                        if (!(entry instanceof WebStorage.Origin)) {
                            continue;
                        }
                        WebStorage.Origin origin = (WebStorage.Origin) entry;
                        String originHost = Uri.parse(origin.getOrigin()).getHost();
                        if (originHost != null && (originHost.equals(host) || originHost.endsWith("." + host))) {
                            siteOrigins.add(origin);
                        }
                    }
                }
                task.map(siteOrigins);
            });
        } catch (RuntimeException tr) {
            Log.w("SiteDataUtils", "getOrigins failed", tr);
            task.map(EmptyList.INSTANCE);
        }
    }
}
