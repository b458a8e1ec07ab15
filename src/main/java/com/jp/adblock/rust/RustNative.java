/*
 * Declares the JNI entry points of a native engine, plus a lazily built factory. nativeLoad and
 * nativeBuild return a long handle, which the check, cosmetic and generic queries take and
 * nativeFree releases. Results cross the boundary as strings.
 */
package com.jp.adblock.rust;

import com.jp.adblock.obfuscated.LazyValue;
import com.jp.adblock.obfuscated.ConfigSupplier;

public abstract class RustNative {
    /**
     * ConfigSupplier(17) supplies the value the first time it is accessed.
     */
    public static final LazyValue engineFactory = new LazyValue(new ConfigSupplier(17));

    public static final native String nativeCheck(long engineHandle, String requestType, String pageUrl, String resourceType, String abpId);

    public static final native String nativeCosmetic(long handle, String abpId, boolean isSubdocument);

    public static final native String nativeEngineId();

    public static final native void nativeFree(long handle);

    public static final native String nativeGeneric(long engineHandle, String url, String[] idsArray, String[] classesArray);

    public static final native long nativeLoad(String assetDir);

    public static final native long nativeBuild(String[] rules, boolean[] flags, String assetPacks);
}
