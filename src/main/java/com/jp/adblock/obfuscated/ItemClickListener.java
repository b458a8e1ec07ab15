package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.downloads.OHDownloadService;

/**
 * Clicks on a row of the downloads list, chosen by kind. 0 (the row): a completed file opens.
 * 1 (the row's menu view): the download's options open. 2 (the action button): a running download
 * is paused (or stopped), any other unfinished one is resumed (or retried) by the download
 * service; the button stays disabled until the download's state changes.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadViewHolder holder;
    public final int kind;

    public ItemClickListener(DownloadListAdapter adapter, DownloadViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= adapter.filteredItems.size()) {
            return;
        }
        DownloadInfo download = (DownloadInfo) adapter.filteredItems.get(position);
        MainActivity activity = adapter.activity;
        switch (kind) {
            case 0:
                if (download.status == DownloadStatusCode.COMPLETED) {
                    RequestDbHelper.openUriExternally(activity, IoUtils.toUri(download.file));
                }
                return;
            case 1: {
                SpannableString title = new SpannableString(download.extras.getString("KEY_DOWNLOAD_FILE_NAME"));
                new ContextActionCallback(adapter, download, title, activity, 0).onPositionChanged(-2);
                return;
            }
            case 2: {
                boolean running = download.status == DownloadStatusCode.DOWNLOADING
                        || download.status == DownloadStatusCode.QUEUED || download.status == DownloadStatusCode.ADDED;
                String action = running ? "KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD" : "KEY_ACTION_RESUME_OR_RETRY";
                adapter.statusByDownloadId.put(download.id, download.status);
                adapter.notifyItemChanged(position, "no_anim");
                activity.startForegroundService(new Intent(activity, OHDownloadService.class).setAction(action)
                        .putExtra("KEY_DOWNLOAD_ID", download.id));
                return;
            }
            default:
                throw new IllegalStateException("ItemClickListener kind " + kind);
        }
    }
}
