/*
 * A callback that receives either a result object or the exception that prevented it.
 */
package com.jp.adblock.obfuscated;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Exception e);
}
