package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

/**
 * One-shot callbacks, chosen by kind. 2 (dismissal of the expanded address editor): the edited
 * text goes back to the address field and the editor stops being current. 11 (result of a page's
 * file chooser): the picked files, or null, are handed to the page once.
 */
public final class OneTimeFlowCallback implements Validator, BackPressListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public OneTimeFlowCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        BrowserChromeClient client = (BrowserChromeClient) first;
        ValueCallback<Uri[]> filePathCallback = (ValueCallback<Uri[]>) second;
        FileChooserSession session = (FileChooserSession) third;
        ActivityResult activityResult = (ActivityResult) result;
        Uri[] picked = session.finish(activityResult.getData(), activityResult.getResultCode());
        // A newer chooser request has replaced this one's callback; only this request is answered.
        if (client.fileChooserCallback == filePathCallback) {
            client.fileChooserCallback = null;
        }
        filePathCallback.onReceiveValue(picked);
    }

    @Override
    public final void onDismiss() {
        AddressBarController controller = (AddressBarController) first;
        OverlayPanel panel = (OverlayPanel) second;
        EditText editText = (EditText) third;
        if (controller.currentItem == panel) {
            controller.copyTextToField(editText);
            controller.currentItem = null;
            controller.currentEdit = null;
        }
    }
}
