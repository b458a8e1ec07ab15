/*
 * Keeps the main input field in step with an overlay editor and places the menu row and clear
 * button around it. The constructor records the field's starting end padding. It also attaches a
 * click listener to the clear button and a text watcher and layout listener to the field.
 * currentItem and currentEdit hold the open overlay panel and its editor. confirmInput and
 * submitText copy the editor's text and selection through copyTextToField, then close the panel
 * with releaseCurrent, which clears both. updateClearButton sets the field's end padding and the
 * clear button from whether the text overflows the field.
 */
package com.jp.adblock.obfuscated;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.brop.R;

import np.NPFog;

public final class AddressBarController {
    public final MainActivity activity;
    public final MyInlinerEditText inputField;
    public final ImageButton clearButton;
    public final ImageButton actionButton;
    /**
     * Editor of the panel held in currentItem; confirmInput and submitText do nothing unless both
     * are set, and releaseCurrent clears both together.
     */
    public EditText currentEdit;
    public OverlayPanel currentItem;
    /**
     * End padding the field had before any listener was attached; updateClearButton starts from it
     * on every call, so repeated calls don't pile up extra padding.
     */
    public final int endPadding;
    /**
     * dpToPx(40); subtracted from menuButtonWidth when updateClearButton shifts the padding for
     * overflowing text.
     */
    public final int minPadding;
    public final int menuButtonWidth;

    public AddressBarController(MainActivity mainActivity, MyInlinerEditText myInlinerEditText, ImageButton imageButton, ImageButton imageButton2) {
        this.activity = mainActivity;
        this.inputField = myInlinerEditText;
        this.clearButton = imageButton;
        this.actionButton = imageButton2;
        this.endPadding = myInlinerEditText.getPaddingEnd();
        this.minPadding = DensityUtils.dpToPx(40.0f);
        this.menuButtonWidth = mainActivity.getResources().getDimensionPixelSize(R.dimen.menu_button_width);
        imageButton.setOnClickListener(new ClickDispatcher(4, this));
        myInlinerEditText.addTextChangedListener(new SearchTextWatcher(0, this));
        myInlinerEditText.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
    }

    /**
     * Lays out the row for one of two placements. beside=true puts the panel (findViewById) at the
     * bottom end with wrapped width. beside=false stretches it along the bottom with a border,
     * elevation and a visible spacer child. The row's tag holds the last applied placement, so a
     * repeat call with the same value only refreshes the portrait-only child. The row's and
     * panel's params are cast to FrameLayout.LayoutParams and findViewById3's to
     * LinearLayout.LayoutParams, so the views must sit in those parents.
     */
    public final void applyMenuPlacement(View view, boolean beside) {
        int fullHeight;
        int compactHeight;
        FrameLayout.LayoutParams rowParams;
        Integer num;
        View findViewById;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(NPFog.d(2137921551));
        if (linearLayout != null) {
            View findViewById2 = linearLayout.findViewById(NPFog.d(2137921545));
            if (findViewById2 != null) {
                boolean isMobilePortrait = MyScreen.isMobilePortrait(this.activity);
                // Visibility 0 is VISIBLE and 8 is GONE; the child is shown only while
                // MyScreen.isMobilePortrait is true, and is written only when it differs.
                if ((findViewById2.getVisibility() == 0) != isMobilePortrait) {
                    findViewById2.setVisibility(isMobilePortrait ? 0 : 8);
                }
            }
            View findViewById3 = linearLayout.findViewById(NPFog.d(2137921544));
            if (findViewById3 != null && (findViewById = (LinearLayout) view.findViewById(NPFog.d(2137921558))) != null) {
                String str = beside ? "beside" : "under";
                // Tag guard: the layout work below runs once per change of placement, not on every
                // call.
                if (!ObjectUtils.areEqual(linearLayout.getTag(), str)) {
                    linearLayout.setTag(str);
                    fullHeight = DensityUtils.dpToPx(56.0f);
                    compactHeight = DensityUtils.dpToPx(24.0f);
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    rowParams = (FrameLayout.LayoutParams) layoutParams;
                    // Under: the bottom margin is dpToPx(56) - dpToPx(24), and the bottom padding
                    // on the next line grows by dpToPx(24). Beside: no margin and only dpToPx(4)
                    // of padding.
                    rowParams.bottomMargin = beside ? 0 : fullHeight - compactHeight;
                    linearLayout.setLayoutParams(rowParams);
                    linearLayout.setPaddingRelative(linearLayout.getPaddingStart(), 0, linearLayout.getPaddingEnd(), DensityUtils.dpToPx(4.0f) + (beside ? 0 : compactHeight));
                    View findViewById4 = findViewById.findViewById(NPFog.d(2137921557));
                    if (findViewById4 != null) {
                        findViewById4.setVisibility(!beside ? 0 : 8);
                    }
                    findViewById.setBackground(beside ? null : SnackBarFactory.getDrawable(this.activity, R.drawable.border_overflow_menu));
                    findViewById.setElevation(beside ? 0.0f : DensityUtils.dpToPx(8.0f));
                    ViewGroup.LayoutParams layoutParams2 = findViewById.getLayoutParams();
                    rowParams = (FrameLayout.LayoutParams) layoutParams2;
                    // -2 is WRAP_CONTENT and -1 MATCH_PARENT; 8388693 is Gravity.BOTTOM |
                    // Gravity.END and 80 is Gravity.BOTTOM.
                    rowParams.width = beside ? -2 : -1;
                    rowParams.gravity = beside ? 8388693 : 80;
                    findViewById.setLayoutParams(rowParams);
                    // Measuring with unspecified specs gives a measured width at once, before the
                    // next layout pass, for the end margin set below.
                    findViewById.measure(0, 0);
                    ViewGroup.LayoutParams layoutParams3 = findViewById3.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams3;
                    if (beside) {
                        num = Integer.valueOf(findViewById.getMeasuredWidth());
                    } else {
                        num = 0;
                    }
                    // Beside, findViewById3 keeps clear of the panel by an end margin equal to the
                    // panel's measured width; under, the margin is 0.
                    layoutParams4.setMarginEnd(num.intValue());
                    findViewById3.setLayoutParams(layoutParams4);
                    int x = DensityUtils.dpToPx(beside ? 6.0f : 14.0f);
                    findViewById3.setPaddingRelative(findViewById3.getPaddingStart(), x, findViewById3.getPaddingEnd(), x);
                }
            }
        }
    }

