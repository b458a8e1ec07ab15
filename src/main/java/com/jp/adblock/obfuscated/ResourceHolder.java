/*
 * Wraps one resource object whose type is fixed by kind: 0 an AnimatedImageDrawable, 1 a byte
 * array, 2 a File, and any other value a Bitmap. get returns the payload cast to that type,
 * getResourceClass reports its class, getCount gives a size figure, and reset acts only on the
 * animated drawable. The byte[] and File constructors set the kind themselves and reject null; the
 * general constructor does neither.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceHolder implements TypedSupplier {
    public final int kind;
    public final Object payload;

    public ResourceHolder(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public ResourceHolder(byte[] bytes) {
        this.kind = 1;
        DialogHelper.checkNotNullWithMessage(bytes, "Argument must not be null");
        this.payload = bytes;
    }

    public ResourceHolder(File file) {
        this.kind = 2;
        DialogHelper.checkNotNullWithMessage(file, "Argument must not be null");
        this.payload = file;
    }

    private final void clearCache() {
    }

    private final void recycleNative() {
    }

    private final void releaseResources() {
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // Returns the runtime class of the stored file, so a File subclass reports its own
                // class.
                return ((File) this.payload).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                return (AnimatedImageDrawable) obj;
            case 1:
                return (byte[]) obj;
            case 2:
                return (File) obj;
            default:
                return (Bitmap) obj;
        }
    }

    @Override
    public final int getCount() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) obj;
                int intrinsicWidth = animatedImageDrawable.getIntrinsicWidth();
                int pixels = animatedImageDrawable.getIntrinsicHeight() * intrinsicWidth;
                // Width times height times bytes per ARGB_8888 pixel, doubled. For example, a 100
                // by 50 drawable at 4 bytes per pixel gives 100*50*4*2 = 40,000.
                return CoroutineLauncher.getBytesPerPixel(Bitmap.Config.ARGB_8888) * pixels * 2;
            case 1:
                return ((byte[]) obj).length;
            case 2:
                // A file counts as 1, whatever its length on disk.
                return 1;
            default:
                return CoroutineLauncher.getBitmapByteSize((Bitmap) obj);
        }
    }

    @Override
    public final void reset() {
        switch (this.kind) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.payload;
                // The animation is stopped before its callbacks are cleared; the other kinds have
                // nothing to release on reset.
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }
}
