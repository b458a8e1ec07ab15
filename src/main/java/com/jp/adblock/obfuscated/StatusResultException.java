/*
 * Adds no state or behaviour to StatusException; its constructor only forwards the Status.
 */
package com.jp.adblock.obfuscated;

import com.google.android.gms.common.api.Status;

public final class StatusResultException extends StatusException {

    public StatusResultException(Status status) {
        super(status);
    }
}
