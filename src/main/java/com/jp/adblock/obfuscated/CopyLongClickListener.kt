/*
 * Copies a fixed text to the clipboard on a long press and shows a check toast: mode 0 reports
 * that a title was copied, and every other mode reports that a URL was copied.
 */
package com.jp.adblock.obfuscated

import com.jp.commons.activity.MyActivityResult as BaseActivity
import android.app.Application
import android.content.Context
import android.view.View
import com.jp.commons.utils.MyClipboardUtils
import com.oh.brop.R

class CopyLongClickListener(
    val mode: Int,
    val context: Context,
    val text: String,
) : View.OnLongClickListener {

    /**
     * Every mode returns true, so the press is always consumed. Modes 0 and 1 cast the context to
     * BaseActivity before taking its application context, so they fail with a cast exception for
     * any other context. Other modes work with any context.
     */
    override fun onLongClick(v: View): Boolean = when (mode) {
        0 -> {
            MyClipboardUtils.copyToClipboard((context as BaseActivity).applicationContext as Application, text)
            ToastUtils.makeCheckToastRes(context, R.string.title_copied).show()
            true
        }
        1 -> {
            MyClipboardUtils.copyToClipboard((context as BaseActivity).applicationContext as Application, text)
            ToastUtils.makeCheckToastRes(context, R.string.url_copied).show()
            true
        }
        else -> {
            MyClipboardUtils.copyToClipboard(context.applicationContext as Application, text)
            ToastUtils.makeCheckToastRes(context, R.string.url_copied).show()
            true
        }
    }
}
