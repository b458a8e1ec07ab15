/*
 * Reacts to typing in several different fields, choosing its behaviour from kind. The cases cover
 * the address bar's clear button, a viewer panel's query with a 250 ms debounce, find-in-page,
 * bookmark and history filtering, a search that fills reusable result rows, a mapper fed the text,
 * a list refreshed on edit, and the main activity's suggestions refresh. Most of the work happens
 * in afterTextChanged. Kind 2 acts in onTextChanged, kinds 5 and 6 throw there, and kind 4 only
 * null-checks the text before and during a change.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;


import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import np.NPFog;
import kotlin.collections.CollectionsKt;

/** @noinspection ALL*/
public final class SearchTextWatcher implements TextWatcher {
    /**
     * kind chooses the behavior and the type target is cast to: 0 AddressBarController, 1 ViewerPanel, 3
     * BrowserTab, 4 BookmarksHistoryPanel, 7 ClearableField, 8 QueryMapper, and any other unlisted
     * value TabMenuHost. Kinds 2, 5 and 6 act only in onTextChanged. A target of another type
     * fails with ClassCastException on the first edit.
     */
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void stubEditableA(android.text.Editable editable) {}
    private final void stubEditableB(android.text.Editable editable) {}
    private final void stubEditableC(android.text.Editable editable) {}
    private final void stubChangeD(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeE(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeF(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeG(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeH(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeI(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeJ(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeK(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeL(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeM(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeN(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeO(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeP(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeQ(int a, int b, int c, java.lang.CharSequence d) {}
    private final void stubChangeR(int a, int b, int c, java.lang.CharSequence d) {}

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
        switch (kind) {
            case 0: {
                @SuppressWarnings("unchecked")
                AddressBarController self = (AddressBarController) target;
                
                self.updateClearButton();
                break;
            }
            case 1: {
                @SuppressWarnings("unchecked")
                ViewerPanel self = (ViewerPanel) target;
                
                final PanelTask hideovl = self.hideTask;
                final View ovl = self.overlay;
                // A null Editable is stored as an empty query.
                String s = editable == null ? null : editable.toString();
                self.query = s != null ? s : "";
                // Removing the pending task before posting it again restarts the 250 ms delay, so
                // hideTask runs 250 ms after the last edit; for example, edits at 0 and 100 ms
                // make it run at 350 ms.
                ovl.removeCallbacks(hideovl);
                ovl.postDelayed(hideovl, 250L);
                break;
            }
            case 2:
            case 5:
            case 6:
                break;
            case 3: {
                @SuppressWarnings("unchecked")
                BrowserTab self = (BrowserTab) target;
                
                // The text is kept in BrowserMenuController.findText as well as searched in the page.
                String text = editable.toString();
                BrowserMenuController.findText = text;
                self.findAllAsync(text);
                break;
            }
            case 4: {
                @SuppressWarnings("unchecked")
                BookmarksHistoryPanel self = (BookmarksHistoryPanel) target;
                
                try {
                    BaseOnePagerAdapter adapter = self.getBaseAdapter();
                    
                    final Filter filter = adapter.getFilter();
                    if (filter != null) {
                        // Filter.filter runs the filtering on a worker thread and publishes the
                        // results later on the UI thread.
                        filter.filter(editable);
                    }
                }
                catch (Exception e) {
                    // filtering is skipped when the adapter cannot be obtained
                }
                break;
            }
            case 7: {
                @SuppressWarnings("unchecked")
                ClearableField self = (ClearableField) target;
                
                String s;
                s = editable == null ? null : editable.toString();
                String text = s != null ? s : "";
                View statusView = self.emptyView;
                ViewGroup suggView = self.resultsContainer;
                
                // The clear button shows for any non-empty text, including text that is only
                // spaces.
                self.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                
                List results = CollectionsKt.emptyList();
                // Blank text resets the views only when a matcher exists, so repeated blank edits
                // do nothing; the next non-blank edit builds a new matcher.
                if (StringUtils.isBlank(text)) {
                    if (self.matcher != null) {
                        // reset
                        self.matcher = null;
                        self.matches = results;
                        suggView.setVisibility(View.GONE);
                        suggView.setMinimumHeight(0);
                        statusView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                
                // update
                SuggestionMatcher matcher = self.matcher;
                // The first non-blank edit switches from the status view to the results container
                // and builds the matcher from the entries collected under the host's root view.
                // The matcher is then kept until the text goes blank again.
                if (matcher == null) {
                    statusView.setVisibility(View.GONE);
                    suggView.setVisibility(View.VISIBLE);
                    View anchorView = self.anchorView;
                    suggView.setMinimumHeight(anchorView.getHeight());
                    anchorView.post(new LayoutRunnable(self, 0));
                    final Object companion = SuggestionMatcher.DIACRITIC_FOLDS;
                    View root = (ViewGroup) self.host.root;
                    Context context = root.getContext();
                    ResourceReader reader = new ResourceReader(Objects.requireNonNull(context));
                    ArrayList entries = new ArrayList<>();
                    SettingsIndex.collectEntries(root, null, reader, entries);
                    matcher = new SuggestionMatcher(entries);
                    self.matcher = matcher;
                }
                
                final Map companion2 = SuggestionMatcher.DIACRITIC_FOLDS;
                // The text is truncated with a limit of 100, normalized, and split on spaces;
                // empty pieces left by repeated spaces are dropped in the loop below.
                text = Preconditions.normalize(StringUtils.truncate(100, text));
                final Iterable<String> iterable = StringUtils.split(text, new char[]{' '}, 6);
                final ArrayList<String> destination = new ArrayList<String>();
                for (final String t : iterable) {
                    if (t.length() > 0) {
                        destination.add(t);
                    }
                }
                // Duplicate terms are removed through a set; for example, "wifi wifi on" gives the
                // two terms "wifi" and "on".
                final List list = ListUtils.toList(ListUtils.toSet(destination));
                if (!list.isEmpty()) {
                    // Matching runs first with false and runs again with true only when the first
                    // pass finds nothing.
                    results = matcher.matchSuggestions(list, text, false);
                    if (results.isEmpty()) {
                        results = matcher.matchSuggestions(list, text, true);
                    }
                }
                
                self.matches = results;
                LayoutInflater inflater = LayoutInflater.from(suggView.getContext());
                int j = 0;
                for (final Object item : results) {
                    // Child 0 of the container is skipped: result j goes into child j+1, so result
                    // 0 fills child 1.
                    final int childIndex = j + 1;
                    if (j < 0) {
                        EntryMapper.overflow();
                        throw null;
                    }
                    final SearchResult tag = (SearchResult) item;
                    View entryA = suggView.getChildAt(childIndex);
                    // Rows are reused across edits, and a new row is inflated only when the
                    // container has too few children.
                    if (entryA == null) {
                        entryA = inflater.inflate(R.layout.settings_search_result, suggView, false);
                        suggView.addView(entryA);
                    }
                    entryA.setVisibility(View.VISIBLE);
                    ((TextView) entryA.findViewById(NPFog.d(2137923575))).setText(tag.title);
                    String summary = tag.subtitle;
                    TextView infoText = (TextView) entryA.findViewById(NPFog.d(2137923568));
                    infoText.setText(summary);
                    infoText.setVisibility(summary != null ? View.VISIBLE : View.GONE);
                    // Each row's click is bound to the current result, replacing any listener set
                    // by an earlier edit.
                    entryA.setOnClickListener(new ActionClick(14, self, tag));
                    j = childIndex;
                }
                // Children after the last used row are hidden, not removed, so later edits can
                // reuse them; for example, 2 results with 5 children hide children 3 and 4.
                int i = results.size() + 1;
                for (int lobjCountTo = suggView.getChildCount(); i < lobjCountTo; ++i) {
                    suggView.getChildAt(i).setVisibility(View.GONE);
                }
                // Empty results show noResultsView, including the case where both matching passes
                // found nothing.
                self.noResultsView.setVisibility(self.matches.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 8: {
                @SuppressWarnings("unchecked")
                Mapper self = (Mapper) target;
                
                String s = editable == null ? null : editable.toString();
                self.map(s != null ? s : "");
                break;
            }
            default: {
                @SuppressWarnings("unchecked")
                TabMenuHost self = (TabMenuHost) target;
                
                TabListController controller = self.tabListController;
                
                // Only while editingFolderId is non-null does typing overwrite it with the text,
                // refresh the items and scroll back to position 0.
                if (self.editingFolderId != null) {
                    String s = editable == null ? null : editable.toString();
                    self.editingFolderId = s != null ? s : "";
                    controller.refreshItems();
                    controller.scrollToPosition(0);
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence constraint, int start, int count, int after) {
        switch (kind) {
            case 4: {
                // This is only a null check: a null constraint throws NullPointerException.
                constraint.getClass();
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence constraint, int start, int before, int count) {
        switch (kind) {
            case 2: {
                @SuppressWarnings("unchecked")
                MainActivity mAct = (MainActivity) target;
                
                final SuggestionsController suggestions = mAct.suggestions;
                // A missing suggestions controller ends in CommonUtils.fail, and throw null makes
                // sure nothing after it runs.
                if (suggestions == null) {
                    CommonUtils.fail("suggestions");
                    throw null;
                }
                // Removing any queued refresh before posting a new one means fast typing queues
                // only one refresh at a time.
                suggestions.dirty = false;
                final View view = suggestions.view;
                final Runnable refresh = suggestions.refresh;
                view.removeCallbacks(refresh);
                view.post(refresh);
                break;
            }
            case 4: {
                constraint.getClass();
                break;
            }
            case 5:
                // Was AppCompat's SearchView query watcher (private fields); no site builds it.
            case 6:
                // Was Material's SearchView clear-button watcher (private); no site builds it.
                throw new IllegalStateException("unreachable kind " + kind);
        }
    }

}
