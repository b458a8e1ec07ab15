package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/** A tap on the dimmed area behind the URL editor closes the editor (kind 6). */
public final class BackDimClick implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public BackDimClick(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                activity.hideUrlEditor();
                return;
            default:
                throw new IllegalStateException("BackDimClick kind " + kind);
        }
    }
}
