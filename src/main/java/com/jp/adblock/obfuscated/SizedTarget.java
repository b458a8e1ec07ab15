package com.jp.adblock.obfuscated;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target of a fixed size that gets the loaded resource without the transition.
 */
public abstract class SizedTarget extends CustomTarget {
    public SizedTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        onResourceReady(resource);
    }

    public abstract void onResourceReady(Object resource);
}
