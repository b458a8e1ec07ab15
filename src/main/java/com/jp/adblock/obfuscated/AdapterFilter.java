package com.jp.adblock.obfuscated;

import android.widget.Filter;

/**
 * Search filters of the library lists, chosen by kind: 1 filters the downloads list, 2 the
 * recently closed list. The query is applied on the main thread in publishResults, since both
 * adapters rebuild their rows and notify the list themselves.
 */
public final class AdapterFilter extends Filter {
    public final Object adapter;
    public final int kind;

    public AdapterFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        results.values = constraint == null ? "" : constraint.toString();
        results.count = 1;
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        String query = (String) results.values;
        switch (this.kind) {
            case 1:
                ((DownloadListAdapter) this.adapter).applyFilter(query);
                return;
            case 2: {
                RecentlyClosedAdapter recent = (RecentlyClosedAdapter) this.adapter;
                recent.searchQuery = query.trim();
                recent.updateVisibleItems();
                return;
            }
            default:
                throw new IllegalStateException("Unknown filter kind " + this.kind);
        }
    }
}
