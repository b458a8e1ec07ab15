package com.jp.adblock.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told by the share chooser that the user picked an app for a page's share request: the pending
 * request is answered with an empty result, meaning done (failures answer an error name).
 */
public final class ShareReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"com.oh.bro.action.WEB_SHARE_CHOSEN".equals(intent.getAction())) {
            return;
        }
        CallbackDispatcher pending = WebShareBridge.pendingShare;
        WebShareBridge.pendingShare = null;
        if (pending != null) {
            pending.map("");
        }
    }
}
