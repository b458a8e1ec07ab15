package com.jp.adblock.obfuscated;

/**
 * Holds the client connection that a sign-out task disconnects.
 */
public final class ClientLink {
    public final ClientConnection connection;

    public ClientLink(ClientConnection connection) {
        this.connection = connection;
    }
}
