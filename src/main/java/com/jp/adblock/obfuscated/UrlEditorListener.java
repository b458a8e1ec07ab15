package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.oh.bro.activity.MainActivity;

/**
 * Done (or Enter) in the field of OverlayPanel.showInputDialog: the panel closes and the callback
 * gets the entered text. Other editor actions are left to the field.
 */
public final class UrlEditorListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final MainActivity activity;
    public final OverlayPanel panel;
    public final ValueCallback<String> callback;

    public UrlEditorListener(EditText editText, MainActivity activity, OverlayPanel panel, ValueCallback<String> callback) {
        this.editText = editText;
        this.activity = activity;
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!KeyEventUtils.isEnterAction(actionId, event)) {
            return false;
        }
        CharSequence text = this.editText.getText();
        this.panel.dismiss(false);
        this.callback.onReceiveValue(text == null ? "" : text.toString());
        return true;
    }
}
