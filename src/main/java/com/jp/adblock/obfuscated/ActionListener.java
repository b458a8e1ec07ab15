package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Dialog callbacks holding three values, chosen by kind. 6 (input dialog ready): the text field
 * (second) gets the focus with its text selected, and the keyboard. 10 (closing several private
 * tabs confirmed): the tabs (second) are closed and their WebViews destroyed; the message (third)
 * says how many.
 */
public final class ActionListener implements DialogCallback, ReadyCallback, PositionListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ActionListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onDialogReady(ExpandedEditorPanel panel) {
        EditText field = (EditText) second;
        field.requestFocus();
        field.selectAll();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            field.post(() -> imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    @Override
    public final void onReady() {
        TabManager manager = (TabManager) first;
        List tabs = (List) second;
        manager.removeTabs(new java.util.ArrayList(tabs));
        TabManager.destroyTabs(tabs);
        android.widget.Toast.makeText(manager.mainActivity, (String) third, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The confirm button (1) closes the tabs; cancel (0) leaves them. */
    @Override
    public final void onPositionChanged(int button) {
        if (button == 1) {
            onReady();
        }
    }
}