    /**
     * Dismisses the given panel. Tracked state is cleared only when that panel is currentItem, so
     * closing a different panel leaves the tracked one in place. keepKeyboard=true sets
     * hideKeyboardOnDismiss to false before dismiss(false).
     */
    public final void releaseCurrent(OverlayPanel overlayPanel, boolean keepKeyboard) {
        if (this.currentItem == overlayPanel) {
            this.currentItem = null;
            this.currentEdit = null;
        }
        overlayPanel.hideKeyboardOnDismiss = !keepKeyboard;
        overlayPanel.dismiss(false);
    }

    /**
     * Copies the overlay editor's text into the field, closes the overlay and moves focus back to
     * the field. When the field isn't visible (visibility not 0), the overlay is only closed, with
     * the keyboard hidden, and nothing is copied.
     */
    public final void confirmInput() {
        OverlayPanel overlayPanel = this.currentItem;
        if (overlayPanel != null) {
            EditText editText = this.currentEdit;
            if (editText != null) {
                MyInlinerEditText inputField = this.inputField;
                if (inputField.getVisibility() != 0) {
                    releaseCurrent(overlayPanel, false);
                    return;
                }
                MainActivity mainActivity = this.activity;
                // Read before the panel is released and passed to releaseCurrent, so the keyboard
                // is kept exactly when it was showing.
                boolean keepKeyboard = mainActivity.imeVisible;

                copyTextToField(editText);
                releaseCurrent(overlayPanel, keepKeyboard);
                // hideKeyboardOnBlur is off only around requestFocus; the finally block turns it
                // back on even if requestFocus throws.
                inputField.setHideKeyboardOnBlur(false);
                try {
                    inputField.requestFocus();
                } finally {
                    inputField.setHideKeyboardOnBlur(true);
                }
                if (keepKeyboard) {
                    KeyboardUtils.showKeyboard(mainActivity, inputField);
                }
                // Runs after the new text is in the field, because it measures that text.
                updateClearButton();
            }
        }
    }

