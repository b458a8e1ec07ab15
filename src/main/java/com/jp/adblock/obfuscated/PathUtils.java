package com.jp.adblock.obfuscated;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import okhttp3.HttpUrl;

/**
 * Site keys and site groups of the tab switcher. A tab's site key is the registrable domain of its
 * URL (mail.example.org and www.example.org both give example.org), or the plain host when it has
 * none (an IP address, localhost).
 */
public final class PathUtils {
    public static final TabFilterCompanion companion = TabFilterCompanion.INSTANCE;
    public static final TabFilterCompanion ORDERING = companion;
    public static final TabFilterCompanion ordering = companion;

    private PathUtils() {
    }

    /**
     * Returns null for a null URL or one without a host (file:, about:, data: ...).
     */
    public static String parentPathOf(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        String host;
        if (parsed != null) {
            // topPrivateDomain reads the public suffix list, which is loaded on first use.
            host = parsed.topPrivateDomain();
            if (host == null) {
                host = parsed.host();
            }
        } else {
            host = Uri.parse(url).getHost();
        }
        if (host == null || host.isEmpty()) {
            return null;
        }
        return host.toLowerCase(Locale.ROOT);
    }

    /**
     * Computes a site key once so the public suffix data is loaded before the switcher needs it.
     */
    public static String processUrl(String url) {
        return parentPathOf(url);
    }

    /**
     * The key without a leading "www.": www.example.org gives example.org.
     */
    public static String displayName(String key) {
        if (key.startsWith("www.") && key.length() > 4) {
            return key.substring(4);
        }
        return key;
    }

    /**
     * A group is worth its own chip only when it holds more than one tab.
     */
    public static boolean isNested(ContentInfo2 group) {
        return group.tabs.size() > 1;
    }

    /**
     * Splits the groups whose name or key contains the query (ignoring case; a blank query
     * matches all) into those holding several tabs (first) and single-tab ones (second), each
     * keeping the given order.
     */
    public static Pair filterTabs(String query, List groups) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList multi = new ArrayList();
        ArrayList single = new ArrayList();
        for (Object element : groups) {
            ContentInfo2 group = (ContentInfo2) element;
            boolean matches = needle.isEmpty()
                    || group.name.toLowerCase(Locale.ROOT).contains(needle)
                    || group.id.toLowerCase(Locale.ROOT).contains(needle);
            if (!matches) {
                continue;
            }
            if (isNested(group)) {
                multi.add(group);
            } else {
                single.add(group);
            }
        }
        return new Pair(multi, single);
    }

    /**
     * Returns the deepest folder id that the path of tab shares with basePath (both paths run from
     * the root down), or null when they share none. pathOf gives a tab's path.
     */
    public static Object findAncestor(HandlerCallbackAdapter pathOf, List basePath, Object tab) {
        List path = (List) pathOf.invoke(tab);
        Object shared = null;
        int n = Math.min(path.size(), basePath.size());
        for (int i = 0; i < n; i++) {
            Object id = path.get(i);
            if (!ObjectUtils.equals(id, basePath.get(i))) {
                break;
            }
            shared = id;
        }
        return shared;
    }
}
