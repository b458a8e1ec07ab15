/*
 * Wraps the system clipboard for plain text, copying a string in and reading the first clip item
 * back out, with every exception turned into a false or null result.
 */
package com.jp.commons.utils

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager

@Suppress("unused")
object MyClipboardUtils {

    // With optional title
    @JvmStatic
    @JvmOverloads
    fun copyToClipboard(application: Application, string: String, clipLabel: String? = null): Boolean {

        try {
            // Without a label, the copied text itself serves as the clip label.
            getClipboard(application)?.setPrimaryClip(ClipData.newPlainText(clipLabel ?: string, string))
            return true

        } catch (e: Exception) { }

        return false
    }

    private fun getClipboard(application: Application): ClipboardManager? {
        return application.getSystemService(Application.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @JvmStatic
    fun getTextFromClipboard(application: Application): String? {
        try {
            // Only item 0 is read; an empty clip or an item without text yields null.
            return getClipboard(application)?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        } catch (e: Exception) { }

        return null
    }

}
