/*
 * Wraps ReflectionHelper.create() as a privileged action, so it can be passed to
 * AccessController.doPrivileged, which returns its result or reports its IllegalAccessException.
 */
package com.jp.adblock.obfuscated;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedFetchAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws IllegalAccessException {
        return ReflectionHelper.create();
    }
}
