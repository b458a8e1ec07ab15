package com.jp.adblock.obfuscated;

/**
 * The main screen's companion object. It carries no state; the byte argument is the constructor
 * marker the compiler adds to a companion's private constructor.
 */
public final class MainActivityCompanion {
    public MainActivityCompanion(byte marker) {
    }
}
