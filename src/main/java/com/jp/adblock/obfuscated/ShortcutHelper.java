package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.oh.bro.activity.MainActivity;

import java.util.List;

/**
 * Builds the app's launcher shortcuts.
 */
public final class ShortcutHelper {
    /** The shortcut actions, in rank order. */
    public static final List<String> actions = Shortcuts.ACTIONS;
    /** The ids of the published shortcuts, which are their actions. */
    public static final List<String> shortcuts = Shortcuts.ACTIONS;

    private ShortcutHelper() {
    }

    /**
     * A shortcut whose id is action and that starts the main screen with that action. Its rank is
     * the action's place in {@link #actions}.
     */
    public static ShortcutInfoCompat buildShortcut(Context context, String action, int labelRes, int iconRes) {
        Intent intent = new Intent(action, null, context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int rank = actions.indexOf(action);
        return new ShortcutInfoCompat.Builder(context, action)
                .setShortLabel(context.getString(labelRes))
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .setRank(rank < 0 ? actions.size() : rank)
                .build();
    }
}
