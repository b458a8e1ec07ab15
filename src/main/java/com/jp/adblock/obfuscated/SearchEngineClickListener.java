/*
 * Handles a click on a search-engine row for BrowserMenuController. Kind 0 opens the editor for
 * the spec. Any other kind deletes that custom engine, selects the first engine name as the
 * current search engine and rebuilds the spinner.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.Spinner;

import com.jp.commons.preference.MyPrefMgr;

import java.util.ArrayList;

public final class SearchEngineClickListener implements View.OnClickListener {
    public final int KIND;
    public final BrowserMenuController host;
    public final SearchEngineSpec spec;
    public final Spinner spinner;
    public final View view;

    public SearchEngineClickListener(BrowserMenuController host, SearchEngineSpec spec, Spinner spinner, View view, int i) {
        this.KIND = i;
        this.host = host;
        this.spec = spec;
        this.spinner = spinner;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.KIND;
        View view2 = this.view;
        Spinner spinner = this.spinner;
        SearchEngineSpec searchEngineSpec = this.spec;
        BrowserMenuController browserMenuController = this.host;
        switch (i) {
            case 0:
                browserMenuController.showSearchEngineEditor(searchEngineSpec, spinner, view2);
                return;
            default:
                String name = searchEngineSpec.name;
                Iterable customEngines = SearchEngines.loadCustomEngines();
                ArrayList arrayList = new ArrayList();
                for (Object o : customEngines) {
                    SearchEngineSpec searchEngineSpec2 = (SearchEngineSpec) o;
                    // Names are compared ignoring case, so deleting "Foo" also drops a saved
                    // "foo"; every match is removed, not just the first.
                    if (!searchEngineSpec2.name.equalsIgnoreCase(name)) {
                        arrayList.add(searchEngineSpec2);
                    }
                }
                SearchEngines.saveCustomEngines(arrayList);
                // The current engine is reset to the first name from getAllEngineNames whether or
                // not the deleted engine was selected.
                MyPrefMgr.setSearchEngine((String) SearchEngines.getAllEngineNames().get(0));
                browserMenuController.setupSearchEngineSpinner(spinner, view2);
                return;
        }
    }
}
