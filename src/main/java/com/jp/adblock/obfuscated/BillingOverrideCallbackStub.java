/*
 * Binder stub for the billing-override service callback interface named in its constructor.
 * Transaction code 1 carries a single int result, which is read from the parcel and forwarded to
 * the Completer.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;

public final class BillingOverrideCallbackStub extends BaseDelegate {
    public BillingOverrideCallbackStub(Completer callback) {
        super(1, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is understood; any other code returns false, reporting the transaction as
        // not handled here.
        if(code == 1) {
            int result = data.readInt();
            BaseDelegate.enforceNoDataAvail(data);
            callback.complete(result);
            return true;
        }
        return false;
    }

    public final Completer callback;
}
