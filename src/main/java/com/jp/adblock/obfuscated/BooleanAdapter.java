/*
 * Reads and writes Boolean values as JSON: reading turns the next token's text into a Boolean, and
 * writing passes the value's string form, or "null", to the writer.
 */
package com.jp.adblock.obfuscated;

public class BooleanAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader2 jsonReader2) {
        Object nullValue = null;
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return nullValue;
        }
        // Boolean.valueOf ignores case and gives false for any text other than "true", so
        // malformed input never throws here.
        return Boolean.valueOf(jsonReader2.nextString());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        Boolean booleanValue = (Boolean) value;

        String stringValue = null;
        if (booleanValue == null) {
            stringValue = "null";
        } else {
            stringValue = booleanValue.toString();
        }

        jsonWriter.value(stringValue);
    }
}
