/*
 * A JSON adapter that writes a Locale as its toString form. It reads the Locale back by splitting
 * the text on underscores into language, country and variant.
 */
package com.jp.adblock.obfuscated;

import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader2 jsonReader) {
        // 9 is the reader's token code for a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        StringTokenizer stringTokenizer = new StringTokenizer(value, "_");
        String nextToken = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String nextToken2 = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String nextToken3 = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        // One token builds a language-only Locale, two add the country, and three add the variant;
        // any further tokens are ignored. For example, "en_US" gives Locale("en", "US").
        return (nextToken2 == null && nextToken3 == null) ? new Locale(nextToken) : nextToken3 == null ? new Locale(nextToken, nextToken2) : new Locale(nextToken, nextToken2, nextToken3);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        Locale locale = (Locale) value;
        jsonWriter.R(locale == null ? null : locale.toString());
    }
}
