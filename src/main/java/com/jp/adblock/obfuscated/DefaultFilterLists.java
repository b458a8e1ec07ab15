package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The filter lists every user gets, and the choice of the user's own lists to add to them.
 */
public final class DefaultFilterLists {
    /** Ids 1 and 2; regional lists take 101 to 354, "Custom filters" 90, custom URLs 1e9 up. */
    public static final List<BookmarkEntry> BUILT_IN = ListUtils.listOf(
            new BookmarkEntry(1, 1016, "https://easylist.to/easylist/easylist.txt", "EasyList"),
            new BookmarkEntry(2, 1016, "https://easylist.to/easylist/easyprivacy.txt", "EasyPrivacy"));

    private DefaultFilterLists() {
    }

    /**
     * The user's entries (the "Custom filters" rules entry and the custom list URLs) without
     * those whose id or address is already among the chosen lists.
     */
    public static List<BookmarkEntry> customSources(List custom, List chosen) {
        HashSet<Integer> ids = new HashSet<>();
        HashSet<String> urls = new HashSet<>();
        for (Object o : chosen) {
            BookmarkEntry entry = (BookmarkEntry) o;
            ids.add(entry.id);
            if (entry.url.length() != 0) {
                urls.add(AdFilterUtils.normalizeUrl(entry.url));
            }
        }
        ArrayList<BookmarkEntry> result = new ArrayList<>();
        for (Object o : custom) {
            BookmarkEntry entry = (BookmarkEntry) o;
            if (ids.contains(entry.id)) {
                continue;
            }
            if (entry.url.length() != 0 && urls.contains(AdFilterUtils.normalizeUrl(entry.url))) {
                continue;
            }
            result.add(entry);
        }
        return result;
    }
}
