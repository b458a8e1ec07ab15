package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Layout listeners chosen by kind. 1 re-checks the address field's clear button, 4 keeps the
 * library list clear of the bottom bar, 6 rebuilds the tab strip after a width change and fixes
 * the list margin after a height change, 7 resizes the tab list's cells and padding. The
 * (controller, panel) constructor places the expanded address editor's menu row beside the field
 * on wide screens and under it otherwise.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    public final Object second;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.second = null;
    }

    public LayoutChangeListener(AddressBarController controller, OverlayPanel panel) {
        this.kind = 2;
        this.target = controller;
        this.second = panel;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean widthChanged = right - left != oldRight - oldLeft;
        boolean heightChanged = bottom - top != oldBottom - oldTop;
        switch (this.kind) {
            case 1:
                // The space left for the text depends on the field's width.
                if (widthChanged) {
                    ((AddressBarController) this.target).updateClearButton();
                }
                return;
            case 2: {
                OverlayPanel panel = (OverlayPanel) this.second;
                if (panel.dismissed) {
                    view.removeOnLayoutChangeListener(this);
                    return;
                }
                if (widthChanged) {
                    boolean beside = view.getWidth() >= DensityUtils.dpToPx(600.0f);
                    ((AddressBarController) this.target).applyMenuPlacement(view, beside);
                }
                return;
            }
            case 4: {
                BookmarksHistoryPanel panel = (BookmarksHistoryPanel) this.target;
                View bar = panel.bottomBar;
                int padding = bar.getVisibility() == View.VISIBLE ? bar.getHeight() : 0;
                View list = panel.recycler;
                if (list.getPaddingBottom() != padding) {
                    list.setPadding(list.getPaddingLeft(), list.getPaddingTop(),
                            list.getPaddingRight(), padding);
                }
                return;
            }
            case 6: {
                // Posted, so the strip and the list margin change after this layout pass.
                TabMenuHost host = (TabMenuHost) this.target;
                if (widthChanged) {
                    view.post(new DelayedTask4(host, 1));
                }
                if (heightChanged) {
                    view.post(new DelayedTask4(host, 2));
                }
                return;
            }
            case 7:
                if (widthChanged || heightChanged) {
                    view.post(new DelayedTask2((TabListController) this.target, 0));
                }
                return;
            default:
                throw new IllegalStateException("Unknown layout listener " + this.kind);
        }
    }
}
