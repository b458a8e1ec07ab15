package com.jp.adblock.obfuscated;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.webkit.ClientCertRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Answers a site's client certificate request with the key the user picked in the system chooser;
 * no pick, or a key that cannot be read, cancels the request.
 */
public final class ClientCertCallback implements KeyChainAliasCallback {
    public final ClientCertRequest request;
    public final Context context;

    public ClientCertCallback(ClientCertRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public final void alias(String alias) {
        if (alias == null) {
            request.cancel();
            return;
        }
        // The chooser calls back on a worker thread, where KeyChain may be read.
        try {
            PrivateKey key = KeyChain.getPrivateKey(context, alias);
            X509Certificate[] chain = KeyChain.getCertificateChain(context, alias);
            if (key != null && chain != null) {
                request.proceed(key, chain);
            } else {
                request.cancel();
            }
        } catch (Exception e) {
            request.cancel();
        }
    }
}
