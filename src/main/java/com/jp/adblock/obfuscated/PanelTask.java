package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Viewer search tasks. Kind 0 opens the search overlay in place of the bottom bar and puts the
 * cursor in its field; kind 2 runs the search for the current query (posted 250 ms after the last
 * edit, so typing searches once).
 */
public final class PanelTask implements Runnable {
    public final ViewerPanel viewer;
    public final int kind;

    public PanelTask(ViewerPanel viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ViewerPanel viewer = this.viewer;
        switch (kind) {
            case 0: {
                if (viewer.shown || viewer.pageLoader == null) {
                    return;
                }
                viewer.shown = true;
                viewer.bottomBar.setVisibility(View.GONE);
                viewer.overlay.setVisibility(View.VISIBLE);
                viewer.updatePageCounter();
                EditText field = findField(viewer.overlay);
                if (field != null) {
                    field.requestFocus();
                    KeyboardUtils.showKeyboard(viewer.activity, field);
                }
                return;
            }
            default:
                viewer.search();
                return;
        }
    }

    // The first text field in the overlay, searched depth first.
    public static EditText findField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findField((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
