package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small actions of the main screen's dialogs, picked by kind.
 * <ul>
 * <li>0 (the two-argument constructor, the full-version info panel): its button opens the app's
 * store page.</li>
 * <li>17 (the saved-tabs PIN dialog's onDismiss): when the dialog closes without the tabs having
 * been unlocked, the cancel action runs.</li>
 * </ul>
 */
public final class DialogAction implements PositionListener, Function0<Object>, Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogAction(Object first, Object second) {
        this(first, second, (byte) 0);
    }

    public DialogAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onPositionChanged(int position) {
        run();
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) second;
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                return;
            }
            case 17: {
                BooleanHolder unlocked = (BooleanHolder) first;
                if (!unlocked.value) {
                    ((Runnable) second).run();
                }
                return;
            }
            default:
                throw new IllegalStateException("DialogAction kind " + kind);
        }
    }
}
