package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Coroutine starts, Glide's small utilities and the home-screen shortcut of a page. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Starts the block in the scope. Bit 1 of defaults (or a null context) runs it in the scope's
     * own context; the start is always the default one.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** Pins a launcher shortcut opening the url, with the page's icon (iconUrl first, then icon). */
    public static Job createShortcut(AppCompatActivity activity, Bitmap icon, String title, String url, BrowserTab tab,
                                     boolean incognito, String iconUrl) {
        return launch(AppTaskHub.scope, AppTaskHub.main, new PinShortcutCoroutine(activity, url, icon, iconUrl, title, null), 2);
    }

    public static <T> List<T> snapshot(Collection<T> items) {
        return Util.getSnapshot(items);
    }

    public static int combineHash(int value, Object key) {
        return Util.hashCode(key, value);
    }

    public static boolean safeEquals(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        return Util.getBytesPerPixel(config);
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
