/*
 * Groups several unrelated callbacks and helpers into one class whose behaviour is chosen by the
 * kind given at construction. Kind 2 listens for download events and rebuilds that download's
 * notification through updateDownloadNotification. That method posts, replaces or cancels the
 * notification by download id and calls stopIfNoDownloads on the service in every branch except
 * the progress one. Kind 23 feeds media readers from an AssetFileDescriptor slice, kind 16 builds
 * a string model loader, kind 13 has its own toString, and other kinds take defaults. The static
 * helpers map preference keys, TLS names and numeric codes onto enum constants.
 */
package com.jp.adblock.obfuscated;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.util.pool.FactoryPools;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.downloads.OHDownloadService;
import com.oh.brop.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import np.NPFog;
import okhttp3.TlsVersion;
import kotlin.text.CharsKt;

public final class DownloadNotifier implements CreationExtras.Key, MenuBuilder.Callback, MediaInitializer, FactoryPools.Factory,
        ModelLoaderFactory, ItemChangeCallback, DownloadListener {

    public static volatile DownloadNotifier instance;
    /**
     * Chooses the branch in each multi-purpose method. The values tested here are 2, 5, 13, 16 and
     * 23, and any other value takes the default branch.
     */
    public final int kind;
    /** Kind 2: the OHDownloadService whose downloads this notifier shows. */
    public final Object extra;

    public DownloadNotifier(int kind) {
        this.kind = kind;
        this.extra = null;
    }

    public DownloadNotifier(int kind, Object extra) {
        this.kind = kind;
        this.extra = extra;
    }

    /** Kind 2: every download event updates that download's notification. */
    @Override
    public void onDownloadChanged(DownloadInfo download) {
        updateDownloadNotification((Context) extra, download);
    }

    /**
     * Posts one notification per download, using the download id as the notification id so each
     * call replaces the last one. By status ordinal: 4 hands off to RequestDbHelper; 3 and 6 post
     * a notification with a resume or retry action and no progress bar; 1, 2 and 9 post a progress
     * notification with a pause or stop action; any other ordinal cancels the notification. All
     * branches except the progress one cast context to OHDownloadService, so context must be that
     * service.
     */
    public static final void updateDownloadNotification(final Context context, final DownloadInfo download) {
        final DownloadExtras extras = download.extras;
        final String supportsResumeValue = (String) extras.values.get("KEY_DOWNLOAD_SUPPORTS_RESUME");
        // Resume support comes from a string extra. "true" in any letter case selects the pause
        // and resume icons and titles, while a missing or different value selects stop and retry.
        final boolean resumeSupported;
        if (supportsResumeValue != null) {
            resumeSupported = Boolean.parseBoolean(supportsResumeValue);
        } else {
            resumeSupported = false;
        }
        final String fileName = extras.getString("KEY_DOWNLOAD_FILE_NAME");
        final int downloadId = download.id;
        // Dispatch on the ordinal of the download status
        final int ordinal = download.status.ordinal();
        if (ordinal == 4) {
            RequestDbHelper.showDownloadNotification(context,
                    downloadId,
                    fileName,
                    DragCallback.formatSizeSummary(context, download),
                    IoUtils.toFileUri(download.file));
            ((OHDownloadService) context).stopIfNoDownloads();
            return;
        }
        if (ordinal == 3 || ordinal == 6) {
            // The request code is the download id, so each download keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the id extra on an existing one.
            final PendingIntent resumeOrRetryPendingIntent = PendingIntent.getService(context, downloadId,
                    new Intent(context, OHDownloadService.class)
                            .setAction("KEY_ACTION_RESUME_OR_RETRY")
                            .putExtra("KEY_DOWNLOAD_ID", downloadId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final String progressSizeText = DragCallback.buildProgressText(context, download);
            final NotificationBuilder notificationBuilder = new NotificationBuilder(context,
                    StringFormatter.getNotificationChannelId(context.getPackageName(), ".downloads"));
            notificationBuilder.notification.icon = R.drawable.ic_oh_notification;
            notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(fileName);
            notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(progressSizeText);
            // -1 equals NotificationCompat.PRIORITY_LOW.
            notificationBuilder.priority = -1;
            // 2 and 16 are the values of Notification.FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL, and
            // both are cleared here.
            notificationBuilder.setFlag(2, false);
            notificationBuilder.setFlag(16, false);
            // Request code 0 is shared by every download, so every notification opens the same
            // downloads-list intent.
            final PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                    new Intent(context.getApplicationContext(), MainActivity.class)
                            .setAction("KEY_ACTION_SHOW_DOWNLOADS_LIST"),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.contentIntent = contentIntent;
            final int resumeOrRetryIcon = resumeSupported
                    ? R.drawable.ic_download_resume
                    : R.drawable.ic_refresh_black_24dp;
            final String resumeOrRetryTitle = context.getString(resumeSupported
                    ? NPFog.d(2138512762)
                    : R.string.tryAgain);
            final NotificationCompat.Action action = new NotificationCompat.Action(resumeOrRetryIcon,
                    resumeOrRetryTitle,
                    resumeOrRetryPendingIntent);
            notificationBuilder.actions.add(action);
            new NotificationManagerWrapper(context).notify(downloadId, notificationBuilder.build());
            // The error toast appears only for FAILED. Any other status in this branch only
            // updates the notification.
            if (download.status == DownloadStatusCode.FAILED) {
                ObjectUtils.showToast(1,
                        context,
                        context.getString(CompatUtils.getDownloadErrorMessageRes(download.error)));
            }
            ((OHDownloadService) context).stopIfNoDownloads();
            return;
        }
        // Ordinals not handled above and outside 1, 2 and 9 remove the notification altogether.
        if (ordinal != 1 && ordinal != 2 && ordinal != 9) {
            new NotificationManagerWrapper(context).platformManager.cancel(null, downloadId);
            ((OHDownloadService) context).stopIfNoDownloads();
            return;
        }
        final PendingIntent pauseOrStopPendingIntent = PendingIntent.getService(context, downloadId,
                new Intent(context, OHDownloadService.class)
                        .setAction("KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD")
                        .putExtra("KEY_DOWNLOAD_ID", downloadId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final long downloadedSizeBytes = download.downloadedBytes;
        // Empty texts are dropped before joining with a middle dot. For example, a size text with
        // an empty remaining-time text gives just the size text, with no separator.
        final Iterable texts = Lists.of(new String[]{
                DragCallback.buildProgressText(context, download),
                DragCallback.formatRemainingTime(context, download)});
        final ArrayList nonEmptyTexts = new ArrayList<>();
        for (Object text : texts) {
            if (((String) text).length() > 0) {
                nonEmptyTexts.add(text);
            }
        }
        final String textCollected = CollectionUtils.joinToString(nonEmptyTexts, " \u00b7 ", null, null, null, 62);
        final String progressPercentText = DragCallback.formatPercent(download);
        final int progress;
        // The reported progress is used only after some bytes have arrived and when it is above
        // -1. Otherwise progress is 0, which later makes the bar indeterminate.
        if (downloadedSizeBytes > 0L && download.getProgress() > -1) {
            progress = download.getProgress();
        } else {
            progress = 0;
        }
        final NotificationBuilder notificationBuilder = new NotificationBuilder(context,
                StringFormatter.getNotificationChannelId(context.getPackageName(), ".downloads"));
        notificationBuilder.notification.icon = R.drawable.ic_oh_notification;
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(fileName);
        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(textCollected);
        notificationBuilder.subText = NotificationBuilder.limitCharSequenceLength(
                progressPercentText.length() == 0 ? null : progressPercentText);
        notificationBuilder.priority = -1;
        final PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                new Intent(context.getApplicationContext(), MainActivity.class)
                        .setAction("KEY_ACTION_SHOW_DOWNLOADS_LIST"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.contentIntent = contentIntent;
        // Auto-cancel is set only at exactly 100 percent.
        notificationBuilder.setFlag(16, progress == 100);
        final int pauseOrStopIcon = resumeSupported
                ? R.drawable.ic_download_pause
                : R.drawable.ic_cancel_black_24dp;
        final String pauseOrStopTitle = context.getString(resumeSupported
                ? NPFog.d(2138512898)
                : R.string.stop);
        final NotificationCompat.Action action = new NotificationCompat.Action(pauseOrStopIcon,
                pauseOrStopTitle,
                pauseOrStopPendingIntent);
        notificationBuilder.actions.add(action);
        // Below 100 the bar is determinate out of 100, so 45 shows 45 percent, and 0 gives an
        // indeterminate bar. At 100 or above, max and value 0 with indeterminate false remove the
        // bar.
        if (progress < 100) {
            final boolean indeterminate = progress == 0;
            notificationBuilder.progressMax = 100;
            notificationBuilder.progressValue = progress;
            notificationBuilder.progressIndeterminate = indeterminate;
        } else {
            notificationBuilder.progressMax = 0;
            notificationBuilder.progressValue = 0;
            notificationBuilder.progressIndeterminate = false;
        }
        new NotificationManagerWrapper(context).notify(downloadId, notificationBuilder.build());
    }

    /**
     * Searches LayoutMode2 entries linearly for a key equal to the stored tab style, reading
     * MyPrefMgr.getTabStyle again for each candidate. No match, including an empty entry list,
     * gives COVER_FLOW.
     */
    public static LayoutMode2 getDefaultTabStyle() {
        final EntryIterator iterator = new EntryIterator(0, LayoutMode2.entries);
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!((LayoutMode2) found).key.equals(MyPrefMgr.getTabStyle()));
        final LayoutMode2 style = (LayoutMode2) found;
        return style == null ? LayoutMode2.COVER_FLOW : style;
    }

    /**
     * Matching is case-sensitive, and a null name makes the String switch throw
     * NullPointerException. Any other name goes to throwIllegalArgumentMessage, and null is
     * returned only if that call returns.
     */
    public static TlsVersion parseTlsVersion(final String tlsVersionString) {
        switch (tlsVersionString) {
            case "TLSv1.2":
                return TlsVersion.TLS_1_2;
            case "TLSv1.3":
                return TlsVersion.TLS_1_3;
            case "TLSv1.1":
                return TlsVersion.TLS_1_1;
            case "TLSv1":
                return TlsVersion.TLS_1_0;
            case "SSLv3":
                return TlsVersion.SSL_3_0;
            default:
                break;
        }
        CollectionFactory.throwIllegalArgumentMessage("Unexpected TLS version: ".concat(tlsVersionString));
        return null;
    }

    /**
     * "-" gives null, whereas a name that matches no engine key gives defaultEngine. The first
     * engine with an equal key wins.
     */
    public static SearchEngine2 findByName(String nullableName, SearchEngine2 defaultEngine) {
        if (ObjectUtils.areEqual(nullableName, "-")) return null;
        final EntryIterator iterator = new EntryIterator(0, SearchEngine2.entries);
        Object found = null;
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            if (((SearchEngine2) candidate).key.equals(nullableName)) {
                found = candidate;
                break;
            }
        }
        final SearchEngine2 engine = (SearchEngine2) found;
        if (engine == null) {
            return defaultEngine;
        }
        return engine;
    }

    private final void handleMenuOpened(MenuBuilder menu) {}

    private final void handleMenuClosed(MenuBuilder menu) {}

    /**
     * Maps stored codes 0 to 9 onto statuses, so 6 gives FAILED. Any code outside that range falls
     * back to NONE, the same as 0.
     */
    public static DownloadStatusCode fromStatusCode(final int statusCode) {
        final DownloadStatusCode none = DownloadStatusCode.NONE;
        switch (statusCode) {
            case 0:
                return none;
            case 1:
                return DownloadStatusCode.QUEUED;
            case 2:
                return DownloadStatusCode.DOWNLOADING;
            case 3:
                return DownloadStatusCode.PAUSED;
            case 4:
                return DownloadStatusCode.COMPLETED;
            case 5:
                return DownloadStatusCode.CANCELLED;
            case 6:
                return DownloadStatusCode.FAILED;
            case 7:
                return DownloadStatusCode.REMOVED;
            case 8:
                return DownloadStatusCode.DELETED;
            case 9:
                return DownloadStatusCode.ADDED;
            default:
                return none;
        }
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
        // Kind 23 reads only the descriptor's slice, from its start offset for its length. Other
        // kinds read the whole ParcelFileDescriptor, and a source of the wrong type fails with
        // ClassCastException.
        switch (kind) {
            case 23: {
                final AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
                retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                return;
            }
            default:
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object source) throws IOException {
        // Uses the same source split as initializeRetriever. An IOException from setDataSource is
        // passed to the caller.
        switch (kind) {
            case 23: {
                final AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
                extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                return;
            }
            default:
                extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public void teardown() {}

    @Override
    public Object create() {
        // Kind 2 creates pool entries. Every other kind creates a fresh SHA-256 digest wrapper and
        // rethrows a missing algorithm as an unchecked exception.
        switch (kind) {
            case 2:
                return new PoolEntry();
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public void onItemChanged(int position, Object item) {}

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 16 handles strings by delegating to the registry's Uri-to-stream loader. Other
        // kinds wrap the GlideUrl-to-stream loader.
        switch (kind) {
            case 16:
                return new StringLoader(registry.build(Uri.class, InputStream.class));
            default:
                return new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        int currentKind = this.kind;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false for every kind, so the item is reported as not handled.
        switch (kind) {
            case 5:
                return false;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 13 prints the hash in lowercase hex: hash 255 gives "CreationExtras.Key@ff<",
            // then the simple name from KotlinClasses.of(Bundle.class), then ">".
            case 13: {
                final int hashCode = hashCode();
                CharsKt.checkRadix(16);
                final String hex = Integer.toString(hashCode, 16);
                return "CreationExtras.Key@" + hex + "<" + KotlinClasses.of(Bundle.class).getSimpleName() + ">";
            }
            default:
                return super.toString();
        }
    }
}
