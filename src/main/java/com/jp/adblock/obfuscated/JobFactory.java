package com.jp.adblock.obfuscated;

import android.webkit.ValueCallback;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;
import androidx.webkit.WebViewFeature;

import kotlin.ExceptionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

/**
 * Deferred results, suppressed exceptions, message formatting, and the jobs run when private
 * tabs go away.
 */
public final class JobFactory {
    /** The WebView profile private tabs browse in. */
    static final String PRIVATE_PROFILE = "scroll_private";

    private JobFactory() {
    }

    /** A new result holder that a task completes once and others wait for. */
    public static CompletableDeferred<Object> newJob() {
        Job noParent = null;
        return CompletableDeferredKt.CompletableDeferred(noParent);
    }

    /** Attaches the second failure to the first as suppressed (not to itself). */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }

    /** The template with each %s filled in from the arguments in order. */
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    /** Runs a UI task on the main thread, after what is already queued there. */
    public static void launch(Runnable task) {
        AppTaskHub.main.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    /** Runs the task, when there is one, on the app's serial background executor. */
    public static void start(Runnable task) {
        if (task != null) {
            AppTaskHub.executor.dispatch(EmptyCoroutineContext.INSTANCE, task);
        }
    }

    /**
     * After the private tabs are closed: wipes the private profile's cookies and web storage.
     * The callback (may be null) learns whether cookies were removed; false where this WebView
     * has no separate profiles or the private one was never made.
     */
    public static void clear(ValueCallback<Boolean> callback) {
        Profile profile = null;
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
                profile = ProfileStore.getInstance().getProfile(PRIVATE_PROFILE);
            }
        } catch (RuntimeException | LinkageError e) {
            // No WebView provider, or one without profile support.
            profile = null;
        }
        if (profile == null) {
            if (callback != null) {
                callback.onReceiveValue(Boolean.FALSE);
            }
            return;
        }
        profile.getCookieManager().removeAllCookies(callback);
        profile.getWebStorage().deleteAllData();
    }

    /** Posted once every tab has been destroyed: the same wipe as clear. */
    public static void dispatch(ValueCallback<Boolean> callback) {
        clear(callback);
    }
}
