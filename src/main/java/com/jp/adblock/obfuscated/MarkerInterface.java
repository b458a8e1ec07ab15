package com.jp.adblock.obfuscated;

/** This interface is meant to be used as
 *  a marker interface.
 */
public interface MarkerInterface {
}
