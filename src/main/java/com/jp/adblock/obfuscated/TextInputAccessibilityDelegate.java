/*
 * Describes a TextInputLayout to accessibility services. After the standard node setup, it fills
 * the node's text, hint, label, traversal order, maximum length and error from the layout's
 * current state. Events are populated by the base class before being forwarded.
 */
package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override // com.jp.adblock.obfuscated.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfo accessibilityInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityInfo.node;
        this.delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.layout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence helperText = textInputLayout.getHelperText();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean z = !TextUtils.isEmpty(text);
        boolean z2 = !TextUtils.isEmpty(hint);
        boolean zIsHintEnabled = textInputLayout.isHintEnabled();
        boolean z3 = !TextUtils.isEmpty(error);
        // The node shows an error when there is error text or a counter-overflow description; the
        // error text wins when both exist.
        boolean z4 = z3 || !TextUtils.isEmpty(counterOverflowDescription);
        String string = z2 ? hint.toString() : "";
        CounterState counterState = textInputLayout.m;
        // Helper text joins the hint only when the counter state has type 2, an error view and
        // non-empty error text: hint "Email" with helper "Required" gives "Email, Required".
        if (!TextUtils.isEmpty(helperText) && counterState.type == 2 && counterState.errorView != null && !TextUtils.isEmpty(counterState.errorText)) {
            if (TextUtils.isEmpty(string)) {
                string = helperText.toString();
            } else {
                string = string + ", " + ((Object) helperText);
            }
        }
        EndIconHolder endIconHolder = textInputLayout.d;
        View view = endIconHolder.labelView;
        // Visibility 0 is View.VISIBLE: this node becomes the label for a visible labelView and is
        // read after it; otherwise it is read after nextView.
        if (view.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(view);
            accessibilityNodeInfo.setTraversalAfter(view);
        } else {
            accessibilityNodeInfo.setTraversalAfter(endIconHolder.nextView);
        }
        // Node text prefers typed text, then the hint string (with the placeholder appended when
        // the floating hint is disabled), then the placeholder alone.
        if (z) {
            accessibilityInfo.setText(text);
        } else if (!TextUtils.isEmpty(string)) {
            accessibilityInfo.setText(string);
            if (!zIsHintEnabled && placeholderText != null) {
                accessibilityInfo.setText(string + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            accessibilityInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(string)) {
            accessibilityNodeInfo.setHintText(string);
            // The hint counts as showing only while the field is empty.
            accessibilityNodeInfo.setShowingHintText(!z);
        }
        // A length is reported only when the text is exactly at the counter maximum: max 10 with
        // 10 characters gives 10, with 9 it gives -1.
        accessibilityNodeInfo.setMaxTextLength(text != null && text.length() == counterMaxLength ? counterMaxLength : -1);
        if (z4) {
            if (!z3) {
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        textInputLayout.e.a().m(accessibilityInfo);
    }

    @Override // com.jp.adblock.obfuscated.AccessibilityDelegateBase
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        this.layout.e.a().n(event);
    }
}
