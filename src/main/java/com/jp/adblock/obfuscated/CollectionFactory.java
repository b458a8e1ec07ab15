/*
 * Serves as a Gson ObjectConstructor that creates a new empty collection chosen by the type code
 * fixed at construction. It also holds static helpers that always throw an exception built from
 * their arguments, so a caller needs a dead return statement after calling one. The position
 * listener method does nothing.
 */
package com.jp.adblock.obfuscated;

import android.content.res.Configuration;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public final class CollectionFactory implements ObjectConstructor, PositionListener {
    public final int type;

    public CollectionFactory(int collectionType) {
        this.type = collectionType;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * The message is Payload, then i in decimal, then i2 as a character; for example Payload "n=",
     * i 3 and i2 33 give "n=3!".
     */
    public static void throwWithCode(int i, String Payload, int i2) {
        StringBuilder sb = new StringBuilder(Payload);
        sb.append(i);
        sb.append((char) i2);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Uses o.toString() for the message, so a null o raises NullPointerException instead.
     */
    public static void throwIllegalArgument(Object o) {
        throw new IllegalArgumentException(o.toString());
    }

    public static void throwWrapperNotFound(Object viewType, Object adapter) {
        throw new IllegalStateException("Cannot find wrapper for " + viewType + ", seems like it is not bound by this adapter: " + adapter);
    }

    public static void throwIndexOutOfBounds(String Payload) {
        throw new IndexOutOfBoundsException(Payload);
    }

    /**
     * Unlike throwWithCode, both ints are appended as decimal numbers, with obj's string form
     * between them.
     */
    public static void throwWithDetails(String Payload, int i, Object obj, int i2) {
        StringBuilder sb = new StringBuilder(Payload);
        sb.append(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwFormatted(String Payload, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(new StringBuilder(Payload).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwIllegalArgumentMessage(String Payload) {
        throw new IllegalArgumentException(Payload);
    }

    public static void throwIllegalState(String Payload) {
        throw new IllegalStateException(Payload);
    }

    @Override
    public final Object construct() {
        // Codes map to types as follows: 18 ArrayList, 19 ConcurrentHashMap, 20
        // ConcurrentSkipListMap, 21 LinkedHashSet, 22 TreeSet, 23 ArrayDeque, 24 LinkedTreeMap, 25
        // LinkedHashMap, and any other code gives a TreeMap. Every call returns a fresh instance.
        int i = this.type;
        if (i == 18) {
            return new ArrayList();
        }
        switch (i) {
            case 21:
                return new LinkedHashSet();
            case 22:
                return new TreeSet();
            case 23:
                return new ArrayDeque();
            case 24:
                return new LinkedTreeMap(true);
            case 25:
                return new LinkedHashMap();
            default:
                switch (i) {
                    case 19:
                        return new ConcurrentHashMap();
                    case 20:
                        return new ConcurrentSkipListMap();
                    default:
                        return new TreeMap();
                }
        }
    }

    @Override // com.jp.adblock.obfuscated.PositionListener
    public final void onPositionChanged(int position) {
    }
}
