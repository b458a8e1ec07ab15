/*
 * Looks up a list row's two text views and three image views once, by the platform ids text1,
 * text2, icon1 and icon2 and one app resource id. findViewById gives null for any id the row
 * lacks.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import np.NPFog;

public final class ListItemViews {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView actionIcon;

    public ListItemViews(View view) {
        title = (TextView) view.findViewById(android.R.id.text1);
        subtitle = (TextView) view.findViewById(android.R.id.text2);
        icon = (ImageView) view.findViewById(android.R.id.icon1);
        secondaryIcon = (ImageView) view.findViewById(android.R.id.icon2);
        actionIcon = (ImageView) view.findViewById(NPFog.d(2137922835));
    }
}
