/*
 * Runs one of many small deferred actions, chosen by kind when invoke is called, each pairing a
 * receiver with a payload fixed at construction. Both objects are cast to the types that kind
 * expects, so a mismatched pair fails with ClassCastException only at invocation. Most kinds
 * return Unit; kind 4 returns the filtered event list, kinds 11 and 12 a Boolean, and kind 13 an
 * OutputStream. Kinds cover tab and consumer callbacks, event upload steps, a viewer panel, OkHttp
 * HTTP/2 listener callbacks, scroll checks, file export and tab style changes.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.recyclerView.NoItemsRecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;

public final class MultiTask implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public MultiTask(int kind, Object receiver, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Any kind not listed below, including out-of-range values, closes the payload tab.
            default:
                ((TabMenuHost) this.receiver).tabManager.closeTab((TabState) this.payload, false, true);
                return Unit.INSTANCE;
            // Kinds 0 and 1 do the same thing: hand the payload to a plain Consumer.
            case 0:

                ((Consumer) this.receiver).accept(this.payload);
                return Unit.INSTANCE;
            case 1:

                ((Consumer) this.receiver).accept(this.payload);
                return Unit.INSTANCE;
            case 2:

                ((TabStateConsumer) this.receiver).accept((CancelGuard) this.payload);
                return Unit.INSTANCE;
            case 3:

                ((TaskConsumer) this.receiver).accept((Bundle) this.payload);
                return Unit.INSTANCE;
            case 4:
                EventUploader uploaderClient = (EventUploader) this.receiver;
                List events = (List) this.payload;
                UploadJob uploadJob = (UploadJob) uploaderClient.job;
                uploadJob.getClass();
                // The job's store filters the events, and the copy is both saved on the job and
                // returned to the caller.
                ArrayList arrayList = CollectionUtils.toArrayList(uploadJob.store.filter(events));
                uploadJob.setEvents(arrayList);
                return arrayList;
            case 5:
                EventUploader uploaderClient2 = (EventUploader) this.receiver;
                Pending pending = (Pending) this.payload;
                ((Handler) uploaderClient2.handler).post(new DelayedShow(pending, ((UploadJob) uploaderClient2.job).commit(true), 0));
                return Unit.INSTANCE;
            case 6:
                EventUploader uploaderClient3 = (EventUploader) this.receiver;
                ValueConsumer eventConsumer = (ValueConsumer) this.payload;
                ((Handler) uploaderClient3.handler).post(new DelayedDispatch(eventConsumer, ((UploadJob) uploaderClient3.job).store.pending(), 0));
                return Unit.INSTANCE;
            case 7:
                ViewerPanel pdfViewer = (ViewerPanel) this.receiver;
                PdfView render = (PdfView) this.payload;
                // The progress view is hidden (8 is View.GONE) on every API level, but the loader
                // is kept and the close button shown (0 is View.VISIBLE) only from API 35.
                pdfViewer.progressView.setVisibility(8);
                if (Build.VERSION.SDK_INT >= 35) {
                    pdfViewer.pageLoader = render;
                    pdfViewer.closeButton.setVisibility(0);
                }
                return Unit.INSTANCE;
            case 8:
                Http2Connection connection = (Http2Connection) this.receiver;
                Http2Stream taskSink = (Http2Stream) this.payload;

                // A listener IOException is logged at info level under the OkHttp tag, then the
                // stream is reset with PROTOCOL_ERROR. A failure while closing is dropped so the
                // task still returns Unit.
                try {

                    connection.getListener$okhttp().onStream(taskSink);
                } catch (final IOException e) {
                    Platform companion = Platform.Companion.get();
                    Platform companion8 = Platform.Companion.get();
                    String peerName = connection.getConnectionName$okhttp();
                    String concat = "Http2Connection.Listener failure for " + peerName;
                    companion8.getClass();
                    Log.i("OkHttp", concat, e);
                    try {
                        ErrorCode rst = ErrorCode.PROTOCOL_ERROR;
                        taskSink.close(rst, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            case 9: {
                // The reader's SETTINGS handling: merges the peer's settings into the connection,
                // moves every open stream's send window by the change and acknowledges the frame.
                Http2Connection.ReaderRunnable settingsTask = (Http2Connection.ReaderRunnable) this.receiver;
                Settings desiredSettings = (Settings) this.payload;
                settingsTask.applyAndAckSettings(false, desiredSettings);
                return Unit.INSTANCE;
            }
            case 10: {
                Http2Connection connection3 = (Http2Connection) this.receiver;
                ObjectRef settings4 = (ObjectRef) this.payload;

                // The settings are read from the ObjectRef when this runs, so the listener sees
                // whatever was last stored in element, not the value at construction.
                connection3.getListener$okhttp().onSettings(connection3, (Settings) settings4.element);
                return Unit.INSTANCE;
            }
            case 11:
                // True only when the shared flag in slot 0 is set and the list cannot scroll
                // further up, that is, it sits at its top; otherwise false.
                if (((boolean[]) this.receiver)[0]) {
                    View rv = (NoItemsRecyclerView) this.payload;
                    if (!rv.canScrollVertically(-1)) {
                        return true;
                    }
                }
                return false;
            case 12:
                // Same top-of-list test as kind 11, using a BooleanHolder flag and the panel's
                // recycler.
                if (((BooleanHolder) this.receiver).value) {
                    if (!((BookmarksHistoryPanel) this.payload).recycler.canScrollVertically(-1)) {
                        return true;
                    }
                }
                return false;
            case 13:
                FileExporter exporter = (FileExporter) this.receiver;
                Uri uri = (Uri) this.payload;
                // The stream is returned open; the caller owns it and must close it.
                OutputStream newStream = AppHelpers.openOutputStream2(exporter.context, uri);

                return newStream;
            case 14:
                // The download library's start-up of its handler (kind 14): nothing here builds it.
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 15: {
                LayoutMode2 style = (LayoutMode2) this.receiver;
                TabMenuHost panel = (TabMenuHost) this.payload;
                // Only rebuild the switcher when the chosen style actually changes
                if (style != panel.themeState) {
                    MyPrefMgr.setTabStyle(style.key);
                    // The current tab is captured before the layout managers are rebuilt so
                    // reloadForTab can bring the switcher back to it. themeState is read back
                    // through getDefaultTabStyle after the preference is saved.
                    TabState current = panel.tabManager.currentTab();
                    panel.themeState = DownloadNotifier.getDefaultTabStyle();
                    panel.tabListController.updateLayoutManager();
                    panel.folderListController.updateLayoutManager();
                    panel.reloadForTab(current);
                }
                return Unit.INSTANCE;
            }
            case 16:
                ((TabMenuHost) this.receiver).tabManager.closeTabs((ArrayList) this.payload);
                return Unit.INSTANCE;
        }
    }
}
