package com.jp.adblock.obfuscated;

import kotlinx.coroutines.Job;

/**
 * Back key and dismiss handling of the page image sheet. Back first leaves drawing mode, then
 * stops a running capture; only after that does it close the sheet. Closing the sheet destroys
 * the controller, which cancels its jobs and deletes the captured parts.
 */
public final class PageImageSheetCallback implements DismissListener, BackPressListener {
    public final PageImageController controller;

    public PageImageSheetCallback(PageImageController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean handle() {
        PageImageController controller = this.controller;
        if (controller.pageImage.getDrawing()) {
            controller.setDrawingMode(false);
            return true;
        }
        Job saveJob = controller.saveJob;
        FrameAnimator anim = controller.autoScroll;
        if (saveJob != null && saveJob.isActive() && anim != null && !anim.stopRequested) {
            anim.stopRequested = true;
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        PageImageController controller = this.controller;
        if (!controller.cancelled) {
            controller.destroy();
        }
    }
}
