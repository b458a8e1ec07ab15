/*
 * Connects a TextView to an AppHelpers built around that same view, whose TextHelperImpl receives
 * filter, all-caps and enabled changes. loadFromAttributes reads the boolean at index 14 of
 * StylableAttributes.textViewAttrs. It defaults to true when that attribute is absent and passes
 * the value to setEnabled.
 */
package com.jp.adblock.obfuscated;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewEnabler {
    public final AppHelpers helper;
    public final TextView textView;

    public TextViewEnabler(TextView textView) {
        this.textView = textView;
        this.helper = new AppHelpers(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        return ((TextHelperImpl) this.helper.impl).getFilters(filters);
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        boolean z;
        TextView textView = this.textView;
        TypedArray obtainStyledAttributes = textView.getContext().obtainStyledAttributes(attributeSet, StylableAttributes.textViewAttrs, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            obtainStyledAttributes.recycle();
        }
        // Called only after the array has been recycled, so any exception from setEnabled leaves
        // no TypedArray open.
        setEnabled(z);
    }

    public final void setAllCaps(boolean z) {
        ((TextHelperImpl) this.helper.impl).setAllCaps(z);
    }

    public final void setEnabled(boolean z) {
        ((TextHelperImpl) this.helper.impl).setEnabled(z);
    }
}
