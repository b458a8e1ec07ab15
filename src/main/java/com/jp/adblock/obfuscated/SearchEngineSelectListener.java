/*
 * Reacts to a pick in the search-engine spinner. Choosing a different engine saves it in
 * preferences and has the owning controller rebuild the row. Choosing the entry equal to
 * selectedEngine instead resets the spinner and opens the engine editor.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jp.commons.preference.MyPrefMgr;

import java.util.ArrayList;

public final class SearchEngineSelectListener implements AdapterView.OnItemSelectedListener {
    public final BrowserMenuController owner;
    public final ArrayList engines;
    public final String selectedEngine;
    public final Spinner spinner;
    public final View anchorView;

    public SearchEngineSelectListener(BrowserMenuController mainActivity, ArrayList engines, String selectedEngine, Spinner spinner, View anchorView) {
        this.owner = mainActivity;
        this.engines = engines;
        this.selectedEngine = selectedEngine;
        this.spinner = spinner;
        this.anchorView = anchorView;
    }

    @Override
    public final void onItemSelected(AdapterView p0, View p1, int index, long p3) {
        // The index is used directly as a position in engines, so the spinner's items must be in
        // the same order as that list.
        String selected = (String) engines.get(index);
        if (selected.equals(selectedEngine)) {
            // Put the spinner back on the saved engine and open the editor.
            spinner.setSelection(Math.max(0, engines.indexOf(MyPrefMgr.getSearchEngine())), false);
            owner.showSearchEngineEditor(null, spinner, anchorView);
        } else {
            MyPrefMgr.setSearchEngine(selected);
            owner.setupSearchEngineRow(spinner, anchorView);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView p0) {
    }
}
