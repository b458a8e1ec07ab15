/*
 * Layout params that carry a per-child transform (translation, rotation, scale, pivot and alpha)
 * plus a visibility flag.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class TransformLayoutParams extends BaseLayoutParams {

    public boolean visible;

    public float translationX;
    public float translationY;
    public float translationZ;
    public float rotation;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;

    /**
     * Starts at the identity transform: wrap-content size, alpha and scale 1, every other value 0,
     * and not visible.
     */
    public TransformLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alpha = 1.0f;
        visible = false;
        translationX = 0f;
        translationY = 0f;
        translationZ = 0f;
        rotation = 0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
        pivotX = 0f;
        pivotY = 0f;
        rotationX = 0f;
        rotationY = 0f;
        rotationZ = 0f;
    }

    /**
     * Only the superclass reads the attributes. The transform fields keep Java defaults, so alpha,
     * scaleX and scaleY are 0 here, unlike with the no-argument constructor.
     */
    public TransformLayoutParams(Context ignored, AttributeSet __) {
        super(ignored, __);
    }
}
