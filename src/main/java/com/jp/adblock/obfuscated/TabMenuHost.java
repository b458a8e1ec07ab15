/*
 * Drives the tab switcher screen: the constructor binds its views once, and the class then builds
 * a horizontal strip of group chips and opens and closes a folder panel over the main tab list.
 * Two TabListController instances share this host: one runs the main list and one runs the panel,
 * and the panel's currentHost holds the open folder's id. searchQuery holds the selected group id;
 * selectGroup sets it and refreshes the main list, rebuildStrip draws it as the selected chip, and
 * reloadForTab resets it. rebuildStrip runs only once the strip container has a width, and it
 * rebuilds only when the key it stores in lastLayoutKey changes. The menu builders add items to an
 * EncodedTransport dialog, and each item's action is a small task object that receives this host.
 */
package com.jp.adblock.obfuscated;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MaxHeightFrameLayout;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import np.NPFog;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

public final class TabMenuHost {

    public final MainActivity activity;
    public final TabManager tabManager;
    public final View rootView;
    public final View sheetView;
    public final View scrimView;
    public final View panelCard;
    public final TextView titleView;
    public final MaxHeightFrameLayout maxHeightLayout;
    public final View searchContainer;
    public final EditText searchInput;
    public final View searchCloseView;
    public final View stripContainer;
    public final HorizontalScrollView stripScroll;
    public final LinearLayout chipRow;
    public final FrameLayout trailingContainer;

    /**
     * Main tab list. It is built with false as the third argument, while the folder panel's list
     * below is built with true.
     */
    public final TabListController tabListController;
    /**
     * The panel list's currentHost holds the open folder's id and is null when no folder is open.
     * getSelectedFolder, updateFolderTitle and isFolderPanelOpen all read it.
     */
    public final TabListController folderListController;

    // Strip state
    public List tabGroups;
    public LayoutMode2 themeState;
    /**
     * Id of the selected group chip, or null when the All chip is selected. selectGroup sets it
     * and getSelectedGroup resolves it against tabGroups.
     */
    public String searchQuery;
    /**
     * clearSearch acts only while this is non-null, and it resets it to null when it hides the
     * search bar.
     */
    public String editingFolderId;
    /**
     * Key of the last strip build. rebuildStrip rebuilds only when a newly computed key differs
     * from this one.
     */
    public String lastLayoutKey;
    /**
     * True until the first strip build posts its initial scroll task. reloadForTab sets it back to
     * true so that the next build scrolls again.
     */
    public boolean firstLayout;

