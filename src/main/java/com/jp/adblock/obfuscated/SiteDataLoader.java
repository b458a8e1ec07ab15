/*
 * get() turns the URL into a site host, preferring the registrable domain over the full host. With
 * no host, it writes a zero-size, zero-cookie summary and disables the clear button. Otherwise it
 * asks WebStorage for its origins and gives them, with the host, to a consumer built from the
 * summary target, the storage holder and the URL. If getOrigins throws, that consumer is called
 * with an empty list.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.TextView;

import com.oh.brop.R;

import np.NPFog;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import okhttp3.HttpUrl;

/**
 * Loads cookie and web-storage usage for a URL's site and updates a summary
 * label and the clear button's enabled state.
 */
public final class SiteDataLoader implements TouchConfig {

    public final ClickAction storageHolder;
    public final String url;
    public final TextView summaryView;
    public final Context context;
    public final View clearButton;

    public SiteDataLoader(ClickAction storage, String url, TextView summaryView,
                          Context context, View clearButton) {
        this.storageHolder = storage;
        this.url = url;
        this.summaryView = summaryView;
        this.context = context;
        this.clearButton = clearButton;
    }

    @Override
    public final Object get() {
        TextView label = summaryView;
        Context ctx = context;
        View button = clearButton;

        // Bundles the label, context and button that every outcome below writes to.
        SiteDataSummary applyResult = new SiteDataSummary(label, ctx, button, 1);
        String url = this.url;
        // Throws NullPointerException on a null URL before any parsing.
        url.getClass();

        String host = null;
        HttpUrl parsed = null;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            // Parses with no base URL. A malformed URL throws IllegalArgumentException, which is
            // caught and leaves parsed null.
            builder.parse$okhttp(null, url);
            parsed = builder.build();
        } catch (IllegalArgumentException ignored) {
        }
        if (parsed != null) {
            host = parsed.topPrivateDomain();
            if (host == null) {
                host = parsed.host();
            }
        }

        // With no host, the label shows zero size and zero cookies, and the clear button is
        // disabled.
        if (host == null) {
            // The format string from that resource id gets two arguments: zero bytes formatted as
            // a short file size, and the cookie-count plural for 0.
            TextView lbl = (TextView) applyResult.summaryView;
            Object[] args = {Formatter.formatShortFileSize((Context) applyResult.context, 0L),
                    ((Context) applyResult.context).getResources().getQuantityString(R.plurals.cookie_count, 0, 0)};
            lbl.setText(((Context) applyResult.context).getString(NPFog.d(2138513265), args));
            ((View) applyResult.clearButton).setEnabled(false);
        } else {
            ClickAction storage = this.storageHolder;
            // The consumer wraps applyResult, so origin results reach the same label and button.
            SiteDataSummary consumer =
                    new SiteDataSummary(applyResult, storage, url, 2);
            try {
                ((WebStorage) storage.webStorage).getOrigins(new JsResultCallback2(4, consumer, host));
            } catch (RuntimeException tr) {
                // A failing getOrigins is logged and the consumer still runs with no origins, so
                // the view is updated either way.
                Log.w("SiteDataUtils", "getOrigins failed", tr);
                consumer.invoke(EmptyList.INSTANCE);
            }
        }
        // The outcome is delivered only through the views, not through this return value.
        return Unit.INSTANCE;
    }
}
