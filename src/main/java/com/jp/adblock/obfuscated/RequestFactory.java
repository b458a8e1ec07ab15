package com.jp.adblock.obfuscated;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Single-method factory that builds a Glide ModelLoader from Glide's MultiModelLoaderFactory, so a
 * lambda can supply it.
 */
public interface RequestFactory {
    ModelLoader create(MultiModelLoaderFactory multiFactory);
}
