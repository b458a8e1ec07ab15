package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

/**
 * The done key of the saved-tabs PIN field. The right PIN closes the dialog as unlocked and
 * restores the tabs; a wrong one is cleared with an error toast.
 */
public final class PinEditorListener implements TextView.OnEditorActionListener {
    public final EditText pinInput;
    public final BooleanHolder unlocked;
    public final AppDialog dialog;
    public final Runnable onUnlocked;
    public final MainActivity activity;

    public PinEditorListener(EditText pinInput, BooleanHolder unlocked, AppDialog dialog, Runnable onUnlocked,
            MainActivity activity) {
        this.pinInput = pinInput;
        this.unlocked = unlocked;
        this.dialog = dialog;
        this.onUnlocked = onUnlocked;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!UiUtils.isEditorActionDone(actionId, event)) {
            return false;
        }
        // The PIN is stored only as the hash of its text.
        if (pinInput.getText().toString().hashCode() == MyPrefMgr.getPrivateScrollRestoreTabsPinHash()) {
            // Marked before dismissing, so the dismiss handler does not treat it as a cancel.
            unlocked.value = true;
            UiUtils.hideKeyboard(activity);
            dialog.dismiss(false);
            onUnlocked.run();
        } else {
            ToastUtils.makeErrorToastText(activity, activity.getString(R.string.wrongPassword)).show();
            pinInput.setText("");
            pinInput.requestFocus();
        }
        return true;
    }
}
