/*
 * Abstract drawable with its own transform matrix; subclasses draw onto a canvas given a parent
 * matrix, a shadow renderer and an alpha.
 */
package com.jp.adblock.obfuscated;

import com.google.android.material.shadow.ShadowRenderer;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawable {
    public static final Matrix IDENTITY = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix parentMatrix, ShadowRenderer renderer,
                              int alpha, Canvas canvas);
}
