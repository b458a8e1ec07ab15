/*
 * Copies the values from WebViewGlue.instance into a HashSet once, when this class first
 * initializes.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedValues {

    public static final HashSet SUPPORTED = new HashSet<>(Arrays.asList(
            WebViewGlue.instance.getValues()));
}
