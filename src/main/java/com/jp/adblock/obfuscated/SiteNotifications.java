package com.jp.adblock.obfuscated;


import androidx.webkit.ScriptHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Web notifications for sites. Tabs that use them get a document-start page script that answers
 * the page's Notification API from the per-site notification setting; the script finds the
 * current state between its STATE markers and later states arrive as messages on the tab's
 * reply channels. All members are touched on the main thread.
 */
public final class SiteNotifications {
    public static final SiteNotifications INSTANCE = new SiteNotifications();

    /** The tabs that use site notifications; a destroyed tab drops out by itself. */
    public static final Set<BrowserTab> webViews = Collections.newSetFromMap(new WeakHashMap<>());
    /** The document-start script installed in each tab, removed before a new one is added. */
    public static final WeakHashMap<BrowserTab, ScriptHandler> scriptHandlers = new WeakHashMap<>();
    /** The page frames' reply channels of each tab. */
    public static final WeakHashMap<BrowserTab, List> channels = new WeakHashMap<>();
    /** The page script as read from the assets, before the state is put in; null until read. */
    public static String pageScript;
    /** The state JSON last put into the tabs' scripts. */
    public static String lastState;

    private SiteNotifications() {
    }

    /**
     * The notification permission of every site that has one: {"granted": [hosts], "denied":
     * [hosts]}, read from the site settings.
     */
    public static JSONObject stateJson() {
        JSONObject state = new JSONObject();
        try {
            state.put("granted", new JSONArray((List) SitePrefsStore.query(new SimpleFunction((byte) 28))));
            state.put("denied", new JSONArray((List) SitePrefsStore.query(new SimpleFunction((byte) 27))));
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number, neither of which occurs.
            throw new IllegalStateException(e);
        }
        return state;
    }
}
