/*
 * Holds one shared string constant, built once from a character array at class load.
 */
package com.jp.adblock.obfuscated;

public abstract class ConstantHolder {
    public static final String key = new String(
            new char[]{
                    'W', 'E', 'B', 'V', 'I', 'E', 'W', '_', 'C', 'H', 'R',
                    'O', 'M', 'I', 'U', 'M', '_', 'S', 'T', 'A', 'T', 'E'});
}
