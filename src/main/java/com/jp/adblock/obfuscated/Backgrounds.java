package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

/** Sets a view's border drawable as its background. */
public final class Backgrounds {
    private Backgrounds() {
    }

    public static void setBorder(View view, int drawableRes) {
        view.setBackground(AppCompatResources.getDrawable(view.getContext(), drawableRes));
    }
}
