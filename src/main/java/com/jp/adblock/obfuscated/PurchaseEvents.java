package com.jp.adblock.obfuscated;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jp.commons.preference.MyPrefMgr;

/**
 * Tells open screens that the stored purchase state may have changed. The value is whether the
 * full version is paid for (bought or subscribed), read from the preferences after the change.
 */
public final class PurchaseEvents {
    public static final MutableLiveData<Boolean> LIVE_DATA = new MutableLiveData<>();

    private PurchaseEvents() {
    }

    /** Publishes the stored state; from another thread the value is posted to the main thread. */
    public static void publish() {
        Boolean paid = Boolean.valueOf(MyPrefMgr.isPaidPremium());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LIVE_DATA.setValue(paid);
        } else {
            LIVE_DATA.postValue(paid);
        }
    }
}
