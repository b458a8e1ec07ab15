package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The tab switcher (C6). TabManager's constructor, which builds TabMenuHost and its two
 * TabListControllers, stops at hidden ids, so these tests drive the parts the switcher runs on:
 * the folder tree TabManager.getSortedTabData()/rebuildTabOrder() build, the drop handling's
 * reorderByPath, the style choice and the sites-sheet filter.
 */
@RunWith(RobolectricTestRunner.class)
public class TabSwitcherJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
            // TabManager's constructor stops at a hidden id.
        }
        return c.get();
    }

    // The folder tree as TabManager.getSortedTabData() builds it over its folder map.
    private static TabFilter tree(LinkedHashMap<String, BookmarkEntry2> folders) {
        return new TabFilter(folders, new FunctionDispatcher(23));
    }

    private static List<String> keys(List items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            keys.add(((Item) item).key());
        }
        return keys;
    }

    private static String tabKey(TabState tab) {
        return "tab:" + tab.getOrCreateTabId();
    }

    /** C6: the switcher's style, its cards (loose tabs and one card per folder), the folder panel, and the stop at its hidden views. */
    @Test
    public void switcherShowsLooseTabsAndFolderCards() {
        MainActivity a = activity();
        // No style chosen yet gives the cover flow; the style menu stores a key (MultiTask 15).
        assertSame(LayoutMode2.COVER_FLOW, DownloadNotifier.getDefaultTabStyle());
        MyPrefMgr.setTabStyle(LayoutMode2.GRID.key);
        assertSame(LayoutMode2.GRID, DownloadNotifier.getDefaultTabStyle());

        TabState work1 = new TabState(a, "https://a.example/", false);
        TabState loose = new TabState(a, "https://b.example/", false);
        TabState work2 = new TabState(a, "https://c.example/", false);
        LinkedHashMap<String, BookmarkEntry2> folders = new LinkedHashMap<>();
        BookmarkEntry2 work = new BookmarkEntry2("f1", "Work", null);
        folders.put(work.id, work);
        // A tab's folder is its faviconUrl, as TabManager.assignFolder and a drop set it.
        work1.faviconUrl = work.id;
        work2.faviconUrl = work.id;

        // rebuildTabOrder: the tabs of one folder end up next to each other.
        ArrayList<TabState> tabs = new ArrayList<>(Arrays.asList(work1, loose, work2));
        TabManager.replaceListContents(tabs, tree(folders).sortByPath(tabs));
        assertEquals(Arrays.asList(work1, work2, loose), tabs);

        // refreshItems: the main list shows one folder card and the loose tab.
        List items = tree(folders).groupByPath(tabs, null);
        assertEquals(Arrays.asList("folder:f1", tabKey(loose)), keys(items));
        FolderEntry card = (FolderEntry) items.get(0);
        assertEquals(Arrays.asList(work1, work2), card.items);
        assertEquals("Work  \u00b7  2", TabMenuHost.formatFolderLabel(null, card));
        // The folder panel (compact list with currentHost f1) and its emptiness check.
        assertEquals(Arrays.asList(tabKey(work1), tabKey(work2)), keys(tree(folders).groupByPath(tabs, "f1")));
        assertEquals(Arrays.asList(work1, work2), tree(folders).filterByPath("f1", tabs));

        // TabMenuHost finds its lists by hidden ids: on any view they are null and it stops.
        assertThrows(NullPointerException.class, () -> new TabMenuHost(a, null, new FrameLayout(a)));
    }

    /** C6: a drop reorders cards (a folder moves as one block), folder onto folder nests it, and a broken folder chain keeps its tabs visible. */
    @Test
    public void dropReordersAndNestsFolders() {
        MainActivity a = activity();
        TabState t1 = new TabState(a, "https://1.example/", false);
        TabState t2 = new TabState(a, "https://2.example/", false);
        TabState t3 = new TabState(a, "https://3.example/", false);
        TabState t4 = new TabState(a, "https://4.example/", false);
        LinkedHashMap<String, BookmarkEntry2> folders = new LinkedHashMap<>();
        ArrayList<TabState> tabs = new ArrayList<>(Arrays.asList(t1, t2, t3));

        // Drag t1 onto t3: the drop puts t1's id after t3's and maps that order onto the tabs.
        List<String> ids = new ArrayList<>(keys(tree(folders).groupByPath(tabs, null)));
        ids.remove(tabKey(t1));
        ids.add(ids.indexOf(tabKey(t3)) + 1, tabKey(t1));
        assertEquals(Arrays.asList(t2, t3, t1), tree(folders).reorderByPath(tabs, null, new ArrayList<>(ids)));

        // A folder card dragged after a tab takes all its tabs along.
        BookmarkEntry2 f1 = new BookmarkEntry2("f1", "One", null);
        folders.put(f1.id, f1);
        t1.faviconUrl = f1.id;
        t3.faviconUrl = f1.id;
        ArrayList<String> order = new ArrayList<>(Arrays.asList(tabKey(t2), "folder:f1"));
        assertEquals(Arrays.asList(t2, t1, t3), tree(folders).reorderByPath(tabs, null, order));

        // Folder onto folder: the dragged folder's parent becomes the target.
        BookmarkEntry2 f2 = new BookmarkEntry2("f2", "Two", null);
        folders.put(f2.id, f2);
        t4.faviconUrl = f2.id;
        tabs.add(t4);
        assertEquals(Arrays.asList("folder:f1", tabKey(t2), "folder:f2"), keys(tree(folders).groupByPath(tabs, null)));
        f2.parentId = f1.id;
        List root = tree(folders).groupByPath(tabs, null);
        assertEquals(Arrays.asList("folder:f1", tabKey(t2)), keys(root));
        assertEquals(Arrays.asList(t1, t3, t4), ((FolderEntry) root.get(0)).items);
        assertEquals(Arrays.asList(tabKey(t1), tabKey(t3), "folder:f2"), keys(tree(folders).groupByPath(tabs, "f1")));
        assertEquals(Arrays.asList(t1, t3, t4), tree(folders).filterByPath("f1", tabs));

        // A cycle or an unknown folder id leaves the tabs as loose cards.
        f1.parentId = f2.id;
        t2.faviconUrl = "gone";
        assertEquals(Arrays.asList(tabKey(t1), tabKey(t2), tabKey(t3), tabKey(t4)),
                keys(tree(folders).groupByPath(tabs, null)));
    }

    /** C6: the sites sheet's search keeps the site groups whose name or key holds the query, several-tab sites first. */
    @Test
    public void tabSearchFiltersSiteGroups() {
        MainActivity a = activity();
        String[] urls = {"https://mail.example.org/in", "https://www.example.org/", "https://news.site.test/a",
                "http://127.0.0.1:8080/"};
        // Site groups as refreshItems builds them from the tabs' loaded URLs.
        LinkedHashMap<String, List<TabState>> bySite = new LinkedHashMap<>();
        for (String url : urls) {
            TabState tab = new TabState(a, url, false);
            tab.url = url;
            bySite.computeIfAbsent(PathUtils.parentPathOf(tab.getUrl()), k -> new ArrayList<>()).add(tab);
        }
        assertEquals(Arrays.asList("example.org", "site.test", "127.0.0.1"), new ArrayList<>(bySite.keySet()));
        List<ContentInfo2> groups = new ArrayList<>();
        for (String site : bySite.keySet()) {
            groups.add(new ContentInfo2(site, PathUtils.displayName(site), site, bySite.get(site)));
        }

        // A blank query keeps all: the two-tab site first, then the single ones in order.
        Pair all = PathUtils.filterTabs("  ", groups);
        assertEquals(Arrays.asList(groups.get(0)), all.getFirst());
        assertEquals(Arrays.asList(groups.get(1), groups.get(2)), all.getSecond());
        // Case and surrounding spaces are ignored; no match leaves both lists empty.
        Pair site = PathUtils.filterTabs(" SITE ", groups);
        assertTrue(((List) site.getFirst()).isEmpty());
        assertEquals(Arrays.asList(groups.get(1)), site.getSecond());
        Pair none = PathUtils.filterTabs("nothing", groups);
        assertTrue(((List) none.getFirst()).isEmpty() && ((List) none.getSecond()).isEmpty());
    }
}
