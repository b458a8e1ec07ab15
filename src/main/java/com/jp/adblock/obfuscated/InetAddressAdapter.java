/*
 * Converts InetAddress values to and from JSON strings of the numeric host address; writing a null
 * address writes a null value. Reading passes the string to InetAddress.getByName, which may
 * resolve a host name and throws UnknownHostException.
 */
package com.jp.adblock.obfuscated;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(final JsonReader2 jsonReader2) throws UnknownHostException {
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        return InetAddress.getByName(jsonReader2.nextString());
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) {
        final InetAddress inetAddress = (InetAddress) o;
        jsonWriter.value((inetAddress == null) ? null : inetAddress.getHostAddress());
    }
}
