package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Media sessions of tabs that play audio or video: the page's media script takes commands such
 * as "pause" on its reply channels. Touched on the main thread only.
 */
public final class MediaSessions {
    public static final MediaSessions INSTANCE = new MediaSessions();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Tabs with a media session; a destroyed tab drops out by itself. */
    public static final Set<BrowserTab> webViews = Collections.newSetFromMap(new WeakHashMap<>());
    public static final WeakHashMap<BrowserTab, ScriptChannels> channels = new WeakHashMap<>();
    /** The save waiting for paused media to settle, posted on handler; null when none waits. */
    public static DelayedRelease pendingRelease;
    /** True from the activity's stop, which paused all media, until its next start. */
    public static boolean paused;

    private MediaSessions() {
    }

    /** Ends the media session of tab: it is no longer tracked and its channels are dropped. */
    public static void release(BrowserTab tab) {
        webViews.remove(tab);
        channels.remove(tab);
    }
}
