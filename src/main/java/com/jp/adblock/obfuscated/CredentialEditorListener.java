package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;
import android.widget.TextView;

import com.oh.bro.activity.MainActivity;

/**
 * The done key of the last field of a two-field panel.
 * <ul>
 * <li>Kind 0, the home-screen shortcut panel (title, URL): closes the panel and pins the shortcut
 * with the typed title (the URL when the title is left empty) and URL. An empty URL keeps the
 * panel open.</li>
 * <li>Kind 1, the HTTP authentication panel (user name, password): closes the panel and answers
 * the site's request with the typed credentials.</li>
 * </ul>
 */
public final class CredentialEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final EditText firstField;
    public final EditText secondField;
    public final OverlayPanel panel;
    public final MainActivity activity;
    public final StatusIcon shortcut;
    public final MyWebViewClient client;
    public final HttpAuthHandler authHandler;

    public CredentialEditorListener(EditText titleField, EditText urlField, MainActivity activity, OverlayPanel panel, StatusIcon shortcut) {
        this.kind = 0;
        this.firstField = titleField;
        this.secondField = urlField;
        this.activity = activity;
        this.panel = panel;
        this.shortcut = shortcut;
        this.client = null;
        this.authHandler = null;
    }

    public CredentialEditorListener(MyWebViewClient client, OverlayPanel panel, HttpAuthHandler authHandler, EditText userField, EditText passwordField) {
        this.kind = 1;
        this.client = client;
        this.panel = panel;
        this.authHandler = authHandler;
        this.firstField = userField;
        this.secondField = passwordField;
        this.activity = panel.activity;
        this.shortcut = null;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!UiUtils.isEditorActionDone(actionId, event)) {
            return false;
        }
        String first = firstField.getText().toString().trim();
        String second = secondField.getText().toString();
        if (kind == 0) {
            String url = second.trim();
            if (url.isEmpty()) {
                secondField.requestFocus();
                return true;
            }
            UiUtils.hideKeyboard(activity);
            panel.dismiss(false);
            shortcut.apply(first.isEmpty() ? url : first, url);
            return true;
        }
        UiUtils.hideKeyboard(activity);
        // The listener is cleared first so closing the panel does not also cancel the request.
        panel.dialogListener = null;
        panel.dismiss(false);
        authHandler.proceed(first, second);
        return true;
    }
}
