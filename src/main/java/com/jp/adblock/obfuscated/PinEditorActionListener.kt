package com.jp.adblock.obfuscated

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.jp.commons.preference.MyPrefMgr
import com.oh.bro.activity.MainActivity
import com.oh.brop.R

/**
 * The done key of the last field of the PIN dialog (RequestDbHelper.showPinDialog), which sets the
 * PIN that locks the saved private tabs. When changing, the current PIN (oldPinInput) must be
 * right first. The new PIN and its repeat must match and not be empty; then its hash is stored,
 * the dialog closes and the tabs are saved under it. Any mistake is told with a toast and the
 * field to fix is cleared.
 */
class PinEditorActionListener(
    @JvmField val pinInput: EditText,
    @JvmField val changing: Boolean,
    @JvmField val oldPinInput: EditText,
    @JvmField val activity: MainActivity,
    @JvmField val repeatInput: EditText,
    @JvmField val tabManager: TabManager?,
    @JvmField val panel: OverlayPanel,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (!UiUtils.isEditorActionDone(actionId, event)) return false
        // The PIN is stored only as the hash of its text, as the unlock dialog compares it.
        if (changing && oldPinInput.text.toString().hashCode() != MyPrefMgr.getPrivateScrollRestoreTabsPinHash()) {
            ToastUtils.makeErrorToastText(activity, activity.getString(R.string.wrongPassword)).show()
            oldPinInput.setText("")
            oldPinInput.requestFocus()
            return true
        }
        val pin = pinInput.text.toString()
        if (pin.isEmpty() || pin != repeatInput.text.toString()) {
            ToastUtils.makeErrorToastText(activity, activity.getString(R.string.newPasswordMismatch)).show()
            repeatInput.setText("")
            repeatInput.requestFocus()
            return true
        }
        MyPrefMgr.setPrivateScrollRestoreTabsPinHash(pin.hashCode())
        UiUtils.hideKeyboard(activity)
        panel.dismiss(false)
        ToastUtils.makeCheckToastRes(activity, R.string.newPasswordSetSuccessfully).show()
        // Nothing is saved without a PIN (TabManager.requestSave), so the tabs are saved now.
        tabManager?.requestSave()
        return true
    }
}
