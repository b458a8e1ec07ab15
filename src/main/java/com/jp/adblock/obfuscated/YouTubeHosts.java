/*
 * Decides whether a host name or URI string belongs to a fixed set of YouTube-related domains,
 * checking the host and each shorter suffix left after dropping leading labels.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;

import java.util.HashSet;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

abstract public class YouTubeHosts {

    public static final HashSet YOUTUBE_DOMAINS;

    static {
        String[] hosts = {
                "youtube.com",
                "youtu.be",
                "youtube-nocookie.com",
                "youtubekids.com",
                "youtubei.googleapis.com",
                "youtube.googleapis.com",
                "googlevideo.com",
                "ytimg.com"
        };
        // mapCapacity(8) sizes the set for its eight entries so filling it causes no rehash.
        HashSet set = new HashSet<>(MapsKt.mapCapacity(8));
        ArraysKt.toCollection(hosts, set);
        YOUTUBE_DOMAINS = set;
    }

    // Matches the host itself or any parent domain against the known list.
    public static final boolean isYoutubeHost(String host) {

        if (host == null || host.length() == 0) {
            return false;
        }

        // Locale.ROOT keeps lowercasing independent of the device locale, so lookups match the
        // lowercase entries.
        host = host.toLowerCase(Locale.ROOT);
        host = StringUtils.lastSegment(host, '.');
        // Each pass drops the text up to and including index n; for "m.youtube.com" with n = 1 the
        // next check is "youtube.com", which matches. A negative n ends the search with false.
        while (!YOUTUBE_DOMAINS.contains(host)) {
            int n = StringUtils.indexOfChar(host, '.', 0, 6);
            if (n < 0) {
                return false;
            }
            host = host.substring(n + 1);
        }
        return true;
    }

    public static final boolean isYoutubeUri(String uri) {
        if (uri == null || uri.length() == 0) return false;
        boolean bl = false;
        try {
            // getHost() can be null for a string without a host, which isYoutubeHost turns into
            // false; any exception also leaves false.
            bl = isYoutubeHost(Uri.parse(uri).getHost());

        } catch (Exception exception) {}
        if (bl) {
            return true;
        }
        return false;


    }
}
