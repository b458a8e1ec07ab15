/*
 * Callback type that receives a Throwable through its onError method.
 */
package com.jp.adblock.obfuscated;

public interface ErrorCallback extends CallbackMarker {

    void onError(Throwable throwable);
}