    /**
     * Copies text and selection from editText into inputField, and returns at once when the
     * editor's text is null. Both selection ends are clamped to 0..text length, which also turns
     * the -1 a TextView reports for no selection into 0.
     */
    public final void copyTextToField(EditText editText) {
        Editable text = editText.getText();
        String editable = text != null ? text.toString() : null;
        if (editable == null) {
            return;
        }
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        int start = MathUtils.coerceIn(selectionStart, 0, editable.length());
        int end = MathUtils.coerceIn(selectionEnd, 0, editable.length());
        MyInlinerEditText inputField = this.inputField;
        // setText runs only when the text differs. The tag is "byProgram" only while it runs, and
        // the finally block clears it even if setText throws.
        if (!ObjectUtils.areEqual(inputField.getText().toString(), editable)) {
            inputField.setTag("byProgram");
            try {
                inputField.setText(editable);
            } finally {
                inputField.setTag(null);
            }
        }
        int length = inputField.length();
        // Orders the two ends and caps them at the field's length: start 7, end 3 and length 5
        // give the selection 3..5.
        inputField.setSelection(Math.min(start, Math.min(end, length)), Math.min(Math.max(start, end), length));
    }

    /**
     * Sends the overlay editor's text as the URL and needs both currentItem and currentEdit set.
     * Blank or null text leaves everything open and unchanged. Otherwise the text is copied, the
     * panel is closed with the keyboard hidden, and activity.submitUrlEditor(false) is called.
     */
    public final void submitText() {
        OverlayPanel overlayPanel = this.currentItem;
        if (overlayPanel != null) {
            EditText editText = this.currentEdit;
            if (editText != null) {
                Editable text = editText.getText();
                if (text == null || StringUtils.isBlank(text)) {
                    return;
                }
                copyTextToField(editText);
                releaseCurrent(overlayPanel, false);
                this.activity.submitUrlEditor(false);
            }
        }
    }

    /**
     * Shows the clear button only when the field is visible and non-empty, and its text is wider
     * than the space between the start padding and the base endPadding. The text is measured with
     * the field's paint. The method then sets the button's end margin and the field's end padding
     * to match.
     */
    public final void updateClearButton() {
        MyInlinerEditText myInlinerEditText = this.inputField;
        int newPaddingEnd = this.endPadding;
        boolean overflows = false;
        if (myInlinerEditText.getVisibility() == 0) {
            CharSequence text = myInlinerEditText.getText();
            if (text.length() != 0) {
                // Uses the stored endPadding, not the current padding, so the result doesn't
                // depend on what an earlier call applied; a zero or negative width counts as not
                // overflowing.
                int available = myInlinerEditText.getWidth() - myInlinerEditText.getPaddingStart() - newPaddingEnd;
                if (available > 0 && myInlinerEditText.getPaint().measureText(text, 0, text.length()) > available) {
                    overflows = true;
                }
            }
        }
        int i;
        // Gap i is the action button's width when text overflows and that button is visible,
        // falling back to dpToPx(65) if the button has no width yet; otherwise it is dpToPx(6).
        if (overflows && this.actionButton.getVisibility() == 0) {
            Integer num = null;
            Integer valueOf = Integer.valueOf(this.actionButton.getWidth());
            if (valueOf.intValue() > 0) {
                num = valueOf;
            }
            i = num != null ? num.intValue() : DensityUtils.dpToPx(65.0f);
        } else {
            i = DensityUtils.dpToPx(6.0f);
        }
        // Example with integer division: endPadding 20, i 100, menuButtonWidth 144 and minPadding
        // 120 give 20 + 100 - 12 = 108.
        if (overflows) {
            // Shift the text end so it stops before the clear button
            newPaddingEnd = newPaddingEnd + i - (this.menuButtonWidth - this.minPadding) / 2;
        }

        View view = this.clearButton;
        if ((view.getVisibility() == 0) != overflows) {
            view.setVisibility(overflows ? 0 : 8);
        }

        if (myInlinerEditText.getPaddingEnd() != newPaddingEnd) {
            myInlinerEditText.setPaddingRelative(myInlinerEditText.getPaddingStart(), myInlinerEditText.getPaddingTop(), newPaddingEnd, myInlinerEditText.getPaddingBottom());
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        // The end margin becomes i in both cases; the step is skipped when the params aren't
        // MarginLayoutParams.
        if (marginLayoutParams != null && marginLayoutParams.getMarginEnd() != i) {
            marginLayoutParams.setMarginEnd(i);
            view.setLayoutParams(marginLayoutParams);
        }
    }
}
