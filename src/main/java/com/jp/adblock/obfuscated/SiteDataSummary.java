package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.TextView;

import com.oh.brop.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import np.NPFog;

/**
 * The two steps of the site data summary, by kind.
 * 2 (summaryView: the kind 1 step, context: the storage holder, clearButton: the site's URL) gets
 * the web storage origins of the site, adds up their usage, counts the site's cookies and passes
 * (bytes, cookies) on.
 * 1 (the label, its context and the clear button) shows that pair in the label and enables the
 * clear button only when the site stores something.
 */
public final class SiteDataSummary implements Function1<Object, Object> {
    public final Object summaryView;
    public final Object context;
    public final Object clearButton;
    public final int kind;

    public SiteDataSummary(Object summaryView, Object context, Object clearButton, int kind) {
        this.summaryView = summaryView;
        this.context = context;
        this.clearButton = clearButton;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 1: {
                Pair counts = (Pair) value;
                long bytes = ((Long) counts.getFirst()).longValue();
                int cookies = ((Integer) counts.getSecond()).intValue();
                Context ctx = (Context) context;
                Object[] args = {Formatter.formatShortFileSize(ctx, bytes),
                        ctx.getResources().getQuantityString(R.plurals.cookie_count, cookies, cookies)};
                ((TextView) summaryView).setText(ctx.getString(NPFog.d(2138513265), args));
                ((View) clearButton).setEnabled(bytes > 0L || cookies > 0);
                return Unit.INSTANCE;
            }
            case 2: {
                long bytes = 0L;
                for (Object origin : (List) value) {
                    bytes += ((WebStorage.Origin) origin).getUsage();
                }
                CookieManager cookieManager = (CookieManager) ((ClickAction) context).cookieManager;
                int cookies = cookieManager == null ? 0
                        : FeatureFlags.getCookies(cookieManager, (String) clearButton).size();
                ((Function1) summaryView).invoke(new Pair(Long.valueOf(bytes), Integer.valueOf(cookies)));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("SiteDataSummary kind " + kind);
        }
    }
}
