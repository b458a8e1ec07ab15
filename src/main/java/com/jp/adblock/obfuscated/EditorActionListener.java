/*
 * Consumes an editor action after hiding the soft keyboard of the presenter's activity; every path
 * returns true, whatever actionType holds.
 */
package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionType;
    public final TabMenuHost presenter;

    public EditorActionListener(TabMenuHost presenter, int actionType) {
        this.actionType = actionType;
        this.presenter = presenter;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionType == 0) {
            UiUtils.hideKeyboard(presenter.activity);
            return true;
        }
        UiUtils.hideKeyboard(presenter.activity);
        return true;
    }
}
