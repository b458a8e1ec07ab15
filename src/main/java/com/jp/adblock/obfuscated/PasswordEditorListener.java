/*
 * Handles the done action of a password dialog, with mode choosing the flow. Mode -4 checks the
 * entered password against the stored one and calls the callback on a match, -2 changes it after
 * checking the old password, and -3 and -1 set a new one, with -3 also notifying the tab manager.
 * Passwords are kept only as String.hashCode values in MyPrefMgr, and -1 is stored when the
 * password is cleared. Each success hides the keyboard and dismisses the dialog; each failure
 * shows an error toast and leaves the dialog open.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import np.NPFog;

public final class PasswordEditorListener implements TextView.OnEditorActionListener {
    public final BrowserMenuController holder;
    public final EditText passwordField;
    public final EditText confirmField;
    public final int mode;
    public final EditText oldPasswordField;
    public final PasswordCallback callback;

    public PasswordEditorListener(BrowserMenuController holder, EditText passwordField, EditText confirmField,
                           int mode, EditText oldPasswordField, PasswordCallback callback) {
        this.holder = holder;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.mode = mode;
        this.oldPasswordField = oldPasswordField;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        BrowserMenuController holder = this.holder;
        TabManager tabManager = holder.tabManager;
        MainActivity mainActivity = holder.mainActivity;
        Context context = holder.activity;
        // Only a done action is processed, yet true is returned for any action, so the editor
        // never handles it further.
        if (UiUtils.isEditorActionDone(actionId, event)) {
            EditText passwordInput = this.passwordField;
            String password = passwordInput.getText().toString();
            String confirm = this.confirmField.getText().toString();
            int mode = this.mode;
            // Any mode other than -4, -2, -3 or -1 does nothing besides consuming the action.
            if (mode != -4) {
                if (mode == -2) {
                    // Changing the password: the old one has to match first.
                    EditText oldPasswordInput = oldPasswordField;
                    // A wrong old password shows an error, moves focus back to the old field and
                    // stores nothing.
                    if (oldPasswordInput.getText().toString().hashCode() !=
                            MyPrefMgr.getPrivateModePasswordHash()) {
                        ToastUtils.makeErrorToastText(
                                context,
                                context.getString(
                                        NPFog.d(2138512506)))
                                .show();
                        oldPasswordInput.requestFocus();
                    } else if (password.equals(confirm)) {
                        UiUtils.hideKeyboard(mainActivity);
                        BrowserMenuController.dismissPanel(holder.passwordDialog);
                        // Both fields empty clears the password; -1 is written rather than the
                        // empty string's hash, which is 0.
                        if (TextUtils.isEmpty(confirm)) {
                            MyPrefMgr.setPrivateModePasswordHash(-1);
                            ToastUtils.makeCheckToastText(
                                    context,
                                    context.getString(
                                            R.string.passwordClearedSuccessfully))
                                    .show();
                        } else {
                            // For example, abc is stored as 96354, its String.hashCode.
                            MyPrefMgr.setPrivateModePasswordHash(confirm.hashCode());
                            ToastUtils.makeCheckToastText(
                                    context,
                                    context.getString(
                                            R.string.newPasswordSetSuccessfully))
                                    .show();
                        }
                    } else {
                        ToastUtils.makeErrorToastText(
                                context,
                                context.getString(
                                        R.string.newPasswordMismatch))
                                .show();
                        passwordInput.requestFocus();
                    }
                } else if (mode == -3 || mode == -1) {
                    if (password.equals(confirm)) {
                        UiUtils.hideKeyboard(mainActivity);
                        BrowserMenuController.dismissPanel(holder.passwordDialog);
                        if (mode == -3) {
                            tabManager.onPasswordSet();
                        }
                        if (TextUtils.isEmpty(confirm)) {
                            MyPrefMgr.setPrivateModePasswordHash(-1);
                            ToastUtils.makeCheckToastText(
                                    context,
                                    context.getString(
                                            R.string.passwordClearedSuccessfully))
                                    .show();
                        } else {
                            MyPrefMgr.setPrivateModePasswordHash(confirm.hashCode());
                            ToastUtils.makeCheckToastText(
                                    context,
                                    context.getString(
                                            R.string.newPasswordSetSuccessfully))
                                    .show();
                        }
                    } else {
                        ToastUtils.makeErrorToastText(
                                context,
                                context.getString(
                                        R.string.newPasswordMismatch))
                                .show();
                        passwordInput.requestFocus();
                    }
                }
            } else if (MyPrefMgr.getPrivateModePasswordHash() == confirm.hashCode()) {
                UiUtils.hideKeyboard(mainActivity);
                BrowserMenuController.dismissPanel(holder.passwordDialog);
                PasswordCallback callback = this.callback;
                // A null callback still lets a correct password close the dialog.
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                // A wrong password only shows the error; focus and field contents are left as they
                // are.
                ToastUtils.makeErrorToastText(
                        context,
                        context.getString(
                                NPFog.d(2138513164)))
                        .show();
            }
        }
        return true;
    }
}
