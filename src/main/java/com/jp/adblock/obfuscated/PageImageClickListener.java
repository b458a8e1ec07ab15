package com.jp.adblock.obfuscated;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

import kotlinx.coroutines.Job;

/**
 * Clicks in the page image sheet, by kind: 0 the preparing view and 1 the stop button stop a
 * running capture (the stop button starts one when none runs), 2 the preview starts the capture
 * now instead of after the countdown, 3 and 7 close the sheet, 4 turns drawing on or off, 5 saves
 * the image to a document the user picks, 6 shares it, 8 captures the next part.
 */
public final class PageImageClickListener implements View.OnClickListener {
    public final PageImageController controller;
    public final int kind;

    public PageImageClickListener(PageImageController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PageImageController controller = this.controller;
        switch (kind) {
            case 0:
                stopCapture(controller);
                return;
            case 1:
                if (!stopCapture(controller) && controller.canStartCapture()) {
                    controller.startAutoScroll(false, true);
                }
                return;
            case 2:
                if (controller.canStartCapture()) {
                    controller.startAutoScroll(false, true);
                }
                return;
            case 4:
                controller.setDrawingMode(!controller.pageImage.getDrawing());
                return;
            case 5:
                save(controller);
                return;
            case 6:
                share(controller);
                return;
            case 8:
                controller.nextPage();
                return;
            default:
                controller.bottomSheet.dismiss(true);
                return;
        }
    }

    // Asks the running capture to stop at its next frame; false when no capture runs.
    public static boolean stopCapture(PageImageController controller) {
        Job saveJob = controller.saveJob;
        FrameAnimator anim = controller.autoScroll;
        if (saveJob == null || !saveJob.isActive() || anim == null) {
            return false;
        }
        anim.stopRequested = true;
        return true;
    }

    // The user picks the document; the image (crop and strokes applied) is written into it.
    public static void save(PageImageController controller) {
        if (controller.pageResult == null) {
            return;
        }
        IoUtils.runAfterPermission(controller.activity, "image/png", controller.getPageTitle(), null, uri -> {
            ContentResolver resolver = controller.activity.getContentResolver();
            TouchConfig output = () -> openOutput(resolver, uri);
            controller.applyTransform(output, new CallbackDispatcher(5, controller, uri));
        });
    }

    // The image goes to a new folder of the cache and is offered to other apps from there.
    public static void share(PageImageController controller) {
        if (controller.pageResult == null) {
            return;
        }
        ObjectHolder fileRef = new ObjectHolder();
        File dir = new File(new File(controller.activity.getCacheDir(), "page_image_share"), UUID.randomUUID().toString());
        String name = controller.getPageTitle();
        TouchConfig output = () -> {
            dir.mkdirs();
            File file = new File(dir, name);
            fileRef.value = file;
            try {
                return new FileOutputStream(file);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        };
        controller.applyTransform(output, new CallbackDispatcher(4, fileRef, controller));
    }

    public static OutputStream openOutput(ContentResolver resolver, Uri uri) {
        try {
            OutputStream out = resolver.openOutputStream(uri, "wt");
            if (out == null) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            return out;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
