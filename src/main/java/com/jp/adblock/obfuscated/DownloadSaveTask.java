/*
 * Runnable that saves a download to a document Uri in one of two ways, picked by which constructor
 * built it. Mode 0 decodes a data URL, writes its bytes and registers a completed download with
 * the shared fetch instance; mode 1 opens the stream and queues it under a fresh UUID in
 * BlobDownloadBridge. Both read the DownloadHandler's context, and mode 1 casts it to MainActivity
 * to post work to the UI thread.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;

import com.oh.bro.activity.MainActivity;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import np.NPFog;

public final class DownloadSaveTask implements Runnable {
    public final String fileName;
    public final DownloadHandler host;
    public final int mode;
    public final Uri uri;
    public final String url;

    /**
     * Parameter order with the URL before the Uri selects mode 0; the other constructor takes the
     * Uri first and selects mode 1.
     */
    public DownloadSaveTask(DownloadHandler downloadHandler, String str, Uri uri, String str2) {
        this.mode = 0;
        this.host = downloadHandler;
        this.url = str;
        this.uri = uri;
        this.fileName = str2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.fileName;
        String str2 = this.url;
        Uri uri = this.uri;
        DownloadHandler downloadHandler = this.host;
        Context context = downloadHandler.context;
        switch (i) {
            case 0:
                // writes the bytes of a data URL and registers the result as a finished download
                try {
                    // A null parse result is turned into an IOException so the shared catch below
                    // handles it.
                    EntryMapper.DataUrl v = EntryMapper.parseDataUrl(str2);
                    if (v == null) {
                        throw new IOException("Malformed data URL");
                    }
                    byte[] bArr = (byte[]) v.data;
                    OutputStream openOutputStream2 = AppHelpers.openOutputStream2(context, uri);
                    try {
                        openOutputStream2.write(bArr);
                        openOutputStream2.flush();
                    } catch (Throwable th) {
                        // Closes the stream and keeps any close error as suppressed before
                        // rethrowing, the same steps try-with-resources performs.
                        if (openOutputStream2 != null) {
                            try {
                                openOutputStream2.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    openOutputStream2.close();
                    long length = bArr.length;
                    CompletedDownload downloadRequest = new CompletedDownload();
                    // The record stores an empty url and the Uri string as its file; its size is
                    // the decoded byte count, not the data URL's length.
                    downloadRequest.url = "";
                    downloadRequest.file = uri.toString();
                    downloadRequest.created = System.currentTimeMillis();
                    downloadRequest.fileByteSize = length;
                    MetadataBuilder extras = new MetadataBuilder(0);
                    extras.values.put("KEY_DOWNLOAD_FILE_NAME", str);
                    downloadRequest.extras = extras.values;
                    FetchInstanceHolder.getInstance().addCompletedDownload(downloadRequest, true, new ActivityListener(downloadHandler, 0));
                } catch (Exception unused) {
                    // Any failure, including an error from the write, deletes the partly written
                    // document and shows an error toast.
                    AppHelpers.deleteDocumentQuietly(context, uri);
                    CommonUtils.showToast(1, context, context.getString(NPFog.d(2138512713)));
                }
                return;
            default:
                // hands the output stream to the pending blob download queue
                OutputStream openOutputStream22;
                try {
                    openOutputStream22 = AppHelpers.openOutputStream2(context, uri);
                    // A null stream is converted to an exception so it reaches the same failure
                    // path, which posts a DispatchRunnable to the UI thread and returns without
                    // queueing.
                    if (openOutputStream22 == null) {
                        throw new IOException("openOutputStream() returned null for " + uri);
                    }
                } catch (Exception unused2) {
                    ((MainActivity) context).runOnUiThread(new DispatchRunnable(18, downloadHandler));
                    return;
                }
                BrowserTab browserTab = downloadHandler.tab;
                CallbackWrapper callbackWrapper = new CallbackWrapper(downloadHandler, uri, str2);
                TaskConsumer taskConsumer = new TaskConsumer(1, downloadHandler, uri);
                BlobDownloadBridge pendingIntentQueue = BlobDownloadBridge.INSTANCE;
                String uuid = UUID.randomUUID().toString();
                // The entry under the random UUID holds a buffered stream, the tab, a
                // CallbackWrapper with the Uri and URL, and a TaskConsumer for the Uri.
                BlobDownloadBridge.pending.put(uuid, new BlobDownload(new BufferedOutputStream(openOutputStream22), browserTab, callbackWrapper, taskConsumer));
                // compareAndSet lets only the first caller that flips started from false launch
                // the QueueCleanupTask; later downloads just add entries before the UI callback
                // gets the file name and UUID.
                if (BlobDownloadBridge.started.compareAndSet(false, true)) {
                    CoroutineHelpers.launch(BackgroundScope.scope, BackgroundScope.context, new QueueCleanupTask(2, null), 2);
                }
                ((MainActivity) context).runOnUiThread(new CallbackWrapper(downloadHandler, str, uuid, 9));
                return;
        }
    }

    public DownloadSaveTask(DownloadHandler downloadHandler, Uri uri, String str, String str2) {
        this.mode = 1;
        this.host = downloadHandler;
        this.uri = uri;
        this.url = str;
        this.fileName = str2;
    }
}
