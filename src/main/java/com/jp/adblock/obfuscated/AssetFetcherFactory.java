/*
 * Produces AssetFetcher loaders over the held AssetManager; create ignores the builder, and both
 * switch branches build the same AssetFetcher, so the result is the same whatever variant holds.
 */
package com.jp.adblock.obfuscated;

import android.content.res.AssetManager;

public final class AssetFetcherFactory implements RequestFactory {

    public final int variant;

    public final AssetManager assets;

    public AssetFetcherFactory(AssetManager assets, int variant) {
        this.variant = variant;
        this.assets = assets;
    }

    @Override
    public final ModelLoader create(RequestBuilder builder) {
        switch (variant) {
            case 0: {
                return new AssetFetcher(0, this.assets, this);
            }
            default: {
                return new AssetFetcher(0, this.assets, this);
            }
        }
    }
}
