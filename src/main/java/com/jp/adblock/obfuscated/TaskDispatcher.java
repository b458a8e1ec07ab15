package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Callbacks holding two values, chosen by kind. 2 only keeps a pair: a listener list and the
 * listener added to it. 8 and 18 (snack bar action): open the downloaded file (first: the
 * downloads list or the tab, second: the file's uri). 20 (form re-submission dialog): button 0
 * sends the form again, any other answer does not. 23 (dialog ready): the field given as
 * second gets the focus and the keyboard.
 */
public final class TaskDispatcher implements ReadyCallback, DialogCallback, PositionListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onReady() {
        Context context = kind == 8 ? ((DownloadListAdapter) first).activity : ((BrowserTab) first).activity;
        Uri uri = (Uri) second;
        IntentUtils.launchIntent(context, IntentUtils.createViewIntent(context, uri));
    }

    @Override
    public final void onPositionChanged(int button) {
        Message resend = (Message) first;
        Message dontResend = (Message) second;
        (button == 0 ? resend : dontResend).sendToTarget();
    }

    @Override
    public final void onDialogReady(OverlayPanel panel) {
        EditText field = (EditText) second;
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            field.post(() -> imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT));
        }
    }
}
