package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuItem;
import android.webkit.URLUtil;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The "Web search" item of the page's text selection menu (kind 0): the selected text is
 * searched with the user's search engine in a new tab, and the selection menu closes.
 */
public final class WebSearchClick implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;
    public final ActionMode mode;
    public final int kind;

    public WebSearchClick(MainActivity activity, ActionMode mode, byte kind) {
        this.activity = activity;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                BrowserTab tab = activity.getActiveTab();
                if (tab == null) {
                    return false;
                }
                boolean privateMode = tab.isIncognito;
                // The selection lives in the page, so the page is asked for it.
                tab.evaluateJavascript("window.getSelection().toString()", value -> {
                    String text = decodeJsString(value);
                    if (text == null || TextUtils.isEmpty(text.trim()) || activity.isFinishing()) {
                        return;
                    }
                    String template = UrlTools.searchUrl(MyPrefMgr.searchEngineFor(privateMode));
                    String url = URLUtil.composeSearchUrl(text.trim(), template, "%s");
                    activity.openHomeOrUrl(url != null ? url : text.trim());
                });
                mode.finish();
                return true;
            }
            default:
                throw new IllegalStateException("WebSearchClick kind " + kind);
        }
    }

    /** evaluateJavascript hands back the result as JSON; a string comes quoted. */
    private static String decodeJsString(String json) {
        if (json == null || "null".equals(json)) {
            return null;
        }
        try {
            return new JSONArray("[" + json + "]").getString(0);
        } catch (JSONException e) {
            return null;
        }
    }
}
