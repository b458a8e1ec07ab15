/*
 * Lets a loader that expects WebUrl models load Uri models. handles accepts only the http and
 * https schemes. buildLoadData turns the Uri into its string form, wraps it in a WebUrl, and
 * passes width, height and options through to the wrapped loader unchanged.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    /**
     * contains(null) is false for a HashSet, so a Uri without a scheme is not handled.
     */
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader loader;
    
    public HttpUriLoader(ModelLoader loader) {
        this.loader = loader;
    }
    
    @Override public final MultiKeyHolder buildLoadData(
            Object uri, int width, int height, LoadOptions options) {
        return loader.buildLoadData(
                new WebUrl(((Uri) uri).toString()),
                width,
                height,
                options);
    }
    
    @Override public final boolean handles(Object uri) {
        return SUPPORTED_SCHEMES.contains(((Uri)uri).getScheme());
    }
}
