package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.EmptyList;

/**
 * The site notification permission flow: requests wait in activeRequests, the batch of one site
 * is shown in one prompt, and the tabs taking part are kept with their site. Touched on the
 * main thread only.
 */
public final class NotificationSessions {
    /** The tabs that asked for permission, with the site each asked for. */
    public static final WeakHashMap<BrowserTab, String> webViewMap = new WeakHashMap<>();
    /** Requests not yet shown, in arrival order. */
    public static final ArrayDeque<NotificationRequest> activeRequests = new ArrayDeque<>();
    /** The batch the open prompt is for; null while none is open. */
    public static RequestBatch currentBatch;
    /** Requests that arrived for the prompted site while its prompt was open. */
    public static List queued = EmptyList.INSTANCE;
    /** Runs when the open prompt is answered; null while none is open. */
    public static Runnable currentCallback;
    public static SessionState state = SessionState.IDLE;

    private NotificationSessions() {
    }

    /**
     * The page to open for a notification of site: a bare host opens over https, a site that
     * already names its scheme opens as it is, and no site gives null.
     */
    public static String siteUrl(String site) {
        if (TextUtils.isEmpty(site)) {
            return null;
        }
        String trimmed = site.trim();
        if (trimmed.length() == 0) {
            return null;
        }
        return trimmed.contains("://") ? trimmed : "https://" + trimmed;
    }
}
