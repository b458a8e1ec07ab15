/*
 * Builds the list of tab cards from the TabManager's tabs and keeps the RecyclerView's layout
 * manager, span count, padding and bottom margin in step with the owner's display mode.
 * refreshItems is the main path. On the full list it groups tabs by parent path and decides
 * whether the group strip shows. It then picks the items for the current filter, builds a content
 * key for each item, and lets DiffUtil dispatch the changes to the TabCardAdapter.
 * updateLayoutManager swaps the manager for the current mode and then calls updateLayoutSize.
 * canDrop and createContextMenu read the adapter's items as the last refreshItems left them.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.MyScreen;
import com.oh.bro.CarouselLayoutManager.CarouselLayoutManager;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import np.NPFog;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;
import kotlin.collections.CollectionsKt;

/**
 * Drives the tab RecyclerView of a TabMenuHost. A compact controller skips the group strip,
 * the padding, the search handling and the owner touch listener, and shows nothing until
 * currentHost is set.
 */
public final class TabListController {
    public final TabMenuHost owner;
    public final RecyclerView recyclerView;
    public final boolean compact;
    public final TabCardAdapter adapter;
    public final CoverFlowDragCallback dragCallback;
    /**
     * Group key the list shows. refreshItems passes it to groupByPath and canDrop checks its
     * children. A compact list stays empty while it is null.
     */
    public String currentHost;
    /**
     * Starts true and is cleared only at the end of refreshItems.
     */
    public boolean needsFullUpdate;
    /**
     * Last position requested through scrollToPosition, or -1 for none. updateLayoutSize scrolls
     * to it again whenever the top padding changes.
     */
    public int pendingScrollPosition;
    /**
     * Width seen by the last updateLayoutSize, starting at 0. A different width makes every item
     * rebind, and zero widths return early, so they never reach this check.
     */
    public int lastWidth;

