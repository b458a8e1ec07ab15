/*
 * Runs one of several deferred actions on a page image controller, chosen by code; any code
 * outside 0 to 3 clears the preview and shows the timeout progress.
 */
package com.jp.adblock.obfuscated;

public final class ViewAnimRunnable implements Runnable {
    public final int code;
    public final PageImageController owner;

    public ViewAnimRunnable(PageImageController pageImageController, int code) {
        this.code = code;
        this.owner = pageImageController;
    }

    @Override
    public final void run() {
        int code = this.code;
        PageImageController pageImageController = this.owner;
        switch (code) {
            case 0:
                // Acts only when capture can start. While scrolling is unfinished or the stop
                // button or preview is pressed, it shows the timeout progress instead; otherwise
                // it checks canStartCapture again before starting auto scroll.
                if (pageImageController.canStartCapture()) {
                    if (!pageImageController.scroller.isFinished() || pageImageController.stopButton.isPressed() || pageImageController.previewImage.isPressed()) {
                        pageImageController.showTimeoutProgress();
                        return;
                    } else if (pageImageController.canStartCapture()) {
                        pageImageController.startAutoScroll(false, true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // Fades the hint out and, when the fade ends, runs code 3 to hide it.
                pageImageController.hintView.animate().alpha(0.0f).withEndAction(new ViewAnimRunnable(pageImageController, 3));
                return;
            case 2:
                pageImageController.updatePreview(null);
                return;
            case 3:
                // 8 is View.GONE, so the hint also stops taking up layout space.
                pageImageController.hintView.setVisibility(8);
                return;
            default:
                pageImageController.updatePreview(null);
                pageImageController.showTimeoutProgress();
                return;
        }
    }
}
