/*
 * Static helpers that set a notification action builder's style hint and emphasis hint to 0.
 */
package com.jp.adblock.obfuscated;

import android.app.Notification;

public abstract class NotificationActionHints {

    public static void setDefaultStyle(Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }

    public static void setDefaultEmphasis(Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }

}
