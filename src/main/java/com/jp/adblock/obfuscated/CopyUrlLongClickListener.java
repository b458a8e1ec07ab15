/*
 * Long-press handler that closes an overlay panel, copies a stored URL to the clipboard and
 * reports the outcome with a toast.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.jp.commons.utils.MyClipboardUtils;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

public final class CopyUrlLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BrowserMenuController owner;
    public final OverlayPanel panel;
    public final String url;

    /**
     * The mode selects a switch branch in onLongClick; the panel is always dismissed before
     * copying.
     */
    public CopyUrlLongClickListener(BrowserMenuController settingsDialog, OverlayPanel expandedEditorPanel, String str, int i) {
        this.mode = i;
        this.owner = settingsDialog;
        this.panel = expandedEditorPanel;
        this.url = str;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.mode;
        OverlayPanel expandedEditorPanel = this.panel;
        String str = this.url;
        BrowserMenuController settingsDialog = this.owner;
        switch (i) {
            case 0:
                BrowserMenuController.dismissPanel(expandedEditorPanel);
                break;
            default:
                BrowserMenuController.dismissPanel(expandedEditorPanel);
                break;
        }
        // The clipboard write uses the application context taken from mainActivity, while both
        // toasts are shown on the controller's activity field.
        boolean copyToClipboard = MyClipboardUtils.copyToClipboard(settingsDialog.mainActivity.getApplication(), str);
        MainActivity mainActivity = settingsDialog.activity;
        // Returns true on success and on failure alike, so the long press is consumed either way.
        if (copyToClipboard) {
            ToastUtils.makeCheckToastById(mainActivity, R.string.url_copied).show();
            return true;
        }
        ToastUtils.makeErrorToast(mainActivity, R.string.copy_failed).show();
        return true;
    }
}
