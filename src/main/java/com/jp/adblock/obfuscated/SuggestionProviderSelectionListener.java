/*
 * Whenever the spinner selection changes, writes the chosen suggestions provider to MyPrefMgr,
 * stored as the selected item's toString.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.AdapterView;

import com.jp.commons.preference.MyPrefMgr;

/**
 * Persists the newly selected suggestion provider to preferences.
 */
public final class SuggestionProviderSelectionListener implements AdapterView.OnItemSelectedListener {
	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
		Object selected = adapterView.getSelectedItem();
		MyPrefMgr.setSuggestionsProvider(selected.toString());
	}

	/**
	 * Clearing the selection leaves the stored preference unchanged.
	 */
	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
