/*
 * A ValueConsumer bound to one view, where kind selects what accept does with the value. Kinds 0,
 * 1 and 2 pass a Typeface to the static method a, b or d of AppCompatButton, AppCompatEditText or
 * AppCompatTextView. Any other kind passes a PipState to VideoGestureLayout.onPipModeChanged.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public final class TypefaceApplier implements ValueConsumer {
    public final int kind;
    public final View target;

    public TypefaceApplier(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        View view = this.target;
        // The view and the value must match the types this kind expects, or the casts throw
        // ClassCastException.
        switch (i) {
            case 0:
                AppCompatButton.a((AppCompatButton) view, (Typeface) obj);
                return;
            case 1:
                AppCompatEditText.b((AppCompatEditText) view, (Typeface) obj);
                return;
            case 2:
                AppCompatTextView.d((AppCompatTextView) view, (Typeface) obj);
                return;
            default:
                VideoGestureLayout.onPipModeChanged((VideoGestureLayout) view, (PipState) obj);
                return;
        }
    }
}
