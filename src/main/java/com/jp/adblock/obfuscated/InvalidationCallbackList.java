/*
 * Holds remote invalidation callbacks for a Room MultiInstanceInvalidationService. When a
 * registered callback's process dies, the Integer cookie stored with it is passed to remove on the
 * service's field d.
 */
package com.jp.adblock.obfuscated;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        InvalidationCallback invalidationCallback = (InvalidationCallback) iInterface;
        invalidationCallback.getClass();
        ((Integer) obj).intValue();
        // The cookie must be the Integer given at registration. Any other type throws
        // ClassCastException before remove runs.
        this.service.d.remove((Integer) obj);
    }
}
