/*
 * Builds the list of recently closed tabs for a RecyclerView from the tab groups held by the
 * activity's tab manager. updateVisibleItems flattens those groups into visibleItems and then
 * notifies the adapter. With no search query it lists group headers, each followed by its tabs if
 * expanded; while a query is set it lists matching tabs flat. Every count and bind reads only that
 * flattened list. Rows get a day header, indentation and a tab summary. The drag, swipe and
 * selection hooks of the base class do nothing.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import np.NPFog;
import kotlin.collections.EmptyList;

public final class RecentlyClosedAdapter extends BaseOnePagerAdapter {
    public final MainActivity activity;
    public final AdapterFilter filter;
    /**
     * Ids of groups whose tabs are listed under their header; updateVisibleItems must run after a
     * change here for the rows to follow.
     */
    public final HashSet<Long> expandedIds = new HashSet<>();
    /**
     * An empty query selects the grouped view; any non-empty query switches to flat search
     * results.
     */
    public String searchQuery = "";
    /**
     * Flattened rows in display order; positions passed to binding index into this list.
     */
    public final ArrayList<TabListItem> visibleItems = new ArrayList<>();
    /**
     * Stays an empty list when the activity has no tab manager at construction.
     */
    public List<TabGroup> tabGroups = EmptyList.INSTANCE;

    public RecentlyClosedAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
        if (mainActivity.tabManager != null) {
            this.tabGroups = mainActivity.tabManager.recentlyClosed;
        }
        // Rows are built before the filter exists, so the first list reflects only the groups and
        // the empty query.
        updateVisibleItems();
        this.filter = new AdapterFilter(this, 2);
    }

    public final void updateVisibleItems() {
        this.visibleItems.clear();
        if (this.searchQuery.length() <= 0) {
            for (TabGroup tabGroup : this.tabGroups) {
                List<TabSnapshot> list = tabGroup.tabs;
                boolean hasMultipleTabs = list.size() > 1;
                if (!hasMultipleTabs) {
                    // A single-tab group is shown as one top-level row carrying that tab, with no
                    // header or expand control.
                    this.visibleItems.add(new TabListItem(tabGroup, list.get(0), false));
                } else {
                    // Group header row, followed by its tabs when the group is expanded
                    this.visibleItems.add(new TabListItem(tabGroup, null, false));
                    if (this.expandedIds.contains(tabGroup.id)) {
                        for (TabSnapshot tabInfo : list) {
                            // Children are flagged so binding indents them and hides their date.
                            this.visibleItems.add(new TabListItem(tabGroup, tabInfo, true));
                        }
                    }
                }
            }
        } else {
            // Search ignores grouping and expansion: each matching tab becomes its own top-level
            // row, in group order.
            for (TabGroup tabGroup : this.tabGroups) {
                for (TabSnapshot tabInfo : tabGroup.tabs) {
                    ArrayList<TabListItem> arrayList = this.visibleItems;
                    String query = this.searchQuery;
                    // The query is matched against the title and URL joined by a space, so a query
                    // spanning the end of the title and the start of the URL can still match.
                    if (StringUtils.contains(tabInfo.title + " " + tabInfo.url, query, true)) {
                        arrayList.add(new TabListItem(tabGroup, tabInfo, false));
                    }
                }
            }
        }
        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public final void clearClipboard() {
    }

    @Override
    public final void clearView(RecyclerView view, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // A single view type whose value is the layout resource itself, which onCreateViewHolder
        // inflates directly.
        return R.layout.item_recently_closed;
    }

    @Override
    public final View getMenu() {
        View menuView = LayoutInflater.from(this.activity).inflate(NPFog.d(2137857232), null);
        menuView.findViewById(NPFog.d(2137922723)).setOnClickListener(new ClickDispatcher(10, this));
        return menuView;
    }

    @Override
    public final int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder viewHolder) {
        // Zero flags, together with disabled long-press drag, keep rows from being dragged or
        // swiped.
        return 0;
    }

    @Override
    public final boolean isInSelectionMode() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean showDate;
        ArrayList<TabListItem> items = this.visibleItems;
        // When there is no previous row this is null, and the day header is then shown.
        TabListItem previousItem = (TabListItem) CollectionUtils.getOrNull(i - 1, items);
        TabListItem item = (TabListItem) CollectionUtils.getOrNull(i, items);
        if (item == null) {
            return;
        }
        boolean isChild = item.isChild;
        TabViewHolder2 holder = (TabViewHolder2) viewHolder;
        TextView dateView = holder.dateView;
        TextView titlesView = holder.titlesView;
        TextView dateHeader = holder.dateHeader;
        ImageView iconView = holder.iconView;
        ImageButton expandButton = holder.expandButton;
        View contentView = holder.contentView;
        TabGroup tabGroup = item.group;
        // A row with a tab describes only that tab; a group header (tab null) describes all the
        // group's tabs.
        List<TabSnapshot> tabs = item.tab != null ? Collections.singletonList(item.tab) : tabGroup.tabs;
        Date date = new Date(tabGroup.closedAt);
        // The day header is shown only on the first top-level row of each day
        if (!isChild) {
            // Days are compared in the system time zone: a group closed at 00:10 after a previous
            // row closed at 23:50 the day before gets a new header, while two closes on the same
            // calendar day share one.
            showDate = previousItem == null || !ObjectUtils.areEqual(Instant.ofEpochMilli(tabGroup.closedAt).atZone(ZoneId.systemDefault()).toLocalDate(), Instant.ofEpochMilli(previousItem.group.closedAt).atZone(ZoneId.systemDefault()).toLocalDate());
        } else {
            showDate = false;
        }
        dateHeader.setVisibility(showDate ? 0 : 8);
        if (showDate) {
            // The relative span is resolved to whole days (86400000 ms), giving labels such as
            // today or yesterday rather than hours.
            dateHeader.setText(DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), 86400000L).toString());
        }
        // The indent is added to holder.basePaddingStart rather than the current padding, so
        // rebinding a recycled view does not stack the indent.
        int dimensionPixelSize = isChild ? viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.minimum_touch_size) : 0;
        contentView.setPaddingRelative(holder.basePaddingStart + dimensionPixelSize, contentView.getPaddingTop(), contentView.getPaddingEnd(), contentView.getPaddingBottom());
        // A group header's count and titles describe the whole group, a tab row's its own tab.
        holder.countView.setText(this.activity.getResources().getQuantityString(R.plurals.tab_count, tabs.size(), Integer.valueOf(tabs.size())));
        titlesView.setText(CollectionUtils.joinToString(tabs, ", ", null, null, new FunctionDispatcher(24), 30));
        // Only group headers (tab null) get an expand button; its arrow points up when the group
        // id is in expandedIds.
        expandButton.setVisibility(item.tab == null ? 0 : 8);
        Long groupId = tabGroup.id;
        expandButton.setImageResource(this.expandedIds.contains(groupId) ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp);
        // Any pending image load into a recycled icon view is cancelled before the fixed group
        // icon is set, so a late load cannot replace it.
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).clear(iconView);
        iconView.setImageResource(R.drawable.ic_tab_group);
        holder.dateView.setVisibility(isChild ? 8 : 0);
        String formatted = "";
        // If formatting throws or returns null, the date text is left empty.
        try {
            String dateTime = DateFormat.getDateTimeInstance().format(date);
            if (dateTime != null) {
                formatted = dateTime;
            }
        } catch (Exception ignored) {
        }
        dateView.setText(formatted);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the layout id returned by getItemViewType.
        View inflate = Objects.requireNonNull(LayoutInflater.from(this.activity).inflate(viewType, viewGroup, false));
        TabViewHolder2 holder = new TabViewHolder2(inflate);
        // Listeners are attached once per holder rather than on each bind; each is built with the
        // adapter, the holder and a distinct mode number.
        holder.contentView.setOnClickListener(new TabClickListener2(this, holder, 0));
        holder.expandButton.setOnClickListener(new TabClickListener2(this, holder, 1));
        holder.actionButton.setOnClickListener(new TabClickListener2(this, holder, 2));
        return holder;
    }

    @Override
    public final boolean onMove(RecyclerView view, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void setFolderListener(BaseOnePagerAdapter.FolderListener folderListener) {
    }

    @Override
    public final void setInSelectionMode(boolean inSelectionMode) {
    }

    @Override
    public final void setIsInSearchMode(boolean inSearchMode) {
        // Only leaving search mode with a non-empty query clears it and restores the grouped list;
        // entering search mode or an already empty query changes nothing.
        if (inSearchMode || this.searchQuery.length() <= 0) {
            return;
        }
        this.searchQuery = "";
        updateVisibleItems();
    }
}
