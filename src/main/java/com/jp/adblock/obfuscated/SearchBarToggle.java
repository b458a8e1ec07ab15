/*
 * Reacts to a visibility change by applying the given value to the speech button, menu button and
 * dim view, and showing the suggestion view in the opposite state. At VISIBLE it hides the
 * suggestion view, attaches the filter listener to the URL editor and refreshes the layout. Any
 * other value releases the address bar's current overlay, cancels pending suggestion work, hides
 * the keyboard, shows the suggestion view, detaches the listener, refreshes the layout and
 * reapplies the theme.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageButton;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.InlineAutocompleteEditText;

public final class SearchBarToggle implements VisibilityCallback {
    public final AddressBarController addressBar;
    public final InlineFilterListener filterListener;
    public final MainActivity activity;
    public final ImageButton speechButton;
    public final ImageButton menuButton;
    public final View suggestionsView;

    public SearchBarToggle(MainActivity activity, ImageButton imageButton, AddressBarController addressBarController, ImageButton imageButton2, View view, InlineFilterListener inlineFilterListener) {
        this.addressBar = addressBarController;
        this.filterListener = inlineFilterListener;
        this.activity = activity;
        this.speechButton = imageButton;
        this.menuButton = imageButton2;
        this.suggestionsView = view;
    }

    /**
     * i is passed straight to setVisibility, so it is one of View's visibility values, where 0
     * means VISIBLE and 8 means GONE.
     */
    @Override
    public final void onVisibilityChanged(int i) {
        int appBarOffset = MainActivity.appBarOffset;
        MyPrefMgr prefMgr = MyPrefMgr.INSTANCE;
        MainActivity activity = this.activity;
        // The speech button follows i only when speech recognition is available; otherwise its
        // visibility is left as it was.
        if (prefMgr.isSpeechRecognitionAvailable(activity)) {
            this.speechButton.setVisibility(i);
        }
        AddressBarController addressBarController = this.addressBar;
        // When the controls stop being visible, the address bar's current overlay is released
        // before the clear button is updated.
        if (i != 0) {
            OverlayPanel overlayPanel = addressBarController.currentItem;
            if (overlayPanel != null) {
                addressBarController.releaseCurrent(overlayPanel, false);
            }
        }
        addressBarController.updateClearButton();
        this.menuButton.setVisibility(i);
        View scrim = activity.backDimView;
        if (scrim != null) {
            scrim.setVisibility(i);
        }
        // The suggestion view is set opposite to the other controls: GONE when they become
        // visible, VISIBLE otherwise.
        if (i == 0) {
            this.suggestionsView.setVisibility(8);
            InlineAutocompleteEditText editText = activity.urlEditor;
            if (editText != null) {
                editText.setOnFilterListener(this.filterListener);
            }
            MainActivity.requestLayoutRefresh(activity);
        } else {
            ChipGroupBinder chipGroupBinder = activity.suggestionsController;
            if (chipGroupBinder != null) {
                // Drops the pending runnable, cancels the loader's job and clears the job and
                // active request, so nothing from an earlier query stays scheduled.
                chipGroupBinder.handler.removeCallbacks(chipGroupBinder.pendingRunnable);
                SuggestionSearcher loader = chipGroupBinder.loader;
                kotlinx.coroutines.Job job = loader.job;
                if (job != null) {
                    job.cancel(null);
                }
                loader.job = null;
                chipGroupBinder.activeRequest = null;
                UiUtils.hideKeyboard(activity);
                this.suggestionsView.setVisibility(0);
                InlineAutocompleteEditText editText2 = activity.urlEditor;
                if (editText2 != null) {
                    editText2.setOnFilterListener(null);
                }
                MainActivity.requestLayoutRefresh(activity);
                activity.applyTheme();
            } else {
                // Without a suggestions controller, this branch ends in
                // ObjectUtils.throwUninitializedProperty.
                ObjectUtils.throwUninitializedProperty("suggestions");
                throw null;
            }
        }
    }
}
