package com.jp.adblock.obfuscated;

/**
 * Posted to the main thread while a viewer downloads its file. Kind 0 shows the download progress
 * in percent (-1 when the total size is unknown).
 */
public final class ViewerRunnable implements Runnable {
    public final int percent;
    public final int kind;
    public final ViewerPanel viewer;

    public ViewerRunnable(int percent, int kind, ViewerPanel viewer) {
        this.percent = percent;
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                viewer.showProgress(Integer.valueOf(percent));
                break;
        }
    }
}
