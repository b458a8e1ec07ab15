package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The suggestions under the URL editor. Each edit posts refresh (see SearchTextWatcher), which
 * lists the typed text itself and the open tabs whose title or address contains it. A click on a
 * row hands its text (a tab's address) to onSuggestionClick. suggestionSource fetches a search
 * provider's suggestions for MultiHelper.
 */
public final class SuggestionsController {
    public static final Companion COMPANION = new Companion();

    public final MainActivity activity;
    /** The popup that holds the list; shown while there is something to suggest. */
    public final ViewGroup view;
    public final RecyclerView list;
    public final MyInlinerEditText editor;
    public final TranslationFetcher suggestionSource = new TranslationFetcher();
    /** True once the user picked a suggestion for the text as it is; the next edit clears it. */
    public boolean dirty;
    /** Gets the text the user picked. */
    public Function1 onSuggestionClick;
    public final Runnable refresh = this::refreshNow;
    private final RowAdapter adapter = new RowAdapter();

    public SuggestionsController(MainActivity activity, ViewGroup view, RecyclerView list, MyInlinerEditText editor) {
        this.activity = activity;
        this.view = view;
        this.list = list;
        this.editor = editor;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    /** Rebuilds the rows for the editor's text now. */
    public final void refreshNow() {
        String text = editor.getText() != null ? editor.getText().toString().trim() : "";
        ArrayList<String> rows = new ArrayList<>();
        if (!dirty && editor.getVisibility() == View.VISIBLE && text.length() != 0) {
            rows.add(text);
            String needle = text.toLowerCase(Locale.ROOT);
            TabManager manager = activity.tabManager;
            if (manager != null) {
                for (Object item : manager.normalTabs) {
                    if (rows.size() > COMPANION.maxRows) {
                        break;
                    }
                    TabState tab = (TabState) item;
                    String url = tab.getUrl();
                    String title = tab.getTitle();
                    if (TextUtils.isEmpty(url) || rows.contains(url)) {
                        continue;
                    }
                    if (url.toLowerCase(Locale.ROOT).contains(needle)
                            || (title != null && title.toLowerCase(Locale.ROOT).contains(needle))) {
                        rows.add(url);
                    }
                }
            }
        }
        adapter.rows = rows;
        adapter.notifyDataSetChanged();
        view.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onRowClicked(String text) {
        // The list stays closed until the text is edited again.
        dirty = true;
        view.setVisibility(View.GONE);
        Function1 click = onSuggestionClick;
        if (click != null) {
            click.invoke(text);
        }
    }

    /** The controller's constants. */
    public static final class Companion {
        /** The most rows the list shows: the typed text and up to this many tabs. */
        public final int maxRows = 8;

        private Companion() {
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String text = rows.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(text);
            row.setOnClickListener(clicked -> onRowClicked(text));
        }
    }
}
