package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The suggestions under the URL editor. Each edit posts refresh (see SearchTextWatcher), which
 * runs the SuggestionSearcher for the editor's text: its local search (calculator or unit answer,
 * matching open tabs) and the web suggestions that suggestionSource fetches for MultiHelper. Each
 * set of groups it reports goes to the ChipGroupBinder (HandlerCallbackAdapter kind 5), whose
 * SuggestionAdapter (mode 0) shows the rows in list. A picked text goes to onSuggestionClick.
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
    public final SuggestionSearcher searcher;
    public final ChipGroupBinder binder;
    private final HandlerCallbackAdapter showGroups;

    public SuggestionsController(MainActivity activity, ViewGroup view, RecyclerView list, MyInlinerEditText editor) {
        this.activity = activity;
        this.view = view;
        this.list = list;
        this.editor = editor;
        searcher = new SuggestionSearcher(Scopes.lifecycleScope(activity), Dispatchers.getDefault(),
                new MultiHelper(this), this::onUpdate);
        binder = new ChipGroupBinder(activity, list, new SuggestionsStyle(), searcher);
        showGroups = new HandlerCallbackAdapter(1, binder, ChipGroupBinder.class, "onUpdate",
                "onUpdate(Lcom/jp/adblock/obfuscated/ChipGroupUpdate;)V", 0, 0, 5);
        activity.suggestionsController = binder;
        // Rows are built best-first with each group's title last (HandlerCallbackAdapter), so the
        // list runs bottom-up from the address bar: a title shows above its items.
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, true));
        list.setAdapter(binder.adapter);
    }

    /** Starts a search for the editor's text now, replacing a running one. */
    public final void refreshNow() {
        Job running = searcher.job;
        if (running != null) {
            running.cancel(null);
        }
        searcher.job = null;
        String text = editor.getText() != null ? editor.getText().toString() : "";
        if (dirty || editor.getVisibility() != View.VISIBLE || text.trim().length() == 0) {
            binder.activeRequest = null;
            view.setVisibility(View.GONE);
            return;
        }
        // The local search matches the tabs of the current mode by title and address.
        ArrayList tabs = new ArrayList();
        TabManager manager = activity.tabManager;
        if (manager != null && manager.currentTabs != null) {
            for (Object item : manager.currentTabs) {
                TabState tab = (TabState) item;
                tabs.add(new TileEntry(tab.getUrl(), tab.getTitle(), tab.getOrCreateTabId()));
            }
        }
        SearchInput input = new SearchInput(text, SuggestionInputMode.TYPING);
        LocalSearch localSearch = new LocalSearch(searcher, new TabList(tabs), new SuggestionOptions(text));
        binder.activeRequest = text;
        searcher.job = Coroutines.launch(Scopes.lifecycleScope(activity), null,
                (scope, continuation) -> searcher.updateSuggestions((kotlinx.coroutines.CoroutineScope) scope,
                        input, localSearch, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** Shows the popup while there are groups and hands them to the binder's rows. */
    private void onUpdate(ChipGroupUpdate update) {
        view.setVisibility(update.groups.isEmpty() ? View.GONE : View.VISIBLE);
        showGroups.invoke(update);
    }

    /** A picked suggestion: the list stays closed until the text is edited again. */
    public final void onRowClicked(String text) {
        dirty = true;
        Job running = searcher.job;
        if (running != null) {
            running.cancel(null);
        }
        view.setVisibility(View.GONE);
        Function1 click = onSuggestionClick;
        if (click != null) {
            click.invoke(text);
        }
    }

    /** The controller's constants. */
    public static final class Companion {
        private Companion() {
        }
    }
}
