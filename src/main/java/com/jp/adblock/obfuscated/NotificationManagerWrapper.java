package com.jp.adblock.obfuscated;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts notifications of the app; platformManager is the system service, for cancelling.
 */
public final class NotificationManagerWrapper {
    public final Context context;
    public final NotificationManager platformManager;

    public NotificationManagerWrapper(Context context) {
        this.context = context;
        this.platformManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows the notification under the id, replacing the one shown under it before. */
    public void notify(int id, Notification notification) {
        platformManager.notify(null, id, notification);
    }
}
