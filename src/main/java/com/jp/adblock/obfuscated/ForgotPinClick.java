package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

import java.io.File;

/**
 * The forgot-PIN button of the saved-tabs dialog. Without the PIN the saved tabs cannot be
 * opened, so they are deleted, and the app goes on as after an unlock with nothing to restore.
 */
public final class ForgotPinClick implements View.OnClickListener {
    public final Runnable onUnlocked;
    public final AppDialog dialog;
    public final TabManager tabManager;
    public final BooleanHolder unlocked;
    public final MainActivity activity;

    public ForgotPinClick(Runnable onUnlocked, AppDialog dialog, TabManager tabManager, BooleanHolder unlocked,
            MainActivity activity) {
        this.onUnlocked = onUnlocked;
        this.dialog = dialog;
        this.tabManager = tabManager;
        this.unlocked = unlocked;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every copy of the saved session goes, the temp file of an interrupted save included.
        tabManager.clearSavedTabsFile();
        new File(activity.getFilesDir(), "saved_tabs.json.tmp").delete();
        unlocked.value = true;
        UiUtils.hideKeyboard(activity);
        dialog.dismiss(false);
        onUnlocked.run();
    }
}