    /**
     * Wires the adapter, card decoration, drag helper, and layout-change and scroll listeners to
     * the RecyclerView. No layout manager is set here, so nothing lays out until
     * updateLayoutManager sets one.
     */
    public TabListController(TabMenuHost host, RecyclerView recyclerView, boolean compactMode) {
        super();
        this.owner = host;
        this.recyclerView = recyclerView;
        this.compact = compactMode;
        this.adapter = new TabCardAdapter(this);
        this.dragCallback = new CoverFlowDragCallback(this);
        this.needsFullUpdate = true;
        this.pendingScrollPosition = -1;
        // Only the full list declares a fixed size, so the compact list's size may change with
        // adapter updates.
        recyclerView.setHasFixedSize(!compactMode);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration makes rebinds from notifyItemRangeChanged and diff updates
            // show at once instead of cross-fading.
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new CardShadowDecoration(this));
        new ItemTouchHelper(this.dragCallback).attachToRecyclerView(recyclerView);
        if (!compactMode) {
            // Only the full list gets the owner's touch listener.
            recyclerView.addOnItemTouchListener(new OwnerTouchListener(host));
        }
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(7, this));
        recyclerView.addOnScrollListener(new TabListScrollListener(this));
    }

    public final LayoutMode2 getDisplayMode() {
        // A compact list cannot show cover flow, so it falls back to GRID. Every other case uses
        // the owner's themeState.
        return (this.compact && this.owner.themeState == LayoutMode2.COVER_FLOW)
                ? LayoutMode2.GRID
                : this.owner.themeState;
    }

    public final boolean isSearching() {
        // True on the full list when the owner has a searchQuery and no editingFolderId.
        // refreshItems then shows only the selected group's tabs.
        return !this.compact && this.owner.editingFolderId == null
                && this.owner.searchQuery != null;
    }

    public final boolean hasActiveHost() {
        // True on the full list while editingFolderId is set. refreshItems then filters all tabs
        // by the words of editingFolderId, and createContextMenu leaves out its left and right
        // options.
        return !this.compact && this.owner.editingFolderId != null;
    }

    /**
     * Before the first layout the width is 0, so the best dialog width is used. Example at 360dp:
     * ICON gives max(4, 360/84 = 4) = 4 columns, other modes give max(2, 360/170 = 2) = 2.
     */
    public final int getSpanCount() {
        AppCompatActivity host = this.owner.activity;
        int recWidth = this.recyclerView.getWidth();
        // Pixel width is divided by display density to give dp, so 1080 px at density 3 becomes
        // 360 dp.
        float dpWidth = (recWidth > 0 ? recWidth : MyScreen.getBestDialogWidth(host))
                / host.getResources().getDisplayMetrics().density;
        switch (this.getDisplayMode()) {
            case ICON:
                return Math.max(4, (int) (dpWidth / 84.0f));
            default:
                return Math.max(2, (int) (dpWidth / 170.0f));
        }
    }

    public final void updateLayoutSize() {
        int width;
        RecyclerView rv = this.recyclerView;
        Integer rvWidth = rv.getWidth();
        // A width of 0 or less means the list has not been laid out yet, so nothing is adjusted.
        if ((rvWidth <= 0 ? null : rvWidth) == null) {
            return;
        }
        width = rvWidth;
        RecyclerView.LayoutManager m = rv.getLayoutManager();
        GridLayoutManager grid = (m instanceof GridLayoutManager) ? (GridLayoutManager) m : null;
        // Only a grid manager has a span count. Carousel and linear managers skip this step.
        if (grid != null) {
            if (grid.getSpanCount() != this.getSpanCount()) {
                grid.setSpanCount(this.getSpanCount());
            }
        }
        // The top padding leaves minEdge dp of list at the bottom: 260 while editingFolderId is
        // set and 440 otherwise. Example: a height of 1600 px with dpToPx(440) = 1100 gives 500 px
        // of padding, and a shorter list is clamped to 0. Cover flow and compact lists get none.
        float minEdge = this.hasActiveHost() ? 260.0f : 440.0f;
        boolean coverFlow = this.getDisplayMode() == LayoutMode2.COVER_FLOW;
        int topPadding = coverFlow || this.compact ? 0 : Math.max(0, rv.getHeight() - DensityUtils.dpToPx(minEdge));
        boolean coverFlowNow = this.getDisplayMode() == LayoutMode2.COVER_FLOW;
        // Padding is set only when the top value changes. The bottom padding is 8 dp for the full,
        // non-cover-flow list and 0 otherwise.
        if (rv.getPaddingTop() != topPadding) {
            rv.setPadding(0, topPadding, 0,
                    coverFlowNow || this.compact ? 0 : DensityUtils.dpToPx(8.0f));
            int scrollPos = this.pendingScrollPosition;
            // New padding shifts the content, so a pending scroll target is applied again.
            if (scrollPos != -1) {
                this.scrollToPosition(scrollPos);
            }
        }
        // A width change rebinds every current item, so the cards are redrawn for the new width.
        if (width != this.lastWidth) {
            this.lastWidth = width;
            TabCardAdapter adapter = this.adapter;
            adapter.notifyItemRangeChanged(0,
                    ((ArrayList) adapter.items).size());
        }
    }

    public final void scrollToPosition(int pos) {
        // Stored so that updateLayoutSize can repeat the scroll after a padding change.
        this.pendingScrollPosition = pos;
        RecyclerView rv = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // LinearLayoutManager, including its GridLayoutManager subclass, puts the item at the top
        // edge with offset 0. Other managers use the RecyclerView's own scroll.
        if (layoutManager instanceof LinearLayoutManager m) {
            m.scrollToPositionWithOffset(pos, 0);
        } else {
            rv.scrollToPosition(pos);
        }
    }

    public final void updateLayoutManager() {
        if (!this.compact) {
            RecyclerView rv = this.recyclerView;
            ViewGroup.LayoutParams rawLp = rv.getLayoutParams();
            rawLp.getClass();
            // On the full list the cast requires the RecyclerView to sit in a FrameLayout.
            // getClass throws first if there are no layout params.
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) rawLp;
            LayoutMode2 mode = this.getDisplayMode();
            mode.getClass();
            // Cover flow gets a fixed height of 435 dp. Other modes use -1, which is MATCH_PARENT.
            lp.height = mode == LayoutMode2.COVER_FLOW
                    ? DensityUtils.dpToPx(435.0f) : -1;
            rv.setLayoutParams(lp);
            this.updateBottomMargin();
        }
        RecyclerView rv = this.recyclerView;
        RecyclerView.LayoutManager layoutManager;
        // GRID and ICON share TabGridLayoutManager and differ only in the span count from
        // getSpanCount. A mode outside these four goes to ErrorThrower and returns without
        // changing the manager.
        switch (this.getDisplayMode()) {
            case COVER_FLOW: {
                CarouselLayoutManager m =
                        new CarouselLayoutManager();
                m.postLayoutListener = new CarouselItemTransform(14);
                layoutManager = m;
                layoutManager.requestLayout();
                break;
            }
            case GRID:
            case ICON: {
                layoutManager = new TabGridLayoutManager(
                        this.owner, this.getSpanCount());
                break;
            }
            case LIST: {
                layoutManager = new LinearLayoutManager(this.owner.activity);
                break;
            }
            default:
                ErrorThrower.throwUnsupported();
                return;
        }
        rv.setLayoutManager(layoutManager);
        // updateLayoutSize fits the span, padding and width to the new mode, and
        // notifyDataSetChanged rebinds every item for the new card layout.
        this.updateLayoutSize();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the list above the bottom bar and the group strip through its bottom margin. Example:
     * a 56 px bar, a 48 px minimum touch size and a visible 40 px strip give 56 + max(48, 40) =
     * 104 px, and a hidden strip gives 56. While editingFolderId is set, the strip's share is the
     * touch size whatever the strip's visibility.
     */
    public final void updateBottomMargin() {
        View host = this.owner.stripContainer;
        AppCompatActivity act = this.owner.activity;
        // Compact lists keep their margins.
        if (this.compact) {
            return;
        }
        RecyclerView rv = this.recyclerView;
        ViewGroup.LayoutParams rawLp = rv.getLayoutParams();
        rawLp.getClass();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rawLp;
        int touchSize = act.getResources().getDimensionPixelSize(R.dimen.minimum_touch_size);
        int barHeight = act.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
        int stripHeight = this.owner.editingFolderId != null
                ? touchSize
                : (host.getVisibility() == 0 ? Math.max(touchSize, host.getHeight()) : 0);
        lp.bottomMargin = barHeight + stripHeight;
        rv.setLayoutParams(lp);
    }

    /**
     * host_.tabGroups and searchQuery are updated before the items are chosen, so getSelectedGroup
     * in the isSearching branch is read after this call's regrouping.
     */
    public final void refreshItems() {
        TabMenuHost host_ = this.owner;
        TabManager tabMgr = host_.tabManager;
        boolean compact_ = this.compact;
        // Grouping and strip handling run only on the full list.
        if (!compact_) {
            TabListController list = host_.tabListController;
            View stripContainer = host_.stripContainer;
            TabFilterCompanion lists = PathUtils.ORDERING;
            ArrayList tabs = tabMgr.currentTabs;
            tabs.getClass();
            LinkedHashMap groups = new LinkedHashMap();
            // Tabs are grouped by the parentPathOf of their URL, in first-seen order. A URL that
            // passes isAllowedUrl is passed on as null, and a tab whose parent path is null joins
            // no group.
            for (Object element : tabs) {
                TabState tab = (TabState) element;
                tab.getClass();
                String path = tab.getUrl();
                path = UrlUtils.isAllowedUrl(path) ? null : path;
                path = PathUtils.parentPathOf(path);
                if (path == null) continue;
                List v = (List) groups.get(path);
                if (v == null) {
                    v = new ArrayList();
                    groups.put(path, v);
                }
                v.add(element);
            }
            Set collection = groups.keySet();
            collection.getClass();
            int capacity = MapUtils.mapCapacity(
                    CollectionSizeUtils.collectionSizeOrDefault(collection, 10));
            if (capacity < 16) capacity = 16;
            // Maps each group path to its first label, or to null.
            LinkedHashMap collection2 = new LinkedHashMap(capacity);

            for (Object element : collection) {
                String string = (String) element;
                String firstLabel = null;
                // numeric addresses (digits and dots only) get no label
                if (StringUtils.containsChar(string, '.')
                        && !StringUtils.containsChar(string, ':')) {
                    // Scans for a character that is neither a digit nor a dot, and then takes the
                    // text before the first dot as the label. Example: news.example.org gives
                    // news, and .example.org gives an empty prefix and so no label. A path
                    // containing ':' is never scanned.
                    for (int i = 0; i < string.length(); i++) {
                        char ch = string.charAt(i);
                        if (!Character.isDigit(ch) && ch != '.') {
                            String label = StringUtils.substringBeforeChar(string, '.');
                            if (label.length() > 0) {
                                firstLabel = label;
                            }
                            break;
                        }
                    }
                }
                collection2.put(element, firstLabel);
            }
            ArrayList hostGroup = CollectionUtils.toList(collection2.values());
            // Counts how many group paths share each label, null included.
            LinkedHashMap labelCounts = new LinkedHashMap();
            for (Object element : hostGroup) {
                String label = (String) element;
                Object counter = labelCounts.get(label);
                if (counter == null && !labelCounts.containsKey(label)) {
                    counter = new IntCounter();
                }
                IntCounter counterRef = (IntCounter) counter;
                counterRef.count++;
                labelCounts.put(label, counterRef);
            }
            // Entries are rewritten in place, so labelCounts ends up mapping each label to an
            // Integer count.
            for (Map.Entry entry : (Set<Map.Entry>) labelCounts.entrySet()) {
                entry.getClass();
                if (entry instanceof KMappedMarker && !(entry instanceof KMutableMap.Entry)) {
                    TypeIntrinsics.throwCce(entry, "kotlin.collections.MutableMap.MutableEntry");
                    throw null;
                }
                entry.setValue(((IntCounter) entry.getValue()).count);
            }
            TypeIntrinsics.asMutableMap(labelCounts);
            Set groupEntries = groups.entrySet();
            groupEntries.getClass();
            // Groups are ordered by SwitchingComparator(18), and each becomes a ContentInfo2
            // holding its path, display name, short name and tabs.
            Iterable sortedGroups = CollectionUtils.sortedWith(groupEntries, new SwitchingComparator(18));
            ArrayList tabGroups = new ArrayList(
                    CollectionSizeUtils.collectionSizeOrDefault(sortedGroups, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedGroups) {
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                String path = (String) key;
                Object value = entry.getValue();
                value.getClass();
                List groupTabs = (List) value;
                String name = PathUtils.displayName(path);
                String label = (String) collection2.get(path);
                Integer labelCount;
                // a label is only used when no other group shares it
                if (label == null || (labelCount = (Integer) labelCounts.get(label)) == null
                        || labelCount.intValue() != 1) {
                    label = null;
                }
                // Example: mail.a.com and mail.b.com share the label mail with a count of 2, so
                // both show their full display name. A lone news.example.org shows the displayName
                // of news.
                String shortName = label != null ? PathUtils.displayName(label) : name;
                tabGroups.add(new ContentInfo2(path, name, shortName, groupTabs));
            }
            host_.tabGroups = tabGroups;
            TabFilterCompanion list2 = PathUtils.ORDERING;
            boolean nested = false;
            // The strip is considered only with two or more groups, and then only if some group
            // isNested.
            if (tabGroups.size() >= 2 && !tabGroups.isEmpty()) {
                int groupCount = tabGroups.size();
                for (int i = 0; i < groupCount; ++i) {
                    ContentInfo2 data = (ContentInfo2) tabGroups.get(i);
                    if (PathUtils.isNested(data)) {
                        nested = true;
                        break;
                    }
                }
            }
            // A searchQuery survives only while nested is true and a group id still equals it.
            // Otherwise it is cleared, which also turns isSearching off.
            if (host_.searchQuery != null) {
                boolean found = false;
                if (nested) {
                    List groupList = host_.tabGroups;
                    if (groupList == null || !groupList.isEmpty()) {
                        Iterator iterator = groupList.iterator();
                        while (iterator.hasNext()) {
                            ContentInfo2 ts = (ContentInfo2) iterator.next();
                            if (ts.id.equals(host_.searchQuery)) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (!found) {
                    host_.searchQuery = null;
                }
            }
            // The strip shows when groups are nested and editingFolderId is unset, and
            // rebuildStrip refreshes it each time it shows.
            boolean showStrip = nested && (host_.editingFolderId == null);
            if (showStrip) {
                host_.rebuildStrip();
            }
            boolean stripVisible = stripContainer.getVisibility() == 0;
            // Visibility 0 is VISIBLE and 8 is GONE. On a change, the owner's tabListController
            // (not necessarily this one) recomputes its bottom margin for the strip and posts
            // DelayedTask2 to run later on the main thread.
            if (stripVisible != showStrip) {
                stripContainer.setVisibility(showStrip ? 0 : 8);
                list.updateBottomMargin();
                list.recyclerView.post(new DelayedTask2(list, 0));
            }
        }
        TabFilter tree = tabMgr.getSortedTabData();
        String groupKey = host_.editingFolderId;
        // Items default to empty, and a compact list keeps that while currentHost is null.
        List items = EmptyList.INSTANCE;
        if (!(compact_ && this.currentHost == null)) {
            // There are three sources. With hasActiveHost, all tabs are filtered by the words of
            // editingFolderId. With isSearching, the selected group's tabs are used. Otherwise the
            // list is the groupByPath of all tabs under currentHost.
            if (this.hasActiveHost()) {
                ArrayList tabs = tabMgr.currentTabs;
                tabs.getClass();
                ArrayList matched = new ArrayList();
                for (Object element : tabs) {
                    TabState tab = (TabState) element;
                    tab.getClass();
                    // The key is trimmed, split on runs of whitespace, and cleared of empty
                    // pieces. Example: "  foo   bar " gives foo and bar, while a blank key gives
                    // no terms, and then every tab matches.
                    String query = StringUtils.trimString(groupKey == null ? "" : groupKey).toString();
                    Pattern pattern = Pattern.compile("\\s+");
                    pattern.getClass();
                    query.getClass();
                    StringUtils.checkStart(0);
                    Matcher matcher = pattern.matcher(query);
                    Iterable terms;
                    if (!matcher.find()) {
                        terms = Lists.singletonList(query.toString());
                    } else {
                        ArrayList parts = new ArrayList(10);
                        int start = 0;
                        do {
                            parts.add(query.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        parts.add(query.subSequence(start, query.length()).toString());
                        terms = parts;
                    }
                    ArrayList nonEmpty = new ArrayList();
                    for (Object part : terms) {
                        String term = (String) part;
                        if (term.length() > 0) {
                            nonEmpty.add(part);
                        }
                    }
                    // a tab matches when every search term occurs in its title or url
                    boolean matches = nonEmpty.isEmpty();
                    if (!matches) {
                        String descriptor = IntentUtils.describeTab(
                                this.owner.activity,
                                tab.getTitle(),
                                tab.getUrl());
                        if (descriptor == null) {
                            descriptor = "";
                        }
                        String urlText = tab.getUrl();
                        if (urlText == null) {
                            urlText = "";
                        }
                        // The searched text is built by joinWith from the describeTab result and
                        // the URL, with each null replaced by an empty string. Every term must be
                        // found by containsIgnoreCase.
                        String variantQuery = StringFormatter.joinWith(descriptor, " ", urlText);
                        matches = !nonEmpty.isEmpty();
                        if (matches) {
                            for (Object part : nonEmpty) {
                                String term = (String) part;
                                if (!StringUtils.containsIgnoreCase(variantQuery, term, true)) {
                                    matches = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (!matches) continue;
                    matched.add(element);
                }
                ArrayList mappedList = new ArrayList(
                        CollectionSizeUtils.collectionSizeOrDefault(matched, 10));
                Iterator iterator = matched.iterator();
                while (iterator.hasNext()) {
                    TabState tab = (TabState) iterator.next();
                    DebugLog fmt = TabMenuHost.DEFAULT_FORMATTER;
                    tab.getClass();
                    // Each matching tab is wrapped together with the string DEFAULT_FORMATTER
                    // gives for it.
                    String tabState = (String) fmt.apply(tab);
                    mappedList.add(new ChildItem(tab, tabState));
                }
                items = mappedList;
            } else if (this.isSearching()) {
                ContentInfo2 group = host_.getSelectedGroup();
                List items2 = group != null ? group.tabs : null;
                // With no selected group the list is empty.
                if (items2 == null) {
                    items2 = items;
                }
                ArrayList collection2 = new ArrayList(
                        CollectionSizeUtils.collectionSizeOrDefault(items2, 10));
                for (Object element : items2) {
                    TabState tab = (TabState) element;
                    DebugLog fmt = TabMenuHost.DEFAULT_FORMATTER;
                    String tabState = (String) fmt.apply(tab);
                    collection2.add(new ChildItem(tab, tabState));
                }
                items = collection2;
            } else {
                ArrayList tabs = tabMgr.currentTabs;
                tabs.getClass();
                String groupHost = this.currentHost;
                DebugLog fmt = TabMenuHost.DEFAULT_FORMATTER;
                items = (List) tree.groupByPath(tabs, groupHost);
            }
        }
        // The current tab is read once, used for every key's active flag, and stored on the
        // adapter.
        TabState currentTab = tabMgr.currentTab();
        TabCardAdapter adapter_ = this.adapter;
        adapter_.getClass();
        // One content key per item, in item order. EntryDiffCallback compares these keys alongside
        // the items.
        ArrayList keys = new ArrayList();
        for (Object entry : items) {
            String key;
            Item item = (Item) entry;
            if (item instanceof ChildItem) {
                TabState tab = (TabState) ((ChildItem) item).tab;
                TabMenuHost host__ = ((TabListController) adapter_.controller).owner;
                String title = tab.getTitle();
                String url = tab.getUrl();
                BrowserTab web = tab.webView;
                int color = web != null ? web.getThemeColor() : tab.themeColor;
                // Thumbnail and favicon enter the key by identity hash. A new bitmap object marks
                // the card changed, while drawing into the same object does not.
                int thumbHash = System.identityHashCode(tab.thumbnail);
                WebView iconWeb = tab.webView;
                int iconHash = System.identityHashCode(iconWeb != null ? iconWeb.getFavicon() : null);
                boolean active = tab == currentTab;
                // faviconUrl is looked up as a folder id in getCurrentTabData. The folder title
                // joins the key, or the text null when no folder is found.
                String folderId = tab.faviconUrl;
                String folderTitle = null;
                if (folderId != null) {
                    BookmarkEntry2 folder = (BookmarkEntry2)
                            ((LinkedHashMap) host__.tabManager.getCurrentTabData())
                                    .get(folderId);
                    if (folder != null) {
                        folderTitle = folder.title;
                    }
                }
                key = title + "|" + url + "|" + color + "|"
                        + thumbHash + "|" + iconHash + "|" + active + "|" + folderTitle;
            } else if (item instanceof FolderEntry) {
                // A folder's key covers its title, tab count, whether it holds the current tab,
                // and labels of at most its first four tabs. Changes past the fourth tab show only
                // through the count.
                FolderEntry group = (FolderEntry) item;
                ArrayList folderTabs = group.items;
                String folderMeta = group.folder.title;
                int tabCount = folderTabs.size();
                boolean containsActive = CollectionUtils.containsItem(folderTabs, currentTab);
                String labels = CollectionUtils.joinToString(
                        CollectionUtils.take(folderTabs, 4),
                        null, null, null,
                        new DebugLog(10), 31);
                key = StringFormatter.appendSegment(
                        new StringBuilder().append(folderMeta).append("|").append(tabCount)
                                .append("|").append(containsActive),
                        "|", labels);
            } else {
                // Any other item type goes to ErrorThrower, and the method returns before the
                // adapter is touched.
                ErrorThrower.throwUnsupported();
                return;
            }
            keys.add(key);
        }
        // The diff runs on the adapter's old items and keys before they are replaced. The new
        // lists are in place before dispatchUpdatesTo, because the notifications it sends rebind
        // from the adapter's current items.
        ArrayList oldItems = (ArrayList) adapter_.items;
        ArrayList oldKeys = (ArrayList) adapter_.keys;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EntryDiffCallback(oldItems, items, oldKeys, keys));
        adapter_.items = new ArrayList(items);
        adapter_.keys = keys;
        adapter_.currentTab = currentTab;
        TabCardAdapter dispatch = adapter_;
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(dispatch));
        if (!compact_) {
            // The close view shows only when a non-blank editingFolderId filter matched no tab.
            host_.searchCloseView.setVisibility(
                    (this.hasActiveHost() && items.isEmpty()
                            && groupKey != null
                            && !StringUtils.isBlank(groupKey))
                            ? 0 : 8);
        }
        // Cleared only after the adapter holds the new items.
        this.needsFullUpdate = false;
    }

    /**
     * Returns the position of the first item whose tabs include target, so a tab inside a folder
     * entry maps to that folder's position. A null or absent tab gives -1.
     */
    public final int indexOfTab(TabState target) {
        if (target != null) {
            ArrayList items_ = (ArrayList) this.adapter.items;
            int i = 0;
            for (Object element : items_) {
                Item item = (Item) element;
                if (item.getTabs().contains(target)) {
                    return i;
                }
                ++i;
            }
        }
        return -1;
    }

    public final void scrollToTab(TabState target) {
        int idx = this.indexOfTab(target);
        // A tab that is not shown leaves the scroll unchanged.
        if (idx >= 0) {
            this.scrollToPosition(idx);
        }
    }

    // whether the dragged item may be dropped onto the target item
    public static final boolean canDrop(TabListController list, Item dragged, Item target) {
        TabMenuHost host = list.owner;
        TabFilter tree = host.tabManager.getSortedTabData();
        // A null side, or two items with equal ids, never drops.
        if (dragged != null && target != null
                && !ObjectUtils.areEqual(dragged.getId(), target.getId())) {
            // While isSearching, only a tab may go onto a tab. Onto a tab with no group key, it is
            // allowed only when the root has no children. Onto a tab of its own group it is
            // refused, and onto another group's tab it is allowed.
            if (list.isSearching()) {
                if (!(dragged instanceof ChildItem) || !(target instanceof ChildItem)) {
                    return false;
                }
                String targetGroup = TabMenuHost.groupKeyOf(host, (TabState) ((ChildItem) target).tab);
                if (targetGroup == null) {
                    return tree.getChildren(null).size() < 1;
                }
                if (targetGroup.equals(TabMenuHost.groupKeyOf(host, (TabState) ((ChildItem) dragged).tab))) {
                    return false;
                }
            } else {
                // Otherwise, a tab onto a tab is allowed only when currentHost has no children. A
                // tab onto a folder is always allowed, and a folder onto anything but a folder is
                // refused.
                boolean isTab = dragged instanceof ChildItem;
                if (isTab && target instanceof ChildItem) {
                    return tree.getChildren(list.currentHost).size() < 1;
                }
                if (!isTab) {
                    if (!(dragged instanceof FolderEntry) || !(target instanceof FolderEntry)) {
                        return false;
                    }
                    // A folder drop is refused when the source's subtree height plus the target's
                    // children plus one exceeds 1. Example: a source of height 0 onto an empty
                    // folder gives 0 + 1 = 1 and is allowed, while onto a folder with one child it
                    // gives 2 and is refused.
                    int targetCount = tree.getChildren(((FolderEntry) target).folder.id).size() + 1;
                    String sourceId = ((FolderEntry) dragged).folder.id;
                    sourceId.getClass();
                    if (tree.subtreeHeight(sourceId, new HashSet<>()) + targetCount > 1) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds and shows the menu for the item at pos, and returns null when elementAt finds no item
     * there. Example: with five items and pos 0, only the right-side option appears, and the
     * option that takes both lists needs tabs on each side.
     */
    public static final EncodedTransport createContextMenu(
            TabListController list, int pos) {
        TabMenuHost host = list.owner;
        Context ctx = host.activity;
        boolean searchMode = list.hasActiveHost();
        ArrayList items = (ArrayList) list.adapter.items;
        Item item = (Item) CollectionUtils.elementAt(pos, items);
        if (item == null) {
            return null;
        }
        boolean isTab = item instanceof ChildItem;
        EncodedTransport menu;
        if (isTab) {
            ChildItem tab = (ChildItem) item;
            TabState tab2 = (TabState) tab.tab;
            String titleStr = IntentUtils.describeTab(
                    ctx, tab2.getTitle(), tab2.getUrl());
            if (titleStr == null) {
                titleStr = "";
            }
            menu = new EncodedTransport(host, titleStr);
            String closeLabel = ctx.getString(NPFog.d(2138512551));
            closeLabel.getClass();
            menu.addOption(R.drawable.ic_tab_close, closeLabel, false,
                    new MultiTask(17, host, tab2));
        } else if (item instanceof FolderEntry) {
            FolderEntry folder = (FolderEntry) item;
            String groupTitle = TabMenuHost.formatFolderLabel(host, folder);
            menu = new EncodedTransport(host, groupTitle);
            host.addFolderActions(menu, folder.folder, folder.items, true);
        } else {
            ErrorThrower.throwUnsupported();
            return null;
        }
        List leftList = EmptyList.INSTANCE;
        if (!searchMode) {
            // Tabs of every item before pos, flattened, with folders contributing all their tabs.
            // Under hasActiveHost, this list and the right one stay empty.
            List leftSrc = items.subList(0, pos);
            ArrayList leftColl = new ArrayList();
            for (Object nItem : leftSrc) {
                Item ni = (Item) nItem;
                CollectionsKt.addAll(leftColl, ni.getTabs());
            }
            leftList = leftColl;
        }
        List rightList = EmptyList.INSTANCE;
        if (!searchMode) {
            List rightSrc = items.subList(pos + 1, items.size());
            ArrayList rightColl = new ArrayList();
            for (Object nItem : rightSrc) {
                Item ni = (Item) nItem;
                CollectionsKt.addAll(rightColl, ni.getTabs());
            }
            rightList = rightColl;
        }
        if (!leftList.isEmpty()) {
            int iconId = list.getDisplayMode().listIconRes;
            String label = ctx.getString(list.getDisplayMode().listLabelRes);
            label.getClass();
            menu.addOption(iconId, label, false,
                    new ListUpdateTask(host, leftList, 0));
        }
        if (!rightList.isEmpty()) {
            int iconId = list.getDisplayMode().gridIconRes;
            String label = ctx.getString(list.getDisplayMode().gridLabelRes);
            label.getClass();
            menu.addOption(iconId, label, false,
                    new ListUpdateTask(host, rightList, 1));
        }
        if (!leftList.isEmpty() && !rightList.isEmpty()) {
            String closeAllLabel = ctx.getString(NPFog.d(2138512545));
            closeAllLabel.getClass();
            menu.addOption(R.drawable.ic_close_others, closeAllLabel, false,
                    new TaskRunnable(host, leftList, rightList, 9));
        }
        if (isTab) {
            menu.addDivider();
            TabState tab = (TabState) ((ChildItem) item).tab;
            String mkLabel = ctx.getString(NPFog.d(2138512792));
            mkLabel.getClass();
            menu.addOption(R.drawable.ic_create_new_folder_black_24dp, mkLabel, false,
                    new TaskRunnable(host, tab, list, 10));
            // The move option appears only when the tab's faviconUrl names a folder found in
            // getCurrentTabData.
            String folderId = tab.faviconUrl;
            BookmarkEntry2 folder = null;
            if (folderId != null) {
                folder = (BookmarkEntry2)
                        ((LinkedHashMap) host.tabManager.getCurrentTabData())
                                .get(folderId);
            }
            if (folder != null) {
                String moveLabel = ctx.getString(NPFog.d(2138513100));
                moveLabel.getClass();
                menu.addOption(R.drawable.ic_move, moveLabel, false,
                        new TaskRunnable(host, tab, folder, 11));
            }
        }
        // The menu's panel is shown here, before the menu is returned.
        OverlayPanel panel = (OverlayPanel) menu.panel;
        panel.show(false);
        return menu;
    }
}
