/*
 * Deferred popup action with two modes. Mode 0 hides the list selection and requests a layout. Any
 * other mode shows the popup again, but only when the list is attached, has more items than
 * visible children, and has at most maxExpandItems children.
 */
package com.jp.adblock.obfuscated;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final DropDownPopup owner;

    public PopupRunnable(DropDownPopup owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DropDownPopup o = this.owner;
        switch (mode) {
            case 0:
                DropDownList list = o.list;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                if (o.list != null && o.list.isAttachedToWindow() && o.list.getCount() > o.list.getChildCount() && o.list.getChildCount() <= o.maxExpandItems) {
                    // The input method mode is set before show(), so the popup shown again uses
                    // it.
                    o.popup.setInputMethodMode(2);
                    o.show();
                    return;
                }
                return;
        }
    }
}
