/*
 * Guards spinner selections: a new position is kept only if the validator's applySelection accepts
 * it, and it is then recorded in the shared ImageDimensions value. If the validator rejects it,
 * the spinner is set back to the recorded value.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public final class GridSelectionListener implements AdapterView.OnItemSelectedListener {
	public final ItemSelectionListener validator;
	public final ImageDimensions state;
	public final Spinner spinner;

	public GridSelectionListener(ImageDimensions state, ItemSelectionListener validator, Spinner spinner) {
		this.state = state;
		this.validator = validator;
		this.spinner = spinner;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
		ImageDimensions onPurchaseStateListener = this.state;
		// Selecting the recorded position returns early, so if a revert below is reported back
		// here, the validator is not called again.
		if (position == onPurchaseStateListener.value) {
			return;
		}
		ItemSelectionListener itemChangeListener = this.validator;
		Spinner spinner = this.spinner;
		if (itemChangeListener.applySelection(position)) {
			onPurchaseStateListener.value = position;
		} else {
			// Rejected selection: restore the previous position
			spinner.setSelection(onPurchaseStateListener.value);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
