/*
 * Table from Proxy.Type ordinal to a switch case number: DIRECT maps to 1, HTTP to 2, and any
 * other type stays 0. Each store is guarded, so a runtime lacking one constant leaves that slot 0
 * instead of failing class initialisation.
 */
package com.jp.adblock.obfuscated;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] iArr = new int[Proxy.Type.values().length];
        try {
            iArr[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$java$net$Proxy$Type = iArr;
    }
}
