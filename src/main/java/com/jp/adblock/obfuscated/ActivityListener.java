/*
 * Connects a DownloadHandler, whose context must be a MainActivity, to two callbacks. accept
 * passes a DownloadInfo to the activity's downloads list through onDownloadAdded. onReady opens a
 * BookmarksHistoryPanel on the downloads section.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

public final class ActivityListener implements ValueConsumer, ReadyCallback {
    public final int kind;
    public final DownloadHandler activityHolder;

    public ActivityListener(DownloadHandler activityHolder, int i) {
        this.kind = i;
        this.activityHolder = activityHolder;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        DownloadHandler activityHolder = this.activityHolder;
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        // Every kind reaches onDownloadAdded; obj must be a DownloadInfo and the context a
        // MainActivity, or the casts throw ClassCastException.
        switch (i) {
            case 0:
                ((MainActivity) activityHolder.context).urlLoader.downloads.onDownloadAdded(downloadInfo);
                break;
            default:
                ((MainActivity) activityHolder.context).urlLoader.downloads.onDownloadAdded(downloadInfo);
                break;
        }
    }

    @Override
    public void onReady() {
        new BookmarksHistoryPanel((MainActivity) this.activityHolder.context, "DOWNLOADS");
    }
}
