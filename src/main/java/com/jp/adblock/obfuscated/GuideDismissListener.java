package com.jp.adblock.obfuscated;

import android.content.DialogInterface;

/**
 * Releases the quick guide however its dialog goes away (back, a button or the activity).
 */
public final class GuideDismissListener implements DialogInterface.OnDismissListener {
    public final QuickGuideDialog guide;

    public GuideDismissListener(QuickGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // release() runs once; a dismiss that release() itself caused returns at its guard.
        guide.release();
    }
}
