/*
 * Runs one of three background file and tab jobs when handed a Completion, with the job chosen by
 * the mode fixed at construction and its three inputs held in untyped fields. accept routes to
 * execute0, which writes a Bitmap as PNG to a content Uri, to execute1, which copies a local file
 * to a Uri and then deletes the file, or to execute2, which assembles task objects around a tab
 * and launches them on AppTaskHub's scope. The first two report through the Completion themselves,
 * while the third passes the Completion on to the objects it launches.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.oh.bro.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FileActionConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 and 1 pick their own jobs, and every other value falls
     * through to execute2.
     */
    public final int mode;

    /**
     * The three argument fields hold different types per mode and are cast back inside each
     * execute method, so a mismatch between mode and arguments shows up only as a
     * ClassCastException when accept runs.
     */
    public final Object firstArg;

    public final Object thirdArg;

    public final Object secondArg;

    // -------------------------------------------------------------------------
    // Constructor — mode 1: save from file path to Uri
    // -------------------------------------------------------------------------
    public FileActionConsumer(final Uri uri, final BrowserTab browserTab, final String filePath) {
        // The parameter order here differs from the field order: the Uri goes into secondArg and
        // the path into thirdArg, which is where execute1 reads them from.
        this.mode = 1;
        this.firstArg = browserTab;
        this.thirdArg = filePath;
        this.secondArg = uri;
    }

    // -------------------------------------------------------------------------
    // Constructor — mode 0 takes (Context, Uri, Bitmap),
    // mode 2 takes (TabManager, MainActivity, TabState)
    // -------------------------------------------------------------------------
    public FileActionConsumer(final Object first, final Object second, final Object third, final int mode) {
        // The caller must supply arguments in the order the chosen mode casts them, for example
        // (Context, Uri, Bitmap) for mode 0.
        this.mode = mode;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    // -------------------------------------------------------------------------
    // Consumer<Completion> — dispatcher
    // -------------------------------------------------------------------------
    @Override
    public final void accept(final Object completionObj) {
        // The argument is cast to Completion in every branch, so passing any other type throws
        // before any work starts.
        switch (this.mode) {
            case 0:
                this.execute0((Completion) completionObj);
                break;
            case 1:
                this.execute1((Completion) completionObj);
                break;
            default:
                this.execute2((Completion) completionObj);
                break;
        }
    }

    // -------------------------------------------------------------------------
    // mode 0 — save bitmap as PNG to Uri
    // -------------------------------------------------------------------------
    private void execute0(final Completion completion) {
        final Context context = (Context) this.firstArg;
        final Uri uri = (Uri) this.secondArg;
        final Bitmap bitmap = (Bitmap) this.thirdArg;
        ParcelFileDescriptor pfd = null;
        OutputStream os = null;
        try {
            // "wt" opens for writing and truncates, so a longer existing file at the Uri is not
            // left with stale trailing bytes.
            pfd = context.getContentResolver().openFileDescriptor(uri, "wt");
            os = new FileOutputStream(pfd.getFileDescriptor());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        } catch (final Exception exception) {
            // A null descriptor or a compress or flush error lands here and is reported through
            // fail.
            completion.fail(exception);
        } finally {
            HttpUtils.closeQuietly(pfd, os);
        }
        // finish runs after fail too, so on error the Completion receives fail and then finish.
        completion.finish();
    }

    // -------------------------------------------------------------------------
    // mode 1 — copy file from path to Uri, then delete the file
    // -------------------------------------------------------------------------
    private void execute1(final Completion completion) {
        final BrowserTab browserTab = (BrowserTab) this.firstArg;
        final String filePath = (String) this.thirdArg;
        final Uri uri = (Uri) this.secondArg;
        // Checks browserTab before its getContext call.
        Objects.requireNonNull(browserTab);
        final File file = new File(filePath);
        final Context context = browserTab.getContext();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The input is opened first, so a missing source file fails before anything is opened
            // at the Uri.
            outputStream = AppHelpers.openOutputStream2(context, uri);
            // Copies in 1024-byte chunks until read returns -1, so a 2500-byte file takes writes
            // of 1024, 1024 and 452 bytes.
            final byte[] buffer = new byte[1024];
            while (true) {
                final int bytesRead = inputStream.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (final Exception exception) {
            completion.fail(exception);
        } finally {
            // Streams are closed before the delete so the file is no longer held open when it is
            // removed.
            HttpUtils.closeQuietly(inputStream, outputStream);
            try {
                // The source file is deleted whether or not the copy succeeded, and any error from
                // the delete is discarded.
                file.delete();
            } catch (final Exception ignored) {
            }
            // Being in finally, finish runs on both paths, after fail when the copy threw.
            completion.finish();
        }
    }

    // -------------------------------------------------------------------------
    // mode 2 — launch the tab task on AppTaskHub's scope
    // -------------------------------------------------------------------------
    private void execute2(final Completion completion) {
        final TabManager tabManager = (TabManager) this.firstArg;
        final MainActivity mainActivity = (MainActivity) this.secondArg;
        final TabState tabItem = (TabState) this.thirdArg;
        Objects.requireNonNull(tabManager);

        final TaskConsumer thunk1 = new TaskConsumer(3, tabManager, mainActivity);

        // The Completion is handed to this wrapper and to the next consumer instead of being
        // finished here, so execute2 returns before the work completes.
        final CallbackWrapper thunk2 = new CallbackWrapper(tabManager, tabItem, completion, 12);

        final TaskConsumer thunk3 = new TaskConsumer(4, tabManager, completion);

        final CoroutineDispatcher dispatcher = AppTaskHub.dispatcher;
        final CoroutineDispatcher captureAction = AppTaskHub.captureAction;
        final TabStateConsumer tabStateConsumer = new TabStateConsumer(tabManager, 2);

        final CompletableDeferred deferred = JobFactory.newJob();
        // A fresh flag and deferred are created per call, so two accept calls never share
        // cancellation state.
        final AtomicBoolean mode = new AtomicBoolean(false);
        final CancelGuard thunkGuard = new CancelGuard(mode, captureAction, thunk1, deferred);
        final CoroutineBlock thunkProcess = new CoroutineBlock(dispatcher, deferred, captureAction, tabStateConsumer, thunkGuard, thunk2, thunk3, null, 2);
        // Launch returns at once; the block runs later on AppTaskHub.scope using the dispatcher
        // and captureAction read above.
        Launcher.launch(AppTaskHub.scope, null, thunkProcess, 3);
    }
}
