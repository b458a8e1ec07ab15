package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

/** A long press on a text of the link menu copies it: kind 0 the link, 1 the link's title. */
public final class TextLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final String text;
    public final int kind;

    public TextLongClickListener(MainActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextClickListener.copy(activity, text, kind == 0 ? R.string.url_copied : R.string.title_copied);
        return true;
    }
}
