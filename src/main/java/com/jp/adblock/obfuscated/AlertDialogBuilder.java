/*
 * Holds the settings for one dialog being built: icon, title, message, buttons, a list adapter or
 * items with a checked item, a cancelable flag and views, plus a themed context and a layout
 * inflater taken from it.
 */
package com.jp.adblock.obfuscated;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogBuilder {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public RadioChoiceListener positiveButton;
    public CharSequence negativeButton;
    public DialogInterface.OnClickListener clickListener;
    public ListAdapter adapter;
    public DialogItemList items;
    /**
     * Starts at -1, below any valid list index.
     */
    public int checkedItem = -1;
    public boolean cancelable;
    public View customView;
    public View view;

    public AlertDialogBuilder(ContextThemeWrapper context) {
        this.context = context;
        // The inflater is fetched from the themed context, so views it inflates use that context's
        // theme.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
