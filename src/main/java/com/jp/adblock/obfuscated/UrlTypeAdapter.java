/*
 * JSON adapter that reads a string into a java.net.URL and writes a URL back as its external form.
 * A peek code of 9 is consumed with nextNull and read as null, as is the literal string "null". A
 * null URL is written through R as null.
 */
package com.jp.adblock.obfuscated;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlTypeAdapter extends JsonTypeAdapter {

    @Override
    public final Object read(JsonReader2 jsonReader2) throws MalformedURLException {
        URL url;
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        String nextString = jsonReader2.nextString();
        if (nextString.equals("null")) {
            return null;
        }
        // A malformed string throws MalformedURLException to the caller.
        url = new URL(nextString);
        return url;
    }

    @Override
    public final void write(wh0 jsonWriter, Object obj) {
        URL url = (URL) obj;
        jsonWriter.R(url == null ? null : url.toExternalForm());
    }
}
