package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

/**
 * Buttons of the link menu acting on a text, chosen by kind: 0 copies it, 1 searches for it in a
 * new tab, 2 opens it (a link) in a new private tab. Each closes the menu first.
 */
public final class TextClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String text;
    public final int kind;

    public TextClickListener(MainActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    /** Puts the text on the clipboard and says so; false when there is no clipboard. */
    public static boolean copy(Context context, String text, int doneMessage) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            ToastUtils.makeErrorToast(context, R.string.copy_failed).show();
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        ToastUtils.makeCheckToastById(context, doneMessage).show();
        return true;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        OverlayPanel.dismissAll(activity);
        TabManager manager = activity.tabManager;
        switch (kind) {
            case 0:
                copy(activity, text, R.string.url_copied);
                return;
            case 1:
                manager.openTab(new TabState(activity, UrlUtils.fixUrl(text, true), manager.isPrivateMode()), true);
                return;
            default:
                manager.openTab(new TabState(activity, text, true), true);
        }
    }
}
