/*
 * Base for adapters that read and write one value type through the project's JSON reader and
 * writer, with a wrapper that adds null handling.
 */
package com.jp.adblock.obfuscated;

import com.google.gson.JsonParseException;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader2 jsonReader2) throws JsonParseException, MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter jsonWriter, Object obj);

    public final NullSafeAdapter nullSafe() {
        // An adapter that is already null-safe is returned as it is, so repeated calls never stack
        // wrappers.
        if (this instanceof NullSafeAdapter) {
            return (NullSafeAdapter) this;
        }
        return new NullSafeAdapter(this);
    }
}
