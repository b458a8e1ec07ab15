package com.jp.adblock.obfuscated;

/**
 * A connection to a client service that can be re-established; log records its status changes.
 */
public abstract class ClientConnection {
    public final StatusLog log;

    protected ClientConnection(StatusLog log) {
        this.log = log;
    }

    public abstract void reconnect();
}
