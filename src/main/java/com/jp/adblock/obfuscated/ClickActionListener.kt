package com.jp.adblock.obfuscated

import android.view.View
import com.oh.bro.activity.MainActivity

/**
 * The delete-all button of the downloads list's confirm panel (kind 2, from a long press on the
 * list): every download leaves the list and the download service, the saved files stay, and the
 * panel closes (like DownloadContextListener does for one download).
 */
class ClickActionListener(
    @JvmField val adapter: DownloadListAdapter,
    @JvmField val activity: MainActivity,
    @JvmField val menu: View,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A copy, because removing a download changes the adapter's list.
        for (item in ArrayList(adapter.allItems)) {
            adapter.removeItem(item as DownloadInfo, false)
        }
        OverlayPanel.dismissAll(activity)
    }
}
