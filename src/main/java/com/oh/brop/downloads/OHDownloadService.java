/*
 * Runs downloads as a foreground service that forwards intent actions to the shared
 * DownloadManager and mirrors each download's state in its own notification. onStartCommand
 * dispatches action strings to start, pause, remove, resume or retry, or exit. The listener built
 * in onCreate sends most manager callbacks through updateNotificationForDownload, which picks a
 * notification per download id. Outside the progress states it asks the manager whether anything
 * is still active, and stops the service if nothing is. After a successful enqueue, an observer
 * removes the oldest entry whenever the list holds 100 or more.
 */
package com.oh.brop.downloads;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.jp.adblock.obfuscated.DownloadExtras;
import com.jp.adblock.obfuscated.DownloadExtrasBuilder;
import com.jp.adblock.obfuscated.DownloadError;
import com.jp.adblock.obfuscated.DownloadItem;
import com.jp.adblock.obfuscated.DownloadListener;
import com.jp.adblock.obfuscated.DownloadManager;
import com.jp.adblock.obfuscated.DownloadRequest;
import com.jp.adblock.obfuscated.DownloadResponse;
import com.jp.adblock.obfuscated.DownloadStatus;
import com.jp.adblock.obfuscated.FileConflictPolicy;
import com.jp.adblock.obfuscated.FileDeleter;
import com.jp.adblock.obfuscated.FileUtils;
import com.jp.adblock.obfuscated.NotificationChannels;
import com.jp.adblock.obfuscated.NotificationCompat;
import com.jp.adblock.obfuscated.NotificationHelper;
import com.jp.adblock.obfuscated.ToastUtils;
import com.oh.brop.R;
import com.oh.brop.activity.MainActivity;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OHDownloadService extends Service {

    /**
     * Shared manager instance taken in onCreate; every action handler, the listener and the list
     * trim go through it.
     */
    private DownloadManager downloadManager;
    private DownloadListener downloadListener;
    /**
     * Set on the first call to observeDownloadList so that observeAll is registered at most once
     * per service instance.
     */
    private boolean observingDownloadList;

    /**
     * The context must be this service, since the completed, paused or failed, and default
     * branches cast it to OHDownloadService to call updateServiceState. File name and resume
     * support come from the extras stored by startNewDownload, with defaults when absent.
     */
    private static void updateNotificationForDownload(Context context, DownloadItem downloadItem) {
        DownloadExtras extras = downloadItem.getExtras();
        final boolean supportsResume = extras.getBoolean("KEY_DOWNLOAD_SUPPORTS_RESUME", false);
        final String fileName = extras.getString("KEY_DOWNLOAD_FILE_NAME", "");
        final int downloadId = downloadItem.getId();
        DownloadStatus status = downloadItem.getStatus();
        switch (status) {
            case QUEUED:
            case ADDED:
            case DOWNLOADING:
                final Intent pauseIntent = new Intent(context, OHDownloadService.class).setAction("KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD").putExtra("KEY_DOWNLOAD_ID", downloadId);
                // Using the download id as the request code gives each download its own
                // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the same download's
                // notification is rebuilt.
                final PendingIntent pausePendingIntent = PendingIntent.getService(context, downloadId, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                long speed = downloadItem.getSpeed();
                // The bar shows the percent only while bytes are flowing and the percent is known.
                // Speed 0 or percent -1 shows 0.
                NotificationHelper.showProgressNotification(context, downloadId, fileName, buildStatusText(context, downloadItem), speed > 0 && downloadItem.getPercent() > -1 ? downloadItem.getPercent() : 0, supportsResume, pausePendingIntent);
                break;
            case COMPLETED:
                // Text is the formatted total size, three spaces, then the localized completed
                // label.
                NotificationHelper.showCompletedNotification(context, downloadId, fileName, FileUtils.formatSize(context, downloadItem.getTotalSize()).concat("   " + context.getString(R.string.completed)), downloadItem.getSavePath());
                FileUtils.addToDownloads(context, fileName, downloadItem.getSavePath());
                ((OHDownloadService) context).updateServiceState();
                break;
            case PAUSED:
            case FAILED:
                final Intent resumeIntent = new Intent(context, OHDownloadService.class).setAction("KEY_ACTION_RESUME_OR_RETRY").putExtra("KEY_DOWNLOAD_ID", downloadId);
                final PendingIntent resumePendingIntent = PendingIntent.getService(context, downloadId, resumeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showPausedNotification(context, downloadId, fileName, buildStatusText(context, downloadItem), supportsResume, resumePendingIntent);
                // A failed download also shows its URI as a toast, on top of the paused-style
                // notification.
                if (downloadItem.getStatus() == DownloadStatus.FAILED) ToastUtils.show(context, downloadItem.getUri().toString());
                ((OHDownloadService) context).updateServiceState();
                break;
            // Any other status removes the download's notification and rechecks whether the
            // service is still needed.
            default:
                NotificationHelper.cancelNotification(context, downloadId);
                ((OHDownloadService) context).updateServiceState();
                break;
        }
    }

    /**
     * Package-level entry point; the listener in onCreate routes its callbacks through here.
     */
    static void notifyDownloadChanged(Context context, DownloadItem downloadItem) {
        updateNotificationForDownload(context, downloadItem);
    }

    private void observeDownloadList() {
        // Each successful enqueue reaches this, so the list is trimmed whenever the manager
        // reports it. The observer is registered only once per service instance.
        if (observingDownloadList) return;
        observingDownloadList = true;
        downloadManager.observeAll(this::removeOldestDownload);
    }

    /**
     * Fields are joined as elapsed, percent, downloaded, total, speed, failed label. For example,
     * elapsed 3,725,000 ms and 42% yield "01:02:05 (42%) ..." followed by the sizes. Unknown
     * values become empty pieces.
     */
    public static String buildStatusText(Context context, DownloadItem downloadItem) {
        final long ETA = downloadItem.getElapsedTime();
        final long speed = downloadItem.getSpeed();
        final int percent = downloadItem.getPercent();
        String progressPercent = percent > -1 ? "(" + percent + "%)" : "";
        String downloaded = FileUtils.formatSize(context, downloadItem.getDownloadedSize());
        String size = downloadItem.getTotalSize() > 0 ? "/" + FileUtils.formatSize(context, downloadItem.getTotalSize()) : "";
        String speedText = speed > 0 ? "(" + FileUtils.formatSize(context, speed) + "/s)" : "";
        String ETAformatted = ETA > 0 ? formatDuration(ETA) : "";
        // Empty pieces still get their separating spaces, so the result can contain runs of blanks
        // or leading spaces.
        String isFailed = downloadItem.getStatus() == DownloadStatus.FAILED ? context.getString(R.string.failed) : "", result = ETAformatted + " " + progressPercent + " " + downloaded + " " + size + " " + speedText + " " + isFailed;
        return result;
    }

    /**
     * Hours are not wrapped at 24: 90,000,000 ms gives 25:00:00 and 3,725,000 ms gives 01:02:05.
     * Negative input returns an empty string.
     */
    public static String formatDuration(long millis){
        try {
            if(millis < 0) return "";
            Locale locale = Locale.getDefault();
            Object[] params = { TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)};
            return String.format(locale, "%02d:%02d:%02d", params);
        } catch (Exception e) {
            return "";
        }
    }

    // Keeps the list below 100 entries by dropping the oldest download and its file.
    private void removeOldestDownload(List<DownloadItem> downloadItems) {
        // With fewer than 100 items nothing happens. At 100 or more, exactly one item is removed
        // per call.
        if (downloadItems.size() < 100) return;
        DownloadItem oldestDownload = downloadItems.get(0);
        for (DownloadItem downloadItem : downloadItems) {
            Date currentOldest = new Date(oldestDownload.getCreatedTime());
            // Only a strictly earlier creation time replaces the candidate, so ties keep the first
            // in list order. For times 5, 3, 8 the item created at 3 is chosen.
            if (currentOldest.after(new Date(downloadItem.getCreatedTime()))) {
                oldestDownload = downloadItem;
            }
        }
        // The saved file is deleted first, then the entry is removed from the manager.
        FileDeleter.deleteFile(this, oldestDownload.getSavePath());
        downloadManager.remove(oldestDownload.getId());
    }

    /**
     * Callback for stopAll success: the service stops once downloads are halted.
     */
    private void onDownloadsStopped(List<DownloadItem> items) { stopSelf(); }

    /**
     * stopAll failure also stops the service, so exiting never leaves it running because of an
     * error.
     */
    private void onDownloadError(DownloadError error) { stopSelf(); }

    /**
     * A paused item is resumed; an item in any other status is stopped. A null item does nothing.
     */
    private void toggleDownload(int downloadId, DownloadItem downloadItem) {
        if (downloadItem != null) {
            if (downloadItem.getStatus() == DownloadStatus.PAUSED) {
                downloadManager.resume(downloadId);
            } else {
                downloadManager.stop(downloadId);
            }
        }
    }

    private void resumeDownload(int downloadId, DownloadItem downloadItem) {
        if (downloadItem != null) {
            // The async resume reports the item back. If it is still paused, toggleDownload
            // resumes it directly.
            downloadManager.resumeAsync(downloadId, true, (downloadItem2) -> {
                DownloadItem resumedItem = (DownloadItem) downloadItem2;
                if (resumedItem != null && resumedItem.getStatus() == DownloadStatus.PAUSED) toggleDownload(downloadId, resumedItem);
            }, null);
        }
    }

    /**
     * Success callback of enqueue; this is the only place the list observer is installed.
     */
    private void onDownloadStarted(DownloadRequest request) {
        observeDownloadList();
    }

    private void showDownloadError(DownloadError error) { ToastUtils.show(getBaseContext(), error.toString()); }

    /**
     * Callback for queryActive; the Boolean is unboxed, then the service stops when false.
     */
    private void stopIfNotActive(Boolean isActive) { if (!isActive) stopSelf(); }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = DownloadManager.SHARED.get();
        downloadListener = new DownloadListener() {
            @Override public void onError(DownloadItem download, DownloadError error, Throwable throwable) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onProgress(DownloadItem download, long eta, long speed) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onQueued(DownloadItem download, boolean waitingOnNetwork) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onAdded(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onCompleted(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onPaused(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onResumed(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onCancelled(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onRemoved(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onDeleted(DownloadItem download) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            // Response and waiting-on-network callbacks are left empty, so they do not change the
            // notification.
            @Override public void onDownloadResponse(DownloadItem download, DownloadResponse response, int total) { }
            @Override public void onStarted(DownloadItem download, List parts, int total) {
                notifyDownloadChanged(OHDownloadService.this, download);
            }
            @Override public void onWaitingNetwork(DownloadItem download) { }
        };
        downloadManager.addListener(downloadListener);
        // Tapping the service notification opens MainActivity on the downloads list. Its exit
        // action sends the exit action back to this service.
        Intent showDownloadsIntent = new Intent(this, MainActivity.class).setAction("KEY_ACTION_SHOW_DOWNLOADS_LIST");
        final PendingIntent cancelPendingIntent = PendingIntent.getActivity(this, 0, showDownloadsIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent closePendingIntent = PendingIntent.getService(this, 0, new Intent(this, OHDownloadService.class).setAction("KEY_ACTION_EXIT_DOWNLOAD_SERVICE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification = new NotificationCompat.Builder(this, NotificationChannels.Channels.getDownloadChannelId(this))
                .setContentTitle(getString(R.string.downloadManager))
                .setSmallIcon(R.drawable.ic_ohp_notification)
                .setContentIntent(cancelPendingIntent)
                .addAction(new NotificationCompat.Action(R.drawable.ic_close_snackview, getString(R.string.exit), closePendingIntent))
                .build();
        // From Q on, the foreground type declared in the manifest is passed along. Earlier
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(Integer.MAX_VALUE - 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(Integer.MAX_VALUE - 1, notification);
        }
    }

    @Override public void onDestroy() {
        // The listener is detached before the service goes away, so callbacks stop reaching it.
        downloadManager.removeListener(downloadListener);
        super.onDestroy();
    }

    private synchronized void pauseOrStopDownload(Intent intent) {
        // A missing id falls back to 0.
        final int downloadId = intent.getIntExtra("KEY_DOWNLOAD_ID", 0);
        downloadManager.pause(downloadId);
    }

    private synchronized void removeDownload(Intent intent) {
        final int downloadId = intent.getIntExtra("KEY_DOWNLOAD_ID", 0);
        downloadManager.remove(downloadId);
    }

    private void resumeOrRetryDownload(Intent intent) {
        final int downloadId = intent.getIntExtra("KEY_DOWNLOAD_ID", 0);
        // The manager retries first, then the item it returns goes through resumeDownload.
        downloadManager.retry(downloadId, (downloadItem) -> resumeDownload(downloadId, (DownloadItem) downloadItem));
    }

    private synchronized void startNewDownload(Intent intent) {
        final String url = intent.getStringExtra("KEY_DOWNLOAD_URL");
        // Uri.parse needs a non-null string, so the save-path extra must be present.
        final Uri folder = Uri.parse(intent.getStringExtra("KEY_DOWNLOAD_SAVE_PATH"));
        final boolean supportsResume = intent.getBooleanExtra("KEY_DOWNLOAD_SUPPORTS_RESUME", false);
        final String fileName = intent.getStringExtra("KEY_DOWNLOAD_FILE_NAME");
        final String cookies = intent.getStringExtra("KEY_DOWNLOAD_COOKIE");
        final String userAgent = intent.getStringExtra("KEY_DOWNLOAD_USER_AGENT");
        final DownloadRequest request = new DownloadRequest(url, folder);
        request.setFileConflictPolicy(FileConflictPolicy.UPDATE_ACCORDINGLY);
        request.setAllowRetry(true);
        final DownloadExtrasBuilder extrasBuilder = new DownloadExtrasBuilder();
        extrasBuilder.putBoolean("KEY_DOWNLOAD_SUPPORTS_RESUME", supportsResume);
        extrasBuilder.putString("KEY_DOWNLOAD_FILE_NAME", fileName);
        request.setExtras(extrasBuilder);
        // The Cookie header is added only when cookies are non-empty, while User-Agent is added
        // unconditionally.
        if (!TextUtils.isEmpty(cookies)) request.addHeader("Cookie", cookies);
        request.addHeader("User-Agent", userAgent);
        // On success the list observer is installed. On failure the error text is toasted.
        downloadManager.enqueue(request, (output) -> onDownloadStarted((DownloadRequest) output), (errorOutput) -> showDownloadError((DownloadError) errorOutput));
    }

    private void updateServiceState() {
        // The true argument is passed through to queryActive. The boolean it reports decides
        // whether the service stops.
        downloadManager.queryActive(true, (output) -> stopIfNotActive((Boolean) output));
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or null action is handed to the superclass without running any handler.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        final String intentAction = intent.getAction();
        if (intentAction == null) return super.onStartCommand(intent, flags, startId);
        // Unknown actions match no case, and the method still returns START_REDELIVER_INTENT.
        switch (intentAction) {
            case "KEY_ACTION_START_NEW_DOWNLOAD":
                startNewDownload(intent);
                break;
            case "KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD":
                pauseOrStopDownload(intent);
                break;
            case "KEY_ACTION_REMOVE_DOWNLOAD":
                removeDownload(intent);
                break;
            case "KEY_ACTION_RESUME_OR_RETRY":
                resumeOrRetryDownload(intent);
                break;
            case "KEY_ACTION_EXIT_DOWNLOAD_SERVICE":
                exitService();
                break;
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    public void exitService() {
        // Stops every download. Either outcome ends in stopSelf through the two callbacks.
        downloadManager.stopAll(this::onDownloadsStopped, this::onDownloadError);
    }
}
