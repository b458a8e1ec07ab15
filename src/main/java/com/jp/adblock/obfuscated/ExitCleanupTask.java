package com.jp.adblock.obfuscated;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The data part of leaving the browser, run on a background thread: the saved tabs, the cache
 * and the cookies and site storage, as the exit settings ask. History and downloads have no store
 * in this code base that could be cleared from here; their flags are kept for the caller.
 */
public final class ExitCleanupTask implements Consumer<Object> {
    public final TabManager tabManager;
    public final boolean closeTabs;
    public final boolean taskRemoved;
    public final boolean clearHistory;
    public final boolean clearCache;
    public final boolean clearCookies;
    public final boolean clearCompletedDownloads;
    public final boolean clearAllDownloads;

    public ExitCleanupTask(TabManager tabManager, boolean closeTabs, boolean taskRemoved, boolean clearHistory, boolean clearCache,
                           boolean clearCookies, boolean clearCompletedDownloads, boolean clearAllDownloads) {
        this.tabManager = tabManager;
        this.closeTabs = closeTabs;
        this.taskRemoved = taskRemoved;
        this.clearHistory = clearHistory;
        this.clearCache = clearCache;
        this.clearCookies = clearCookies;
        this.clearCompletedDownloads = clearCompletedDownloads;
        this.clearAllDownloads = clearAllDownloads;
    }

    @Override
    public final void accept(Object handleObject) {
        AppTaskHub.Handle handle = (AppTaskHub.Handle) handleObject;
        Application app = tabManager.application;
        try {
            if (closeTabs) {
                tabManager.clearSavedTabsFile();
                new File(app.getFilesDir(), "saved_tabs.json.tmp").delete();
            }
            if (clearCache) {
                File[] files = app.getCacheDir().listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteRecursively(f);
                    }
                }
            }
            if (clearCookies) {
                // The cookie store reports back on a thread with a looper, so the removal runs on
                // the main thread; its StorageClearCallback then wipes the site storage, form data
                // and HTTP auth and ends the task (notifyDone).
                StorageClearCallback onCleared = new StorageClearCallback(tabManager, new AtomicInteger(), 1, handle);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        CookieManager.getInstance().removeAllCookies(onCleared);
                    } catch (Exception e) {
                        handle.onError(e);
                    }
                });
                return;
            }
        } catch (Exception e) {
            handle.fail(e);
        }
        handle.finish();
    }

    private static void deleteRecursively(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }
}
