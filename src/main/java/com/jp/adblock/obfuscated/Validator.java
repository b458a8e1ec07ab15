package com.jp.adblock.obfuscated;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of an activity launched for a result (see MyActivityResult.launchForResult)
 * through onResult; the activity result registry delivers it through onActivityResult.
 */
public interface Validator extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
