package com.jp.adblock.obfuscated;

/**
 * Marks a connection to a bound service (ServiceConnectionBase). It declares no methods of its
 * own; the connection callbacks come from ServiceConnection.
 */
public interface ServiceHandle {
}
