package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

import com.android.billingclient.api.BillingResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument functions chosen by kind: 0 logs the result of a purchase consume, 8 gives a tab's
 * id, 9 the next folder number, 10 the part of a folder cell key for one of its tabs, 11 one stored
 * toolbar gesture entry ("button.position=action"). The TabMenuHost constructor builds the strip
 * key part of a site group.
 */
public final class DebugLog implements Function1, java.util.function.Function {
    public final int kind;
    public final TabMenuHost host;

    public DebugLog(int kind) {
        this.kind = kind;
        this.host = null;
    }

    public DebugLog(TabMenuHost host) {
        this.kind = 12;
        this.host = host;
    }

    @Override
    public final Object apply(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                if (obj instanceof BillingResult) {
                    BillingResult result = (BillingResult) obj;
                    Log.d("BillingManager", "consumePurchase: " + result.getResponseCode() + " "
                            + result.getDebugMessage());
                } else {
                    Log.d("BillingManager", "consumePurchase: " + obj);
                }
                return Unit.INSTANCE;
            }
            case 8:
                return ((TabState) obj).getOrCreateTabId();
            case 9:
                return ((Integer) obj) + 1;
            case 10: {
                // The cell shows the tab's thumbnail, so a new bitmap object changes the key.
                TabState tab = (TabState) obj;
                return tab.getOrCreateTabId() + ":" + System.identityHashCode(tab.thumbnail);
            }
            case 11: {
                Map.Entry entry = (Map.Entry) obj;
                Object action = entry.getValue();
                String actionKey = String.valueOf(action);
                // Stored under the same key that MenuAction.byKey resolves when parsing.
                for (Object e : ((Map) MenuAction.byKey).entrySet()) {
                    Map.Entry candidate = (Map.Entry) e;
                    if (candidate.getValue() == action) {
                        actionKey = String.valueOf(candidate.getKey());
                        break;
                    }
                }
                return entry.getKey() + "=" + actionKey;
            }
            case 12: {
                // Everything a chip shows: key, labels, tab count and the favicon bitmap object.
                ContentInfo2 group = (ContentInfo2) obj;
                TabState iconTab = TabMenuHost.faviconTab(group);
                WebView webView = iconTab != null ? iconTab.webView : null;
                Bitmap icon = webView != null ? webView.getFavicon() : null;
                return group.id + ":" + group.shortLabel + ":" + group.tabs.size() + ":"
                        + System.identityHashCode(icon);
            }
            default:
                throw new IllegalStateException("Unknown function kind " + this.kind);
        }
    }
}
