package com.jp.adblock.obfuscated;

import android.os.Parcel;

/**
 * A parcel whose layout is not the one expected (a bad header or size); the message tells where
 * in the parcel reading stopped.
 */
public final class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
