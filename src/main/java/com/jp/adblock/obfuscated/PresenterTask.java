package com.jp.adblock.obfuscated;

import android.util.Log;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * Tab manager work run later, picked by kind:
 * 0 hides the tab switcher panel once it has slid out of view;
 * 1 runs when a tab save finished (a save queued meanwhile starts then);
 * 2 runs after a tab switch and suspends idle tabs when memory is low;
 * 4 runs in the background after the saved tabs were restored and deletes the tab thumbnails
 * that belong to no open tab;
 * 5 is the exit's safety net: 10 s after leaving was asked the browser closes even if the
 * cleanup has not reported back.
 */
public final class PresenterTask implements Runnable {
    public final TabManager manager;
    public final int kind;

    public PresenterTask(TabManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TabManager manager = this.manager;
        switch (kind) {
            case 0:
                manager.tabSwitcherPanel.setVisibility(8);
                return;
            case 1:
                manager.onSaveFinished();
                return;
            case 2:
                manager.checkMemory();
                return;
            case 4:
                deleteStaleThumbnails(manager);
                return;
            case 5: {
                MainActivity activity = manager.mainActivity;
                if (!activity.isFinishing()) {
                    activity.finishAndRemoveTask();
                }
                return;
            }
            default:
                throw new IllegalStateException("PresenterTask kind " + kind);
        }
    }

    /** Thumbnails are named by tab id; a file whose id no open tab has is left over. */
    private static void deleteStaleThumbnails(TabManager manager) {
        File[] files = new File(MyPrefMgr.getTabScreenShotsFolderPath()).listFiles();
        if (files == null) {
            return;
        }
        HashSet<String> ids = new HashSet<>();
        // The lists belong to the main thread, so they are copied there before use.
        final ArrayList tabs = new ArrayList();
        final CountDownLatch copied = new CountDownLatch(1);
        try {
            manager.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tabs.addAll(manager.normalTabs);
                        tabs.addAll(manager.privateTabs);
                    } finally {
                        copied.countDown();
                    }
                }
            });
            copied.await();
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            return;
        } catch (RuntimeException changedMeanwhile) {
            // A list changed while it was copied; nothing is deleted this time.
            Log.w("MyTabMgr", "Thumbnail cleanup skipped", changedMeanwhile);
            return;
        }
        for (Object tab : tabs) {
            // A tab without an id has never had a thumbnail written.
            String id = ((TabState) tab).tabId;
            if (id != null) {
                ids.add(id);
            }
        }
        for (File file : files) {
            if (file.isFile() && !ids.contains(file.getName())) {
                file.delete();
            }
        }
    }
}
