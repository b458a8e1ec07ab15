/*
 * Applies a bitmap Transformation to a drawable resource. The drawable is rendered into a bitmap
 * resource from Glide's bitmap pool, passed to the wrapped transformation, and the result is
 * wrapped back into a DrawableResource. Equality, hash code and the disk cache key delegate to the
 * wrapped transformation alone, so strict does not affect caching.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;

public final class BitmapDrawableTransformation implements Transformation {
    public final boolean strict;
    public final Transformation wrapped;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation transformation = (BitmapDrawableTransformation) obj;
            return this.wrapped.equals(transformation.wrapped);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final TypedSupplier transform(Context context, TypedSupplier resource, int i, int i2) {
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).c_2;
        Drawable drawable = (Drawable) resource.get();
        TypedSupplier res = null;
        DrawableResource drawableResource = SnackBarFactory.drawableToBitmap(bitmapPool, drawable, i, i2);
        if (drawableResource == null) {
            // When the drawable cannot be converted, strict mode reports it through the
            // formatted-exception helper, while non-strict mode returns the input resource
            // untouched.
            if (this.strict) {
                MultiActionHandler.throwIllegalArgumentFormatted("Unable to convert ", drawable, " to a Bitmap");
                res = null;
            } else res = resource;
        } else {
            TypedSupplier transformed = this.wrapped.transform(context, drawableResource, i, i2);
            // Getting the same resource back means nothing changed, so the intermediate bitmap
            // resource is reset and the original drawable resource is returned instead of a new
            // wrapper.
            if (transformed.equals(drawableResource)) {
                transformed.reset();
                res = resource;
            } else {
                res = new DrawableResource(context.getResources(), transformed);
            }
        }
        return res;
    }

    public BitmapDrawableTransformation(Transformation transformation, boolean z) {
        this.wrapped = transformation;
        this.strict = z;
    }
}
