/*
 * Loading this class sets INITIAL_STATE to 0 and calls WebViewBoundaryHost.instance.initialize.
 */
package com.jp.adblock.obfuscated;

public abstract class StartupConstants {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        WebViewBoundaryHost.instance.initialize();
    }
}
