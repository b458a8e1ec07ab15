/*
 * Routes a click to one of several UI actions, chosen by the kind fixed at construction and
 * applied to the target object, which each case casts to the type it expects. Cases cover starting
 * a data load, clearing search and input fields, expanding a section, opening a larger address
 * editor, toggling a text view's line limit, reloading a tab, toggling password visibility,
 * confirming removal of recently closed tabs and confirming chip suggestions. Kinds 3 and 5, and
 * any value outside 0 to 12, throw. A kind that does not match the target's type fails with a
 * ClassCastException when clicked, not when constructed.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.commons.activity.MyActivityResult;
import com.jp.commons.view.CollapsibleSectionLayout;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.app.MyApp;
import com.oh.bro.view.EllipsizingTextView;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.bro.view.PullDownPanelLayout;
import com.oh.brop.R;

import java.util.ArrayList;

import np.NPFog;

import kotlin.ranges.RangesKt;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case in onClick and never changes for this listener.
     */
    public final int kind;
    /**
     * Cast to a different type in each case, so it must match what kind expects.
     */
    public final Object target;

    public ClickDispatcher(int switch_kind, Object click_target) {
        kind = switch_kind;
        target = click_target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 12 have their own case; any other value is an error.
        switch (kind) {
            // Gets or creates the shared instance for the application context, then clears pending
            // and refreshes before launching LoadCoroutine in the activity's lifecycle scope, so
            // the refresh runs before the load starts.
            case 0:
                LoaderState loaderState = (LoaderState) target;
                ServiceLocator adBlockFactory = MyApp.localeCache;
                MyActivityResult baseActivity = (MyActivityResult) loaderState.activity;
                Context appContext = baseActivity.getApplicationContext();
                appContext.getClass();
                Object adBlockStorage = adBlockFactory.getOrCreateInstance(appContext);
                loaderState.pending = false;
                loaderState.refresh();
                CoroutineLauncher.launch(CoroutineUtils.lifecycleScope(baseActivity), null, new LoadCoroutine(loaderState, adBlockStorage, null, 0), 3);
                return;
            case 1:
                // Does nothing when the field has no EditText; otherwise moves focus to the
                // EditText if the clicked view held focus, clears the text and updates the clear
                // icon.
                SearchField searchField = (SearchField) target;
                EditText searchEditText = searchField.editText;
                if (searchEditText == null) {
                    return;
                }
                Editable text = searchEditText.getText();
                if (view.hasFocus()) {
                    searchField.editText.requestFocus();
                }
                if (text != null) {
                    text.clear();
                }
                searchField.refreshClearIcon();
                return;
            case 2:
                CollapsibleSectionLayout collapsibleSectionLayout = (CollapsibleSectionLayout) target;
                // Flips the current expanded flag, so each click reverses the previous one.
                collapsibleSectionLayout.setExpanded(!collapsibleSectionLayout.expanded);
                return;
            case 3:
                // Material's dropdown end-icon toggle (its internals, copied as the lib Presenter,
                // stay out); no site builds this kind.
                throw new IllegalStateException("unreachable kind " + kind);
            case 4:
                AddressBarController addressBarController = (AddressBarController) target;
                MainActivity addressBar = addressBarController.activity;
                MyInlinerEditText myActivity = addressBarController.inputField;
                View adBlockHelper = myActivity;
                // Opens the editor only when no panel is current and the inline field is visible
                // (0 is View.VISIBLE); a further click while a panel is recorded does nothing.
                if (addressBarController.currentItem == null && adBlockHelper.getVisibility() == 0) {
                    View editView = LayoutInflater.from(addressBar).inflate(R.layout.url_expanded_editor, null);
                    EditText editText = (EditText) editView.findViewById(NPFog.d(2137921544));
                    editText.setHorizontallyScrolling(false);
                    editText.setMaxLines(Integer.MAX_VALUE);
                    editText.setImeOptions(editText.getImeOptions() | 16777216);
                    String oldText = myActivity.getNonAutocompleteText();
                    // Both selection ends are clamped to the non-autocomplete text and then
                    // ordered, so a reversed selection of 8 to 3 on a 5-character text becomes 3
                    // to 5.
                    int selectionStart = RangesKt.coerceIn(myActivity.getSelectionStart(), 0, oldText.length());
                    int selectionEnd = RangesKt.coerceIn(myActivity.getSelectionEnd(), 0, oldText.length());
                    int start = Math.min(selectionStart, selectionEnd);
                    int end = Math.max(selectionStart, selectionEnd);
                    editText.setText(oldText);
                    editText.setSelection(start, end);
                    OverlayPanel overlayPanel = new OverlayPanel(editView);
                    // Recording the panel and its editor on the controller makes the guard above
                    // refuse a second editor until currentItem is reset.
                    addressBarController.currentItem = (OverlayPanel) overlayPanel;
                    addressBarController.currentEdit = editText;
                    overlayPanel.closeListener = new EditorListener(addressBarController, (OverlayPanel) overlayPanel);
                    overlayPanel.dismissListener = new EditorListener(addressBarController, (OverlayPanel) overlayPanel);
                    PullDownPanelLayout pullDownPanel = editView instanceof PullDownPanelLayout ? (PullDownPanelLayout) editView : null;
                    if (pullDownPanel != null) {
                        pullDownPanel.setScrollingChild(editText);
                    }
                    overlayPanel.overlayHelper = new OneTimeFlowCallback(addressBarController, (OverlayPanel) overlayPanel, editText, 2);
                    editText.setOnEditorActionListener(new AddressEditorActionListener(addressBarController, (OverlayPanel) overlayPanel));
                    // Each button gets a ButtonListener on the same controller and panel, told
                    // apart by kinds 0, 1 and 2.
                    editView.findViewById(NPFog.d(2137921546)).setOnClickListener(new ButtonListener(addressBarController, overlayPanel, 0));
                    editView.findViewById(NPFog.d(2137921547)).setOnClickListener(new ButtonListener(addressBarController, overlayPanel, 1));
                    editView.findViewById(NPFog.d(2137921556)).setOnClickListener(new ButtonListener(addressBarController, overlayPanel, 2));
                    addressBarController.applyMenuPlacement(editView, false);
                    editView.addOnLayoutChangeListener(new LayoutChangeListener(addressBarController, overlayPanel));
                    overlayPanel.show(false);
                    // The callback is posted through the activity's root container when it exists,
                    // otherwise through the inline field.
                    View number = addressBar.rootContainer;
                    if (number != null) {
                        adBlockHelper = number;
                    }
                    adBlockHelper.post(new CallbackWrapper(addressBarController, overlayPanel, editText, 6));
                    return;
                }
                return;
            case 5:
                // Was Material's button-group overflow menu (internals absent from the served
                // Material); no site builds this kind.
                throw new IllegalStateException("unreachable kind " + kind);
            case 6:
                ((ListEntryHolder) target).onEntryClicked();
                return;
            case 7:
                EllipsizingTextView ellipsizingTextView = (EllipsizingTextView) target;
                // Toggles between 2 lines and unlimited: an unlimited view collapses to 2, and any
                // other limit expands to unlimited.
                ellipsizingTextView.setMaxLines(Integer.MAX_VALUE == ellipsizingTextView.getMaxLines() ? 2 : Integer.MAX_VALUE);
                return;
            case 8:
                // A tab with no WebView is ignored.
                WebView webView = ((TabState) target).webView;
                if (webView != null) {
                    webView.reload();
                    return;
                }
                return;
            case 9:
                PasswordToggleState passwordToggleState = (PasswordToggleState) target;
                TextView textView = passwordToggleState.passwordField;
                if (textView == null) {
                    return;
                }
                // The cursor end is read before the switch and restored after it, so the cursor
                // stays where it was; a negative value is not restored.
                int selectionEnd2 = textView.getSelectionEnd();
                TextView textView2 = passwordToggleState.passwordField;
                boolean hasTransformationMethod = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                TextView textView3 = passwordToggleState.passwordField;
                // A password transformation means the text is hidden, so removing it shows the
                // text; otherwise the shared platform instance hides it.
                if (hasTransformationMethod) {
                    textView3.setTransformationMethod(null);
                } else {
                    textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd2 >= 0) {
                    passwordToggleState.passwordField.setSelection(selectionEnd2);
                }
                passwordToggleState.refreshToggleIcon();
                return;
            case 10:
                RecentlyClosedAdapter recentlyClosedAdapter = (RecentlyClosedAdapter) target;
                MainActivity mainActivity1 = recentlyClosedAdapter.activity;
                // The back-press handling runs before the empty check, so it happens even when
                // there is nothing to clear.
                OverlayPanel.handleBackPress(mainActivity1);
                if (recentlyClosedAdapter.tabGroups.isEmpty()) {
                    return;
                }
                // The confirmation dialog gets a DispatchHandler of kind 18 on the adapter as its
                // action; nothing is removed by this click itself.
                DialogHelper.createSimpleDialog(mainActivity1, mainActivity1.getString(NPFog.d(2138512561)), R.drawable.ic_delete_sweep_black_24dp, mainActivity1.getString(NPFog.d(2138512562)), new DispatchHandler(18, recentlyClosedAdapter)).show(false);
                return;
            case 11:
                ((ClearableField) target).inputView.setText(null);
                return;
            case 12:
                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) target;
                ChipGroupBinder chipGroupBinder = (ChipGroupBinder) suggestionAdapter.callback;
                chipGroupBinder.getClass();
                // The list from ListFactory.copyAll travels with the ChipConfirmAction of kind 0,
                // and the binder is marked busy before submit is called with the looked-up string.
                ArrayList recyclerViewHolders = ListFactory.copyAll();
                // only acquires and releases the class lock
                synchronized (ListFactory.class) {
                }
                chipGroupBinder.setBusy(true);
                String string = chipGroupBinder.context.getString(NPFog.d(2138512720));
                string.getClass();
                chipGroupBinder.submit(string, new ChipConfirmAction(chipGroupBinder, recyclerViewHolders, 0));
                return;
            default:
                // Was a target whose loader loads its URL source's URL; no site builds such a kind.
                throw new IllegalStateException("unreachable kind " + kind);
        }
    }
}
