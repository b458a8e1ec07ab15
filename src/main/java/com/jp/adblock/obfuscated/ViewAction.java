package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.function.Predicate;

/**
 * Tests on views of the main screen, picked by kind: 21 keeps only the snack bar container
 * visible during the see-through preview, so messages still show over the other app.
 */
public final class ViewAction implements Predicate<View> {
    public final View view;
    public final int kind;

    public ViewAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final boolean test(View candidate) {
        switch (kind) {
            case 21:
                return candidate == view;
            default:
                throw new IllegalStateException("ViewAction kind " + kind);
        }
    }
}
