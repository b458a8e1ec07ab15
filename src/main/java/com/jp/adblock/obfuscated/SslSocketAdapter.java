/*
 * Checks whether an SSLSocket fits, then supplies its SocketAdapterProvider, which may throw
 * NoSuchMethodException.
 */
package com.jp.adblock.obfuscated;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
    public boolean matchesSocket(SSLSocket sslSocket);

    public SocketAdapterProvider getSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
