/*
 * Reads a JSON value as a String, turning a null token into Java null, and writes a String back as
 * a JSON value.
 */
package com.jp.adblock.obfuscated;

public class NullableValueAdapter extends JsonTypeAdapter {
    // Booleans are read back as their string form.
    @Override
    public final Object read(JsonReader2 jsonReader) {
        // A peek of 9 is consumed with nextNull, 8 goes through nextBoolean, and any other token
        // is handed to nextString.
        int token = jsonReader.peek();
        if (token == 9) {
            jsonReader.nextNull();
            return null;
        }
        if (token == 8) {
            return Boolean.toString(jsonReader.nextBoolean());
        }
        return jsonReader.nextString();
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        // value must be a String or null; any other type throws ClassCastException at the cast.
        jsonWriter.value((String) value);
    }
}
