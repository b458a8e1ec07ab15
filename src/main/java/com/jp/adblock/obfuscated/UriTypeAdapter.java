/*
 * Converts java.net.URI values to and from JSON strings. It writes the ASCII form, and it reads
 * either a JSON null or the text null as a null URI.
 */
package com.jp.adblock.obfuscated;

import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends JsonTypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        URI uri = (URI) value;
        String str = null;
        if (uri != null) {
            str = uri.toASCIIString();
        }
        // A null URI is written as a null string value.
        jsonWriter.R(str);
    }

    @Override
    public final Object read(JsonReader2 reader) {
        // token 9 is a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        try {
            String text = reader.nextString();
            if (text.equals("null")) {
                return null;
            }
            return new URI(text);
        } catch (URISyntaxException e) {
            // Text that is not a valid URI surfaces as a JsonFormatError instead of a
            // URISyntaxException.
            throw new JsonFormatError(e);
        }
    }
}
