/*
 * Holds one notification action: a title shortened by NotificationBuilder, the PendingIntent to
 * send, an optional resource icon and an empty extras Bundle, with generated replies allowed and
 * showsUserInterface set.
 */
package com.jp.adblock.obfuscated;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public int iconType;
    public boolean allowGeneratedReplies;
    public final Bundle extras;
    public final boolean showsUserInterface;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public NotificationAction(final int iconResId, final CharSequence charSequence, final PendingIntent pendingIntent) {
        IconCompat iconCompat;
        // A resource id of 0 means no icon, which leaves icon null and iconType 0.
        if (iconResId != 0) {
            iconCompat = IconCompat.createWithResource(null, "", iconResId);
        }
        else {
            iconCompat = null;
        }
        final Bundle extras = new Bundle();
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int type;
            // mType -1 marks an IconCompat that wraps a platform Icon, so the Icon's own type is
            // read instead; type 2 is a resource icon, whose id is kept in iconType.
            if ((type = iconCompat.mType) == -1) {
                type = ((Icon)iconCompat.mObj1).getType();
            }
            if (type == 2) {
                this.iconType = iconCompat.getResId();
            }
        }
        this.title = NotificationBuilder.limitCharSequenceLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = extras;
        this.showsUserInterface = true;
        this.allowGeneratedReplies = true;
    }
}
