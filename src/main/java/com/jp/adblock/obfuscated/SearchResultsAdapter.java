/*
 * Builds and binds the rows of a line viewer, one monospace TextView per entry of view.items.
 * Highlighting reads three pieces of state from the view: groupedMatches, indexed by line, lists
 * indices into filteredItems; filteredItems holds each match's start; offset gives every match's
 * length.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of a SearchResultsView (kind 2): one row per text line. Find-in-text matches of a line
 * (groupedMatches, each an IntPair of line and start, offset characters long) are highlighted, the
 * selected match in a stronger colour. Lines wrap only when the view was made with wrapping on.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Partly translucent (alpha 0x66), so text under an ordinary match stays readable, while the
     * selected match's colour is opaque.
     */
    public static final int MATCH_COLOR = 0x66FFC107;
    public static final int SELECTED_MATCH_COLOR = 0xFFFF9800;

    public final int kind;
    public final SearchResultsView view;

    public SearchResultsAdapter(int kind, SearchResultsView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public int getItemCount() {
        return this.view.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        // Without wrapping, the row is as wide as its text and scrolls horizontally, so long lines
        // stay on one line.
        line.setLayoutParams(new RecyclerView.LayoutParams(
                this.view.flag ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only left and right padding is set, so consecutive lines sit flush like a text file.
        int padding = DensityUtils.dpToPx(12.0F);
        line.setPadding(padding, 0, padding, 0);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        line.setTypeface(Typeface.MONOSPACE);
        line.setTextIsSelectable(false);
        line.setHorizontallyScrolling(!this.view.flag);
        return new RecyclerView.ViewHolder(line) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultsView view = this.view;
        String text = String.valueOf(view.items.get(position));
        List matches = (List) view.groupedMatches.get(position);
        TextView line = (TextView) holder.itemView;
        // With no match on this line, or a match length of zero or less, no span could cover
        // anything, so the plain text is shown.
        if (matches == null || matches.isEmpty() || view.offset <= 0) {
            line.setText(text);
            return;
        }
        SpannableString spanned = new SpannableString(text);
        for (Object entry : matches) {
            int resultIndex = ((Integer) entry).intValue();
            IntPair match = (IntPair) view.filteredItems.get(resultIndex);
            // Clamping keeps spans inside the line. For example, with text length 10, start 8 and
            // offset 5, the end becomes 10. With start 12, both ends become 10, and the empty
            // match is skipped.
            int start = Math.min(match.second, text.length());
            int end = Math.min(start + view.offset, text.length());
            if (start >= end) {
                continue;
            }
            // selectedIndex is compared with the index into filteredItems, not with the line
            // position.
            int color = resultIndex == view.selectedIndex ? SELECTED_MATCH_COLOR : MATCH_COLOR;
            spanned.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        line.setText(spanned);
    }
}
