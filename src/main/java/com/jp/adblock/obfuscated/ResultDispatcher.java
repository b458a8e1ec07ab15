package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Holds the suggestion rows an adapter shows. A submitted list is diffed against the current one on
 * the background executor, and the result is applied on the main-thread executor: items is swapped
 * and each listener (a ResultHolder's adapter, an adapter or a ListUpdateCallback) gets the change
 * notifications. A submit made while an older diff runs wins; the older result is dropped.
 */
public final class ResultDispatcher {
    public static final List defaultState = Collections.emptyList();

    public final Executor mainThreadExecutor;
    public final Executor backgroundExecutor;
    public final List listeners = new CopyOnWriteArrayList();
    /** Read-only view of the rows shown now; never null. */
    public List items = defaultState;
    public int generation;

    public ResultDispatcher(Executor mainThreadExecutor, Executor backgroundExecutor) {
        this.mainThreadExecutor = mainThreadExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }

    /**
     * Runs on the main thread. commitCallback, when given, runs once the new rows are in items.
     */
    public final void submit(List newItems, Runnable commitCallback) {
        final int runGeneration = ++generation;
        final List oldItems = items;
        if (newItems == oldItems) {
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        if (newItems == null || newItems.isEmpty() || oldItems.isEmpty()) {
            // Nothing to match against: everything old is removed and everything new inserted.
            int removed = oldItems.size();
            items = newItems == null || newItems.isEmpty() ? defaultState
                    : Collections.unmodifiableList(new ArrayList(newItems));
            if (removed > 0) {
                dispatch(null, removed, 0);
            }
            if (!items.isEmpty()) {
                dispatch(null, 0, items.size());
            }
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        final List newCopy = new ArrayList(newItems);
        backgroundExecutor.execute(() -> {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newCopy.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return sameRow(oldItems.get(oldPosition), newCopy.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return Objects.equals(oldItems.get(oldPosition), newCopy.get(newPosition));
                }
            });
            mainThreadExecutor.execute(() -> {
                if (generation != runGeneration) {
                    return;
                }
                items = Collections.unmodifiableList(newCopy);
                dispatch(result, 0, 0);
                if (commitCallback != null) {
                    commitCallback.run();
                }
            });
        });
    }

    // Rows with ids are the same row when the ids match; other rows only when equal.
    public static boolean sameRow(Object oldRow, Object newRow) {
        if (oldRow instanceof StableId && newRow instanceof StableId) {
            return Objects.equals(((StableId) oldRow).getId(), ((StableId) newRow).getId());
        }
        return Objects.equals(oldRow, newRow);
    }

    // With a diff result its updates go out; otherwise removed rows from 0, then inserted rows.
    public final void dispatch(DiffUtil.DiffResult result, int removed, int inserted) {
        for (Object listener : listeners) {
            ListUpdateCallback callback;
            if (listener instanceof ResultHolder) {
                callback = new androidx.recyclerview.widget.AdapterListUpdateCallback(((ResultHolder) listener).source);
            } else if (listener instanceof RecyclerView.Adapter) {
                callback = new androidx.recyclerview.widget.AdapterListUpdateCallback((RecyclerView.Adapter) listener);
            } else {
                callback = (ListUpdateCallback) listener;
            }
            if (result != null) {
                result.dispatchUpdatesTo(callback);
            } else if (removed > 0) {
                callback.onRemoved(0, removed);
            } else if (inserted > 0) {
                callback.onInserted(0, inserted);
            }
        }
    }
}