    /**
     * rootView must already contain every view looked up below. Each cast throws
     * ClassCastException at construction if the layout supplies a different view type.
     */
    public TabMenuHost(MainActivity activity, TabManager tabManager, View rootView) {
        this.activity = activity;
        this.tabManager = tabManager;
        this.rootView = rootView;

        View r = rootView.findViewById(NPFog.d(2137923017));
        this.sheetView = r;
        r = rootView.findViewById(NPFog.d(2137923016));
        this.scrimView = r;
        r = rootView.findViewById(NPFog.d(2137923023));
        this.panelCard = r;
        r = rootView.findViewById(NPFog.d(2137923009));
        this.titleView = (TextView) r;
        r = rootView.findViewById(NPFog.d(2137923011));
        this.maxHeightLayout = (MaxHeightFrameLayout) r;
        r = rootView.findViewById(NPFog.d(2137921658));
        this.searchContainer = r;
        r = rootView.findViewById(NPFog.d(2137921663));
        this.searchInput = (EditText) r;
        r = rootView.findViewById(NPFog.d(2137921656));
        this.searchCloseView = r;
        r = rootView.findViewById(NPFog.d(2137921660));
        this.stripContainer = r;
        r = rootView.findViewById(NPFog.d(2137921661));
        this.stripScroll = (HorizontalScrollView) r;
        r = rootView.findViewById(NPFog.d(2137921662));
        this.chipRow = (LinearLayout) r;
        r = rootView.findViewById(NPFog.d(2137921651));
        this.trailingContainer = (FrameLayout) r;

        // Starts empty, so rebuildStrip and getSelectedGroup can iterate before any groups are
        // supplied.
        tabGroups = EmptyList.INSTANCE;
        firstLayout = true;
        themeState = DownloadNotifier.getDefaultTabStyle();

        View recycler = rootView.findViewById(NPFog.d(2137921653));
        this.tabListController = new TabListController(this, (RecyclerView) recycler, false);

        r = rootView.findViewById(NPFog.d(2137923020));
        this.folderListController = new TabListController(this, (RecyclerView) r, true);

        // The integer given to each TabMenuClickListener picks the action that the click runs.
        // Values 0 and 1 are used for the All and overflow chips in rebuildStrip.
        scrimView.setOnClickListener(new TabMenuClickListener(this, 2));
        rootView.findViewById(NPFog.d(2137923022))
                .setOnClickListener(new TabMenuClickListener(this, 3));
        titleView.setOnClickListener(new TabMenuClickListener(this, 4));
        rootView.findViewById(NPFog.d(2137923010))
                .setOnClickListener(new TabMenuClickListener(this, 5));
        searchInput.addTextChangedListener(new SearchTextWatcher(9, this));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));
        rootView.findViewById(NPFog.d(2137921657))
                .setOnClickListener(new TabMenuClickListener(this, 6));

        themeState = DownloadNotifier.getDefaultTabStyle();
        tabListController.updateLayoutManager();
        folderListController.updateLayoutManager();

        // Layout changes of the strip container are reported through LayoutChangeListener.
        // rebuildStrip itself does nothing while the container's width is still 0.
        stripContainer.addOnLayoutChangeListener(new LayoutChangeListener(6, this));

        // Warm up on a low-priority background thread.
        DeferredActionRunnable deferredAction = new DeferredActionRunnable(7);
        Thread prefetch = new Thread(deferredAction, "TabSitesWarmUp");
        // Minimum priority keeps the warm-up thread from competing with the UI thread while the
        // switcher is being set up.
        prefetch.setPriority(Thread.MIN_PRIORITY);
        prefetch.start();
    }

    public static final DebugLog DEFAULT_FORMATTER =
            new DebugLog(8);

    // The switcher's accent (0xFF2F80ED), as in the selected chips and the card outlines.
    public static final int DEFAULT_COLOR = 0xFF2F80ED;

    // Movement in pixels past which a long-pressed card is dragged rather than held.
    public static final float DRAG_THRESHOLD = DensityUtils.dpToPx(12.0f);


    // region Strip

    public static final String formatFolderLabel(TabMenuHost host, FolderEntry entry) {
        // For example, a folder titled Work with 3 items gives "Work  ·  3", with two spaces on
        // each side of the middle dot.
        return entry.folder.title + "  \u00b7  " + entry.items.size();
    }

    public static final String groupKeyOf(TabMenuHost host, TabState tab) {
        if (tab != null) {
            // The key of a tab's group is the first element of its path in the sorted tab data. A
            // null tab yields null.
            return (String) CollectionUtils.first(host.tabManager.getSortedTabData().getPath(tab));
        }
        return null;
    }

    // First tab of the group that has a favicon, else the first tab.
    public static TabState faviconTab(ContentInfo2 group) {
        // Scans the tabs in list order and returns the first one whose WebView has a favicon; tabs
        // without a WebView are skipped. With no match it falls back to the first tab, or to null
        // for an empty group.
        Iterator it = group.tabs.iterator();
        while (it.hasNext()) {
            TabState tab = (TabState) it.next();
            WebView webView = tab.webView;
            if (webView != null && webView.getFavicon() != null) {
                return tab;
            }
        }
        return (TabState) CollectionUtils.firstOrNull(group.tabs);
    }

    // Flag bits: 0x10 no icon, 0x20 hide the icon frame, 0x40 no dot.
    public static View createChip(TabMenuHost host, String label, String count, boolean selected,
            Pair colors, boolean highlighted, int flags) {
        // rebuildStrip passes three flag values. 112 (0x70) is the All chip: no icon, hidden
        // frame, no dot. 96 (0x60) is the overflow chip: the more icon inside its frame, no dot.
        // 16 (0x10) is a group chip: no icon resource, but the frame stays visible for the favicon
        // loaded later, and the dot follows highlighted.
        int iconRes;
        if ((flags & 0x10) != 0) {
            iconRes = 0;
        } else {
            iconRes = R.drawable.ic_more_horiz;
        }
        boolean showIconFrame = (flags & 0x20) == 0;
        boolean showDot = (flags & 0x40) != 0 ? false : highlighted;
        int background = ((Number) colors.getFirst()).intValue();
        int foreground = ((Number) colors.getSecond()).intValue();
        View chip = LayoutInflater.from(host.activity).inflate(NPFog.d(2137857061), host.chipRow, false);
        // Same value as DEFAULT_COLOR (0xFF2F80ED). A selected chip is filled with it, and its
        // text and icon turn white (-1).
        int accent = -13664019;
        if (selected) {
            background = accent;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DimensUtils.dpToPx(16.0F));
        shape.setColor(background);
        // The mask is null, so the rounded shape also bounds the ripple, and touch feedback stays
        // within the chip's corners.
        chip.setBackground(new RippleDrawable(ColorStateList.valueOf(864059520), shape, null));
        chip.setSelected(selected);
        if (selected) {
            foreground = -1;
        }
        TextView labelView = (TextView) chip.findViewById(NPFog.d(2137923533));
        // An empty label hides the text view, as on the overflow chip.
        labelView.setVisibility(label.length() > 0 ? View.VISIBLE : View.GONE);
        labelView.setText(label);
        labelView.setTextColor(foreground);
        labelView.setTypeface(null, selected ? 1 : 0);
        TextView countView = (TextView) chip.findViewById(NPFog.d(2137923528));
        // count is null for the All and overflow chips, which hides the count view.
        countView.setVisibility(count != null ? View.VISIBLE : View.GONE);
        countView.setText(count);
        // The count uses the foreground color at alpha 176 of 255, so it is dimmer than the label.
        countView.setTextColor(ColorUtils.setAlphaComponent(foreground, 176));
        ImageView iconView = (ImageView) chip.findViewById(NPFog.d(2137923534));
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setColorFilter(foreground);
        }
        ViewParent parent = iconView.getParent();
        View iconFrame = (View) parent;
        // The frame is hidden only when there is no icon and flag 0x20 is set. When an icon is
        // present, the frame always shows.
        iconFrame.setVisibility(iconRes == 0 && !showIconFrame ? View.GONE : View.VISIBLE);
        // On an icon-only chip, the frame's end margin is set to zero so no gap is left where the
        // label would be. The cast assumes MarginLayoutParams.
        if (label.length() == 0) {
            ViewGroup.LayoutParams layoutParams = iconFrame.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(0);
        }
        View dot = chip.findViewById(NPFog.d(2137923535));
        dot.setVisibility(!showDot ? View.GONE : View.VISIBLE);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        // The dot is white on a selected chip and accent-colored otherwise, with a 1dp outline in
        // the chip's own fill color.
        dotShape.setColor(selected ? -1 : accent);
        dotShape.setStroke(DimensUtils.dpToPx(1.0F), background);
        dot.setBackground(dotShape);
        return chip;
    }

    public final void rebuildStrip() {
        int width = stripContainer.getWidth();
        // The width is 0 before the container is laid out. The overflow decision below compares
        // against this width, so nothing is built until it is known.
        if (width > 0) {
            int cardColor = getCardColor();
            int accentColor = activity.getThemeRefresher().state().accentColor;
            int tabCount = tabManager.currentTabs.size();
            TabState current = tabManager.currentTab();
            String currentKey;
            if (current != null) {
                String url = current.getUrl();
                // A blank URL counts as no URL, so for such a tab currentKey comes from
                // PathUtils.parentPathOf(null).
                currentKey = PathUtils.parentPathOf(StringUtils.isBlank(url) ? null : url);
            } else {
                currentKey = null;
            }
            // The key joins every input the strip depends on: width, selected group, the current
            // tab's key, tab count, both colors and the groups as rendered by the DebugLog
            // formatter. For example, a width change from 1080 to 720 alone forces a rebuild.
            String layoutKey = width + "|" + searchQuery + "|" + currentKey + "|" + tabCount + "|" + cardColor
                    + "|" + accentColor + "|"
                    + CollectionUtils.joinToString(tabGroups, ",", null, null, new DebugLog(this), 30);
            // Skip the rebuild when nothing that affects the strip changed.
            if (!layoutKey.equals(lastLayoutKey)) {
                lastLayoutKey = layoutKey;
                ViewGroup row = chipRow;
                // Both containers are emptied first, so chips from the previous build are not kept
                // alongside the new ones.
                row.removeAllViews();
                FrameLayout trailing = trailingContainer;
                trailing.removeAllViews();
                Pair colors = new Pair(Integer.valueOf(cardColor), Integer.valueOf(accentColor));
                int allLabelId = NPFog.d(2138512435);
                String allLabel = activity.getString(allLabelId);
                // The All chip is selected exactly when no group is selected, that is, when
                // searchQuery is null.
                View allChip = createChip(this, allLabel, null, searchQuery == null, colors, false, 112);
                allChip.setContentDescription(activity.getString(allLabelId) + ", "
                        + activity.getResources().getQuantityString(R.plurals.tab_count, tabCount,
                                Integer.valueOf(tabCount)));
                allChip.setOnClickListener(new TabMenuClickListener(this, 0));
                row.addView(allChip);

                List groups = tabGroups;
                // The pinned group is the first group whose id matches the current tab's key and
                // that passes PathUtils.isNested. listOfNotNull turns "no match" into an empty
                // list.
                ContentInfo2 currentGroup = null;
                Iterator it = groups.iterator();
                while (it.hasNext()) {
                    ContentInfo2 candidate = (ContentInfo2) it.next();
                    if (candidate.id.equals(currentKey) && PathUtils.isNested(candidate)) {
                        currentGroup = candidate;
                        break;
                    }
                }
                List pinned = ListUtils.listOfNotNull(currentGroup);
                ArrayList groupable = new ArrayList<>();
                Iterator groupIt = groups.iterator();
                while (groupIt.hasNext()) {
                    Object candidate = groupIt.next();
                    if (PathUtils.isNested((ContentInfo2) candidate)) {
                        groupable.add(candidate);
                    }
                }
                // At this point the order is the pinned group, then every nested group in
                // tabGroups order. The pinned group appears twice here until the id filter below
                // removes the repeat.
                ArrayList combined = CollectionUtils.plus(pinned, groupable);
                // HashSet.add returns false for an id already seen, so only the first occurrence
                // of each id is kept, and the pinned group stays in front.
                HashSet seenIds = new HashSet<>();
                ArrayList unique = new ArrayList<>();
                int combinedCount = combined.size();
                for (int i = 0; i < combinedCount; i++) {
                    Object candidate = combined.get(i);
                    if (seenIds.add(((ContentInfo2) candidate).id)) {
                        unique.add(candidate);
                    }
                }
                HashSet shownIds = new HashSet<>();
                int uniqueCount = unique.size();
                for (int i = 0; i < uniqueCount; i++) {
                    shownIds.add(((ContentInfo2) unique.get(i)).id);
                }
                // The remaining chips come from the second half of PathUtils.filterTabs called
                // with an empty key, minus any id already shown.
                Iterable others = (Iterable) PathUtils.filterTabs("", groups).getSecond();
                ArrayList rest = new ArrayList<>();
                for (Object candidate : others) {
                    if (!shownIds.contains(((ContentInfo2) candidate).id)) {
                        rest.add(candidate);
                    }
                }
                ArrayList ordered = CollectionUtils.plus(unique, rest);
                int orderedCount = ordered.size();
                for (int i = 0; i < orderedCount; i++) {
                    ContentInfo2 group = (ContentInfo2) ordered.get(i);
                    boolean isCurrent = group.id.equals(currentKey);
                    boolean isSelected = group.id.equals(searchQuery);
                    int size = group.tabs.size();
                    // isCurrent marks the chip with the dot, and isSelected fills it with the
                    // accent color. The count text comes from the locale-aware formatCount.
                    View chip = createChip(this, group.shortLabel, formatCount(size), isSelected, colors, isCurrent, 16);
                    chip.setContentDescription(group.name + ", "
                            + activity.getResources().getQuantityString(R.plurals.tab_count, size, size));
                    // The listener receives isSelected, so it can tell whether this chip was
                    // already selected when it is clicked.
                    chip.setOnClickListener(new GroupChipClickListener(this, isSelected, group));
                    chip.setOnLongClickListener(new LongClickHandler(5, this, group));
                    row.addView(chip);
                    // The favicon is loaded into the chip's icon view, which flag 16 left without
                    // an image but still visible.
                    TabState iconTab = faviconTab(group);
                    if (iconTab != null) {
                        View iconView = chip.findViewById(NPFog.d(2137923534));
                        loadFavicon(iconTab, (ImageView) iconView);
                    }
                }

                // Each chip is measured with spec 0 (UNSPECIFIED) to get its natural width before
                // layout. Margins are added because the measured width does not include them.
                Iterator indices = RangesKt.until(0, row.getChildCount()).iterator();
                int contentWidth = 0;
                while (true) {
                    IntIterator indexIt = (IntIterator) indices;
                    if (!indexIt.hasNext()) {
                        break;
                    }
                    View child = row.getChildAt(indexIt.nextInt());
                    child.measure(0, 0);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    contentWidth += child.getMeasuredWidth() + params.getMarginStart() + params.getMarginEnd();
                }
                View scroll = stripScroll;
                int totalWidth = scroll.getPaddingStart() + contentWidth + scroll.getPaddingEnd();
                View moreChip = createChip(this, "", null, false, colors, false, 96);
                moreChip.setContentDescription(activity.getString(NPFog.d(2138513030)));
                moreChip.setOnClickListener(new TabMenuClickListener(this, 1));
                trailing.addView(moreChip);
                // The overflow chip shows only if the chips plus the scroll view's padding are
                // wider than the container. For example, a width of 1080 with chips totalling 1050
                // and 16 of padding on each side gives 1082, so the chip shows.
                trailing.setVisibility(totalWidth > width ? View.VISIBLE : View.GONE);
                // Only the first build after construction or after reloadForTab posts the scroll
                // task. Posting it lets it run after the new chips have been laid out.
                if (firstLayout) {
                    firstLayout = false;
                    scroll.post(new UiTask(this, false, 5));
                }
            }
        }
    }

    public final void selectGroup(String key) {
        // Selecting the key that is already selected, including null twice, returns without
        // refreshing or scrolling.
        if (ObjectUtils.equal(key, searchQuery)) {
            return;
        }
        searchQuery = key;
        // The list is refreshed before indexOfTab is called, so the check sees the newly selected
        // group. The current tab is kept in view when it belongs to that group; otherwise the list
        // goes to the top.
        tabListController.refreshItems();
        TabState current = tabManager.currentTab();
        if (tabListController.indexOfTab(current) >= 0) {
            tabListController.scrollToTab(current);
        } else {
            tabListController.scrollToPosition(0);
        }
        stripScroll.post(new UiTask(this, true, 5));
    }

    public final ContentInfo2 getSelectedGroup() {
        String key = searchQuery;
        if (key != null) {
            // Linear search by id. It returns null when no key is set or when the key no longer
            // matches any group.
            Iterator it = tabGroups.iterator();
            while (it.hasNext()) {
                ContentInfo2 group = (ContentInfo2) it.next();
                if (group.id.equals(key)) {
                    return group;
                }
            }
            return null;
        }
        return null;
    }

    // endregion

    // region Folder selection/title

    public final BookmarkEntry2 getSelectedFolder() {
        // The panel list's currentHost doubles as the selected folder id. LinkedHashMap.get
        // returns null if that id is no longer in the map.
        String id = folderListController.currentHost;
        if (id == null) return null;
        return (BookmarkEntry2)
                ((LinkedHashMap) tabManager.getCurrentTabData()).get(id);
    }

    public final void updateFolderTitle() {
        BookmarkEntry2 folder = getSelectedFolder();
        if (folder == null) return;
        // Counts the current tabs that filterByPath places under this folder. For example, a
        // folder Work with 4 such tabs shows Work, the middle-dot separator and the plural string
        // for 4.
        int count = tabManager.getSortedTabData().filterByPath(
                folder.id, tabManager.currentTabs).size();
        titleView.setText(folder.title + "  \u00b7  "
                + activity.getResources().getQuantityString(
                        R.plurals.tab_count, count, count));
    }

    public final void showRenameFolderDialog(BookmarkEntry2 folder) {
        // The input dialog is prefilled with the current title, and JsResultCallback2 receives the
        // result together with this folder.
        OverlayPanel.showInputDialog(
                activity,
                activity.getString(R.string.folder_name),
                folder.title,
                new JsResultCallback2(5, this, folder));
    }

    public final String nextFolderName() {
        // Existing titles go into a set, so checking each candidate name takes a single lookup.
        Iterable values = ((LinkedHashMap) tabManager.getCurrentTabData()).values();
        HashSet titles = new HashSet<>();
        for (BookmarkEntry2 folder : (Iterable<BookmarkEntry2>) values) {
            titles.add(folder.title);
        }

        DebugLog predicate = new DebugLog(9);
        // Candidate numbers come from a sequence seeded by ConfigSupplier and advanced by the
        // DebugLog function. Each number is formatted into the default folder name, and the first
        // name not already used as a title is returned.
        Iterator candIt = SequencesKt.<Integer>generateSequence((Function0) new ConfigSupplier(18), predicate).iterator();
        while (candIt.hasNext()) {
            Integer n = (Integer) candIt.next();
            String name = activity.getString(R.string.tab_folder_default_name, n);
            if (!titles.contains(name)) return name;
        }
        // Reached only if the sequence ends before a free name is found.
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    // endregion

    // region Item menus

    public final void showGroupMenu(ContentInfo2 group) {
        int count = group.tabs.size();
        // The dialog title is the group name, the middle-dot separator and the plural string for
        // the group's tab count.
        EncodedTransport dialog = new EncodedTransport(
                this, StringFormatter.concat(group.name, "  \u00b7  ",
                        activity.getResources().getQuantityString(
                                R.plurals.tab_count, count, count)));
        addTabGroupActions(dialog, group);
        dialog.panel.show(false);
    }

    public final void addTabGroupActions(EncodedTransport dialog, ContentInfo2 group) {
        TabFilter sortedTabData = tabManager.getSortedTabData();
        List tabs = group.tabs;
        HashSet siblings = new HashSet<>();
        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            // Collects the first path element of every tab in the group. The set keeps one entry
            // per distinct folder key.
            siblings.add((String) CollectionUtils.first(sortedTabData.getPath((TabState) it.next())));
        }
        // The single folder shared by all tabs, or null.
        Object siblingNameObj;
        // Keeps the element only when the set holds exactly one. An empty set, or a set with two
        // or more entries, leaves the value null.
        Iterator siblingIt = siblings.iterator();
        if (siblingIt.hasNext()) {
            siblingNameObj = siblingIt.next();
            if (siblingIt.hasNext()) {
                siblingNameObj = null;
            }
        } else {
            siblingNameObj = null;
        }
        Boolean singleSibling = null;
        if (siblingNameObj != null) {
            // True when that folder holds exactly as many current tabs as the group has, meaning
            // the group already is that whole folder.
            singleSibling = sortedTabData.filterByPath(
                    (String) siblingNameObj, tabManager.currentTabs).size() == tabs.size();
        }

        // The create-folder item is offered for groups of two or more tabs, unless those tabs
        // already make up a whole folder. For example, 3 tabs all in a folder that has 3 current
        // tabs get no such item; if that folder has 5, the item is offered.
        if (tabs.size() > 1 && !ObjectUtils.equal(singleSibling, Boolean.TRUE)) {
            dialog.addItem(R.drawable.ic_create_new_folder_black_24dp,
                    activity.getString(NPFog.d(2138512892)), false,
                    new EntryUpdateTask(this, group, 0));
        }
        int count = tabs.size();
        // The close item is always added, labelled with the plural string for the group's tab
        // count.
        dialog.addItem(R.drawable.ic_delete_sweep_black_24dp,
                activity.getResources().getQuantityString(R.plurals.close_site_tabs,
                        count, count), false,
                new EntryUpdateTask(this, group, 1));
    }

    public final void addFolderActions(
            EncodedTransport dialog, BookmarkEntry2 folder, ArrayList items, boolean showOpen) {
        // The open item is added only when showOpen is true. The edit, remove and close items
        // after it are always added, in that order.
        if (showOpen) {
            dialog.addItem(R.drawable.ic_folder_black_24dp,
                    activity.getString(NPFog.d(2138512931)), false,
                    new TabUpdateAction(this, folder, 0));
        }
        dialog.addItem(R.drawable.ic_edit_pencil,
                activity.getString(NPFog.d(2138513093)), false,
                new TabUpdateAction(this, folder, 1));
        dialog.addItem(R.drawable.ic_folder_remove,
                activity.getString(NPFog.d(2138513194)), false,
                new TabUpdateAction(this, folder, 2));
        // The last item's task receives the items list passed in, not the folder.
        dialog.addItem(R.drawable.ic_delete_sweep_black_24dp,
                activity.getString(NPFog.d(2138512546)), false,
                new MultiTask(16, this, items));
    }

    public final void confirmFolderRemoval(BookmarkEntry2 folder, boolean sevenPlus) {
        // When sevenPlus is true, a snackbar is shown with an action that MultiHelper binds to
        // this folder. When it is false, a toast showing the folder title is shown.
        if (sevenPlus) {
            CoroutineUtils.showSnackbar(
                    activity.getSnackBarContainer(),
                    activity.getString(NPFog.d(2138512661), folder.title),
                    R.drawable.ic_edit_for_snackbar,
                    activity.getString(NPFog.d(2138513094)),
                    new MultiHelper(1, this, folder),
                    null);
        } else {
            ToastUtils.makeCheckToastSeq(12, activity,
                    activity.getString(NPFog.d(2138512797), folder.title)).show();
        }
    }

    // endregion

    // region Panel open/close

    public final void openFolderPanel(BookmarkEntry2 folder, View anchor) {
        boolean wasVisible = sheetView.getVisibility() == View.VISIBLE;

        // The folder id is set before the refresh, so the folder list and the title are built for
        // the new folder.
        folderListController.currentHost = folder.id;
        folderListController.updateLayoutManager();
        folderListController.refreshItems();
        updateFolderTitle();
        // The maximum height is the smaller of 440dp and 62% of the root height. A root height of
        // 0, before layout, leaves only the 440dp cap. For example, a root of 1000px gives 620px,
        // or 440dp in pixels if that is smaller.
        int maxH = DimensUtils.dpToPx(440f);
        int screenH = (int) (rootView.getHeight() * 0.62f);
        maxHeightLayout.setMaxHeight(
                Math.min(maxH, (screenH > 0 ? Integer.valueOf(screenH) : null)
                        != null ? screenH : Integer.MAX_VALUE));
        int sel = folderListController.indexOfTab(tabManager.currentTab());
        // Scrolls to the current tab when it is in this folder, and otherwise to the first item.
        folderListController.scrollToPosition(sel >= 0 ? sel : 0);
        if (wasVisible) return; // Already open: contents were swapped in place.
        // The scrim is reset to fully transparent and fades in over 180ms.
        sheetView.setVisibility(View.VISIBLE);
        scrimView.setAlpha(0f);
        scrimView.animate().alpha(1f).setDuration(180L).start();

        // The card grows from the anchor's horizontal center, or from the root's center when there
        // is no anchor.
        float originX = 0f;
        if (anchor != null) {
            originX = (float) anchor.getX() + (float) anchor.getWidth() / 2f;
        } else {
            originX = (float) rootView.getWidth() / 2f;
        }
        panelCard.setPivotX(originX);
        // Pivot Y is the card's bottom edge, so the card scales up from below. A height of 0
        // before layout puts the pivot at the top instead.
        int ph = panelCard.getHeight();
        if (ph <= 0) ph = 0;
        panelCard.setPivotY((float) ph);
        panelCard.setAlpha(0f);
        // These start values match the end values of the closing animation (alpha 0, scale 0.92,
        // 24dp down), so opening and closing mirror each other.
        panelCard.setScaleX(0.92f);
        panelCard.setScaleY(0.92f);
        panelCard.setTranslationY((float) DimensUtils.dpToPx(24f));
        panelCard
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(180L)
                .start();
    }

    public final void closeFolderPanel(boolean animate) {
        // The folder id is cleared even when the sheet is already hidden, so isFolderPanelOpen
        // returns false afterwards in every case.
        boolean visible = sheetView.getVisibility() == View.VISIBLE;
        String returnTo = folderListController.currentHost;
        folderListController.currentHost = null;
        if (!visible) return;

        // DelayedTask4 runs at the end of the fade when animating, and runs at once otherwise.
        Runnable done = new DelayedTask4(this, 0);
        if (animate) {
            scrimView.animate().alpha(0f).setDuration(180L).start();
            panelCard.animate()
                    .alpha(0f).scaleX(0.92f).scaleY(0.92f)
                    .translationY((float) DimensUtils.dpToPx(24f))
                    .setDuration(180L)
                    .withEndAction(done)
                    .start();
        } else {
            done.run();
        }

        // The main list is refreshed right away, without waiting for the close animation to
        // finish.
        tabListController.refreshItems();

        // Looks for the returned folder's row in the refreshed main list. Only FolderEntry items
        // are compared, and only by folder id.
        if (returnTo != null) {
            ArrayList items =
                    (ArrayList) tabListController.adapter.items;
            Number index = null;
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.get(i);
                if (item instanceof FolderEntry) {
                    if (ObjectUtils.equal(((FolderEntry) item).folder.id, returnTo)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != null) {
                int pos = index.intValue();
                RecyclerView rv = tabListController.recyclerView;
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
                View child = (holder != null) ? holder.itemView : null;
                // A row counts as visible only when it is bound and lies entirely within the
                // list's height. A row that is not bound has no holder, so the list scrolls to it.
                boolean visibleOnScreen = child != null
                        && child.getTop() >= 0
                        && child.getBottom() <= rv.getHeight();
                if (!visibleOnScreen) {
                    tabListController.scrollToPosition(pos);
                }
            }
        }
    }

    // endregion

    // region Search bar show/hide

    public final void clearSearch() {
        // Returns at once when the search bar is not being edited, so a second call does nothing.
        if (editingFolderId == null) return;
        editingFolderId = null;
        // The text is cleared and focus dropped before the keyboard is hidden.
        searchInput.setText("");
        searchInput.clearFocus();
        UiUtils.hideKeyboard(activity);
        searchContainer.setVisibility(View.GONE);
        searchCloseView.setVisibility(View.GONE);

        // The bottom margin is updated once the bar is hidden, and DelayedTask2 is posted so that
        // it runs after the next layout pass.
        tabListController.updateBottomMargin();
        tabListController.recyclerView.post(new DelayedTask2(tabListController, 0));
        // Items are refreshed before scrolling, so the current tab's position is looked up in the
        // new list.
        tabListController.refreshItems();
        tabListController.scrollToTab(tabManager.currentTab());
    }

    // endregion

    // region Factories and misc

    // Formats the count with the app's current locale.
    public final String formatCount(int n) {
        // Uses the first locale of the configuration, so %d produces that locale's digits. For
        // example, 12 formats as "12" in an English locale.
        return String.format(activity.getResources().getConfiguration().getLocales().get(0), "%d",
                Arrays.copyOf(new Object[]{Integer.valueOf(n)}, 1));
    }

    // Card color from the theme, lightened when the theme is too dark.
    public final int getCardColor() {
        TypedValue colorValue = new TypedValue();
        // With resolveRefs set to true, a reference is followed, so data holds the final value
        // rather than a reference.
        activity.getTheme().resolveAttribute(R.attr.myCardColor, colorValue, true);
        int bg = colorValue.data;
        // Blending toward white (-1) moves each channel 9% of the way to 255. For example, a
        // channel of 0 becomes 22, because 0.09 × 255 = 22.95 and the float is truncated.
        return MyScreen.INSTANCE.isTooDark(bg) ? ColorUtils.blendARGB(bg, -1, 0.09f) : bg;
    }

    public final boolean isFolderPanelOpen() {
        // closeFolderPanel clears the id before its animation starts, so the panel already counts
        // as closed while it is still fading out.
        return sheetView.getVisibility() == View.VISIBLE
                && folderListController.currentHost != null;
    }

    public final void loadFavicon(TabState tab, ImageView view) {
        // Glide is bound to the application, so the request is not tied to the activity's
        // lifecycle.
        RequestManager requests = Glide.with(activity.getApplication());
        WebView webView = tab.webView;
        Bitmap bitmap = null;
        Bitmap favicon;
        if (webView != null) {
            favicon = webView.getFavicon();
        } else {
            favicon = null;
        }
        // When there is no WebView favicon, bitmap stays null, and that null is what gets passed
        // to Glide's load.
        if (favicon == null) {
            tab.getUrl();
        } else {
            bitmap = favicon;
        }
        ((RequestBuilder) ((RequestBuilder) requests.asDrawable()
                .load(bitmap).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .centerCrop()).into(view);
    }

    public final void setIconBitmap(ImageView view, Bitmap bitmap) {
        RequestManager requests = Glide.with(activity.getApplication());
        // Clearing any Glide request on the view first keeps a load still in flight from replacing
        // the bitmap set on the next line.
        requests.clear(view);
        view.setImageBitmap(bitmap);
    }

    public final void onTabSwitcherShown() {
        // While the switcher is hidden, both lists are only marked for a full update and nothing
        // else is done.
        if (rootView.getVisibility() != View.VISIBLE) {
            tabListController.needsFullUpdate = true;
            folderListController.needsFullUpdate = true;
            return;
        }
        // A refresh during a pending item animation would disturb it, so the refresh is deferred
        // via needsFullUpdate.
        if (tabListController.recyclerView.isAnimating()) {
            tabListController.needsFullUpdate = true;
        } else {
            tabListController.refreshItems();
        }
        // With the panel open, it is closed with animation once its folder has no current tabs
        // left. Otherwise its list and title are refreshed.
        if (!isFolderPanelOpen()) return;
        String folderId = folderListController.currentHost;
        if (folderId == null
                || tabManager.getSortedTabData()
                        .filterByPath(folderId, tabManager.currentTabs).isEmpty()) {
            closeFolderPanel(/* animate= */ true);
            return;
        }
        if (folderListController.recyclerView.isAnimating()) {
            folderListController.needsFullUpdate = true;
        } else {
            folderListController.refreshItems();
        }
        updateFolderTitle();
    }

    public final void focusTab(TabState tab) {
        if (tab == null) return;
        // When the panel is open and one of its items holds the tab, the panel list scrolls to it.
        // Otherwise the main list does.
        if (isFolderPanelOpen()) {
            ArrayList items = (ArrayList) folderListController.adapter.items;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (((Item) items.get(i)).getTabs().contains(tab)) {
                    folderListController.scrollToTab(tab);
                    return;
                }
            }
        }
        tabListController.scrollToTab(tab);
    }

    public final void reloadForTab(TabState tab) {
        // Resetting the selected group and firstLayout means the next strip build selects the All
        // chip and posts its initial scroll again.
        themeState = DownloadNotifier.getDefaultTabStyle();
        searchQuery = null;
        firstLayout = true;
        clearSearch();
        // Closed without animation, so the main list is refreshed right after with no folder id
        // left set.
        closeFolderPanel(false);
        tabListController.refreshItems();
        tabListController.scrollToTab(tab);
        // A new layout listener is added on every call, and LayoutListenerAdapter receives the
        // main list controller.
        tabListController.recyclerView
                .addOnLayoutChangeListener(
                        new com.jp.adblock.obfuscated.LayoutListenerAdapter(
                                3, tabListController));
    }

    // endregion

}
