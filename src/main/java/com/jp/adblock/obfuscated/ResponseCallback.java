/*
 * Callback that receives a string response with a dispatcher, an int error, and a finish signal.
 */
package com.jp.adblock.obfuscated;

public interface ResponseCallback {
    void onResponse(String str, CallbackDispatcher dispatcher);

    void onError(int i);

    void onFinished();
}
