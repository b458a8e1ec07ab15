/*
 * An abstract base that joins ServiceHandle with Android's ServiceConnection and implements
 * neither interface's methods itself.
 */
package com.jp.adblock.obfuscated;

import android.content.ServiceConnection;

public abstract class ServiceConnectionBase implements ServiceHandle, ServiceConnection {
}
