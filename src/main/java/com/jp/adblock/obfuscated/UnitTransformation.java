/*
 * Glide transformation that returns every resource unchanged, shared through the single INSTANCE.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class UnitTransformation implements Transformation {
    public static final UnitTransformation INSTANCE = new UnitTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing to the digest, so using this transformation leaves the disk cache key as it
     * was.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
