package com.jp.adblock.obfuscated;

import java.io.File;

import kotlin.io.FilesKt;
import kotlinx.coroutines.JobKt;

/**
 * Back key and dismiss handling of the file viewer sheet. Back closes the search overlay first.
 * Closing the sheet cancels the viewer's coroutines and deletes the folder its download went to.
 */
public final class PanelCallback implements DismissListener, BackPressListener {
    public final ViewerPanel viewer;

    public PanelCallback(ViewerPanel viewer) {
        this.viewer = viewer;
    }

    @Override
    public final boolean handle() {
        ViewerPanel viewer = this.viewer;
        if (viewer.shown) {
            viewer.hide();
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        ViewerPanel viewer = this.viewer;
        viewer.hide();
        JobKt.cancel(viewer.scope.getCoroutineContext(), null);
        File dir = viewer.cacheFile;
        if (dir != null) {
            synchronized (ViewerCacheDirs.instance) {
                ViewerCacheDirs.activeDirs.remove(dir);
            }
            FilesKt.deleteRecursively(dir);
        }
    }
}
