/*
 * RecyclerView that shows the results of a text query over a list of items set through setText.
 * onResponse increments a generation counter and queues the query, the current items, that
 * generation and a callback on a single-thread executor. setResults installs a result list and
 * groups result positions by each result's first value, and onError moves the selection to one
 * result and scrolls to it. New queries, onFinished and detaching each increment the generation,
 * so a value captured earlier no longer matches the current one. Detaching shuts the executor
 * down, and reattaching creates a new one.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class SearchResultsView extends RecyclerView implements ResponseCallback {
    /**
     * Computed once, from the heap size, in the static block below.
     */
    public static final int MAX_CACHE_BYTES;

    public int offset;

    /**
     * volatile so increments made on the UI thread are visible to other threads, including the
     * executor thread that receives this view.
     */
    public volatile int generation;

    public final boolean flag;

    /**
     * Full source list given to each query task.
     */
    public List items;

    /**
     * Current results as IntPair entries; onError indexes into this list.
     */
    public List filteredItems;

    /**
     * Maps a result's first value to the positions of every result that shares it, in result
     * order.
     */
    public Map groupedMatches;

    /**
     * -1 means nothing is selected; setResults resets it to -1.
     */
    public int selectedIndex;

    public ExecutorService executor;

    static {
        // A share of the heap, capped at 4,000,000.
        long maxMemory = Runtime.getRuntime().maxMemory() / 24;
        // Example: with a 64 MiB heap (67,108,864 bytes), dividing by 24 gives 2,796,202, which is
        // below the cap and is used as is.
        MAX_CACHE_BYTES = (int) (maxMemory > 4000000 ? 4000000L : maxMemory);
    }

    public SearchResultsView(Context context, boolean flag) {
        super((Context) Objects.requireNonNull(context));
        this.flag = flag;
        List items = EmptyList.INSTANCE;
        this.items = items;
        this.filteredItems = items;
        this.groupedMatches = MapsKt.emptyMap();
        this.selectedIndex = -1;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));
        this.executor = newSingleThreadExecutor;
        setLayoutManager(new LinearLayoutManager(context));
        setItemAnimator(null);
        int x = DensityUtils.dpToPx(8.0f);
        setPadding(0, x, 0, x);
        setClipToPadding(false);
        setAdapter(new SearchResultsAdapter(2, this));
    }

    public static final int getMaxChars() {
        return MAX_CACHE_BYTES;
    }

    @Override
    public final void onResponse(String query, CallbackDispatcher callback) {
        this.generation++;
        int i = this.generation;
        // An empty query clears the results at once and reports 0 through the callback, without
        // using the executor.
        if (query.length() == 0) {
            setResults(0, EmptyList.INSTANCE);
            callback.map(0);
            return;
        }
        List list = this.items;
        // The list reference is read before the task is queued, so a later setText, which assigns
        // a new list, does not change the list this task was given.
        this.executor.execute(new MultiTask2(list, i, this, query, callback, 3));
    }

    @Override
    public final void onError(int index) {
        // An index outside the results returns early and leaves the selection unchanged.
        IntPair intPair = (IntPair) CollectionUtils.getOrNull(index, this.filteredItems);
        if (intPair == null) {
            return;
        }
        int intValue = intPair.first;
        List list = this.filteredItems;
        IntPair intPair2 = (IntPair) CollectionUtils.getOrNull(this.selectedIndex, list);
        this.selectedIndex = index;
        // A result's first value serves as its adapter position. The previous row is redrawn only
        // when it differs from the new one; for example, moving from a result at row 5 to one at
        // row 9 redraws row 5 and then row 9.
        if (intPair2 != null && intPair2.first != intValue) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(intPair2.first);
            }
        }
        RecyclerView.Adapter adapter2 = getAdapter();
        if (adapter2 != null) {
            adapter2.notifyItemChanged(intValue);
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(intValue, 0);
        // Offset 0 puts the selected row at the top of the list.
        OneShotPreDrawListener.add(this, new QueryRunnable(this, this, intPair, 12));
    }

    @Override
    public final void onFinished() {
        this.generation++;
        setResults(0, EmptyList.INSTANCE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An executor shut down by detach cannot accept tasks, so a new one is made when the view
        // returns.
        if (this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.generation++;
        this.executor.shutdown();
    }

    public final void setText(TextResult entry) {
        this.items = entry.items;
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setResults(final int offset, final List results) {
        // Skips the update when both the old and the new lists are empty, which avoids a full
        // redraw for nothing.
        if (!this.filteredItems.isEmpty() || !results.isEmpty()) {
            this.filteredItems = results;
            IntRange indices = EntryMapper.indices(results);
            Map newItems = new LinkedHashMap();
            // Group result positions by each result's first value.
            IntIterator intRangeIterator = (IntIterator) indices.iterator();
            // Example: results whose first values are 4, 7, 4 give {4=[0, 2], 7=[1]}, with keys
            // kept in first-seen order by the LinkedHashMap.
            while (intRangeIterator.hasNext()) {
                Integer num = (Integer) intRangeIterator.next();
                Integer num2 = ((IntPair) results.get(num.intValue())).first;
                Object v = newItems.get(num2);
                if (v == null) {
                    v = new ArrayList();
                    newItems.put(num2, v);
                }
                ((List) v).add(num);
            }
            this.groupedMatches = newItems;
            this.offset = offset;
            // Positions in the new list do not match the old ones, so any previous selection is
            // dropped.
            this.selectedIndex = -1;
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
