/*
 * A Mapper that receives a Boolean; a false value starts clearing localStorage and sessionStorage
 * in the tab through JavaScript. That clearing runs only when the stored url and the tab's current
 * URL reduce to the same site key: the top private domain or, failing that, the host. On every
 * path the loader callback is then invoked and a "site data cleared" toast is shown.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import com.oh.brop.R;
import kotlin.Unit;
import okhttp3.HttpUrl;

public final class SiteDataClearCallback implements Mapper {
    public final Context context;
    public final SiteDataLoader callback;
    public final String url;
    public final BrowserTab webView;

    public SiteDataClearCallback(BrowserTab tabWebView, String str, SiteDataLoader siteDataLoader, Context context) {
        this.webView = tabWebView;
        this.url = str;
        this.callback = siteDataLoader;
        this.context = context;
    }

    @Override
    public final Object map(Object obj) {
        // A null argument throws NullPointerException on unboxing; true skips straight to the
        // callback and the toast.
        if (!((Boolean) obj).booleanValue()) {
            BrowserTab tabWebView = this.webView;
            if (tabWebView != null) {
                String targetUrl = this.url;
                HttpUrl parsedTarget = null;
                try {
                    // Parsing uses OkHttp's HttpUrl.Builder; a malformed or non-http(s) url throws
                    // IllegalArgumentException, which leaves parsedTarget null so no storage is
                    // cleared.
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.parse$okhttp(null, targetUrl);
                    parsedTarget = builder.build();
                } catch (IllegalArgumentException ignored) {
                }
                String rootHost;
                if (parsedTarget == null) {
                    rootHost = null;
                } else {
                    rootHost = parsedTarget.topPrivateDomain();
                    if (rootHost == null) {
                        rootHost = parsedTarget.host();
                    }
                }
                if (rootHost != null) {
                    String currentUrl = tabWebView.getUrl();
                    if (currentUrl != null) {
                        HttpUrl parsedCurrent = null;
                        try {
                            HttpUrl.Builder builder = new HttpUrl.Builder();
                            builder.parse$okhttp(null, currentUrl);
                            parsedCurrent = builder.build();
                        } catch (IllegalArgumentException ignored) {
                        }
                        String currentHost;
                        if (parsedCurrent == null) {
                            currentHost = null;
                        } else {
                            currentHost = parsedCurrent.topPrivateDomain();
                            if (currentHost == null) {
                                currentHost = parsedCurrent.host();
                            }
                        }
                        // Only clear page storage when the tab still shows the same site.
                        if (ObjectUtils.areEqual(currentHost, rootHost)) {
                            try {
                                // The script catches page-side errors itself, and the outer catch
                                // covers a RuntimeException from the WebView call, so a failure
                                // here never blocks the toast.
                                tabWebView.evaluateJavascript("try{localStorage.clear();sessionStorage.clear()}catch(e){}", null);
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }
                }
            }
        }
        // Runs after the clearing request on every path; evaluateJavascript is asynchronous, so
        // the storage clear may finish after the toast appears.
        this.callback.get();
        ToastUtils.makeCheckToastRes(context, R.string.site_data_cleared).show();
        return Unit.INSTANCE;
    }
}
