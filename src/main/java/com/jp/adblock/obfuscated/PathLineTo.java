/*
 * Adds a line to pointX, pointY in local coordinates: the path is mapped back by the inverse of
 * matrix, extended, then mapped forward again.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineTo extends PathOperation {
    public float pointX, pointY;
    @Override
    public final void apply(Matrix matrix, Path path) {
        Matrix inv = this.inverseMatrix;
        matrix.invert(inv);
        path.transform(inv);
        path.lineTo(pointX, pointY);
        path.transform(matrix);
    }
}
