package com.jp.adblock.obfuscated;

import android.content.Context;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;

/**
 * Identity transformation: returns the resource unchanged and adds nothing to the disk cache key.
 * Use the shared INSTANCE.
 */
public final class UnitTransformation implements Transformation {
    public static final UnitTransformation INSTANCE = new UnitTransformation();

    @Override
    public final TypedSupplier transform(Context context, TypedSupplier resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
