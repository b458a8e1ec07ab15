/*
 * Builds the matrix that maps a view's local coordinates into the coordinates of a
 * CoordinatorLayout it sits inside.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    /**
     * Recurses to the outermost parent below the layout first, so each pre-operation applies in
     * order from the layout downwards. For example, a view at (10,20) inside a parent at (0,0)
     * that is scrolled by (0,5) maps its origin to (10,15). The result is combined with whatever
     * the passed matrix already holds.
     */
    public static void transformToParent(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View view2 = (View) parent;
            transformToParent(coordinatorLayout, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
