package com.jp.adblock.obfuscated

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import com.oh.brop.R
import java.io.File

/**
 * Gets the path of the web archive a tab saved (WebView.saveWebArchive) and copies it to the
 * document the user picked (uri); the archive written next to the app's files is then deleted.
 * A null path (the save failed) or a failed copy shows an error toast.
 */
class ErrorCallbackLocale(
    @JvmField val context: Context,
    @JvmField val uri: Uri,
    @JvmField val tab: BrowserTab,
    @JvmField val url: String,
) : ValueCallback<String?> {
    override fun onReceiveValue(path: String?) {
        if (path == null) {
            ToastUtils.makeErrorToastText(context, context.getString(R.string.failed)).show()
            return
        }
        val archive = File(path)
        try {
            archive.inputStream().use { input ->
                val output = context.contentResolver.openOutputStream(uri, "wt") ?: throw java.io.IOException("No stream for $uri")
                output.use { input.copyTo(it) }
            }
            ToastUtils.makeCheckToastRes(context, R.string.saved).show()
        } catch (e: Exception) {
            ToastUtils.makeErrorToastText(context, e.toString()).show()
        } finally {
            archive.delete()
        }
    }
}
