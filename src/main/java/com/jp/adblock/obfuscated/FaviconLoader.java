package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Fits a tab thumbnail into its view. Kind 0 scales the bitmap to the view's width and keeps its
 * top edge, so the top of the page stays visible when the view is shorter.
 */
public final class FaviconLoader {
    public final ImageView view;
    public final Bitmap bitmap;
    public final int kind;

    public FaviconLoader(ImageView view, Bitmap bitmap, int kind) {
        this.view = view;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    /** Needs a measured view: a width or bitmap size of 0 leaves the view as it is. */
    public void start() {
        switch (kind) {
            case 0: {
                int viewWidth = view.getWidth();
                int bitmapWidth = bitmap.getWidth();
                if (viewWidth <= 0 || bitmapWidth <= 0 || bitmap.isRecycled()) {
                    return;
                }
                float scale = (float) viewWidth / bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(matrix);
                return;
            }
            default:
                throw new IllegalStateException("FaviconLoader kind " + kind);
        }
    }
}
