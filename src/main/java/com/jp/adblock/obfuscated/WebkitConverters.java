/*
 * One converter is built from WebViewGlue's webkit-to-compat converter when the class loads, then
 * shared.
 */
package com.jp.adblock.obfuscated;

public abstract class WebkitConverters {
    public static final DecorViewWrapper converter;

    static {
        DecorViewWrapper p0 = new DecorViewWrapper(WebViewGlue.instance.getWebkitToCompatConverter());
        converter = p0;
    }
}
