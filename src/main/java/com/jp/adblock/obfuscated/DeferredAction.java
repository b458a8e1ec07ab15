/*
 * Runnable that, when posted, applies one of three actions to an OverlayPanel chosen by kind. Kind
 * 0 dismisses with false, kind 1 repositions the content, and any other kind dismisses with true.
 */
package com.jp.adblock.obfuscated;

import android.widget.FrameLayout;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final OverlayPanel owner;

    public DeferredAction(OverlayPanel owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int p0 = this.kind;
        final OverlayPanel peer = this.owner;


        switch (p0) {
            default:
                peer.dismiss(true);
                return;
            case 1:
                final MainActivity activity2 = peer.activity;
                // With no transition handle, the content's layout params are edited in place and
                // requestLayout applies them. On tablets gravity 81 is bottom plus horizontal
                // centre; elsewhere it copies the bottom bar's gravity.
                if (peer.transitionHandle == null) {
                    FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) peer.contentView.getLayoutParams();
                    if (IndexMath.isTablet(activity2.bottomBar.getContext())) {
                        marginLayoutParams.gravity = 81;
                    } else {
                        marginLayoutParams.gravity = ((FrameLayout.LayoutParams) activity2.bottomBar.getLayoutParams()).gravity;
                    }
                    // Width is replaced only when dialogWidth equals -7200; other widths stay as
                    // set.
                    if (peer.dialogWidth == -7200) {
                        marginLayoutParams.width = MyScreen.getBestDialogWidth(activity2);
                    }
                    peer.requestLayout();
                } else {
                    peer.positionContent();
                }
                return;
            case 0:
                peer.dismiss(false);
                return;
        }
    }
}
