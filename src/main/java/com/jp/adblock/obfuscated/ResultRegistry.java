package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity results by request code: the key each request code was launched under, the callback
 * and contract registered for each key, the keys launched and still waiting, and results that came
 * while no callback was registered (raw in pendingResults, parsed in parsedResults).
 * DispatchTask kinds 0 and 1 deliver into it.
 */
public abstract class ResultRegistry {
    public final HashMap<Integer, String> requestCodeKeys = new HashMap<>();
    public final HashMap<String, ResourcePair> keyCallbacks = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, Object> parsedResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /**
     * Hands an activity's raw result to the callback of the key launched with the request code,
     * parsed by that key's contract. Without a callback the raw result is kept for it. Returns
     * false when no key has the request code.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeKeys.get(requestCode);
        if (key == null) {
            return false;
        }
        ResourcePair pair = keyCallbacks.get(key);
        if (pair != null && pair.firstItem != null && launchedKeys.contains(key)) {
            launchedKeys.remove(key);
            pair.firstItem.onResult(pair.secondItem.parseResult(resultCode, data));
        } else {
            parsedResults.remove(key);
            pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
