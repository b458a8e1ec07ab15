package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Action menu of the tab switcher: a titled list of icon rows shown in an OverlayPanel. A row
 * closes the menu and then runs its action. The caller adds the rows and calls panel.show.
 */
public final class EncodedTransport {
    public final TabMenuHost host;
    public final LinearLayout list;
    public final OverlayPanel panel;

    public EncodedTransport(TabMenuHost host, String title) {
        this.host = host;
        MainActivity activity = host.activity;
        this.list = new LinearLayout(activity);
        this.list.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(8.0f);
        this.list.setPadding(0, padding, 0, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int side = DensityUtils.dpToPx(20.0f);
        titleView.setPadding(side, padding, side, padding);
        this.list.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.panel = new OverlayPanel(this.list);
        this.panel.fitContent = false;
        this.panel.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.panel.dialogWidth = MyScreen.getBestDialogWidth(activity);
    }

    /**
     * selected marks the row as the current choice.
     */
    public final void addOption(int iconRes, String label, boolean selected, Function0 action) {
        Context context = this.list.getContext();
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(context.getResources().getDimensionPixelSize(com.oh.brop.R.dimen.minimum_touch_size));
        int side = DensityUtils.dpToPx(20.0f);
        row.setPadding(side, 0, side, 0);
        row.setCompoundDrawablePadding(DensityUtils.dpToPx(16.0f));
        Drawable icon = iconRes != 0 ? context.getDrawable(iconRes) : null;
        if (icon != null) {
            int size = DensityUtils.dpToPx(24.0f);
            icon.setBounds(0, 0, size, size);
        }
        row.setCompoundDrawablesRelative(icon, null, null, null);
        row.setSelected(selected);
        if (selected) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        row.setBackground(attrs.getDrawable(0));
        attrs.recycle();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.dismiss(true);
                action.invoke();
            }
        });
        this.list.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void addItem(int iconRes, String label, boolean selected, Function0 action) {
        addOption(iconRes, label, selected, action);
    }

    public final void addDivider() {
        Context context = this.list.getContext();
        View divider = new View(context);
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider.setBackground(attrs.getDrawable(0));
        attrs.recycle();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, DensityUtils.dpToPx(1.0f)));
        int margin = DensityUtils.dpToPx(8.0f);
        params.setMargins(0, margin, 0, margin);
        this.list.addView(divider, params);
    }
}
