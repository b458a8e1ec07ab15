package com.jp.adblock.obfuscated;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.oh.bro.activity.MainActivity;

/**
 * Results of the screens the main screen starts with its own launchers, picked by kind:
 * 3 the settings launcher: what the screen changed is applied again (theme, bars);
 * 4 the PIN launcher: a confirmed PIN makes the app lock check its state again.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 3:
                activity.applyTheme();
                return;
            case 4:
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    activity.lockController.check();
                }
                return;
            default:
                throw new IllegalStateException("ActivityResultHandler kind " + kind);
        }
    }
}
