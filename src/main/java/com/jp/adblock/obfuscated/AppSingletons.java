package com.jp.adblock.obfuscated;

public abstract class AppSingletons {
    /**
     * One SharedRegistry, created at class load and shared through this static field.
     */
    public static final SharedRegistry sharedInstance = new SharedRegistry();
}
