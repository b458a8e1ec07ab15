/*
 * JSON adapter for short values. It writes null or the number's short value. It reads a null, an
 * integer, or reports a lossy conversion.
 */
package com.jp.adblock.obfuscated;

public class ShortTypeAdapter extends JsonTypeAdapter {
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number.shortValue());
        }
    }

    @Override
    public final Object read(JsonReader2 jsonReader2) {
        int value;
        // When peekToken returns 9, the value is consumed with nextNull and null is returned.
        if (jsonReader2.peekToken() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        try {
            value = jsonReader2.nextInt();
        } catch (NumberFormatException e) {
            // A value that nextInt cannot parse is rethrown as JsonFormatException, keeping the
            // original cause.
            throw new JsonFormatException(e);
        }
        if (value <= 65535 && value >= -32768) {
            return (short) value;
        }
        // Values outside the accepted range are reported with the reader's path, and null is
        // returned if the report does not throw.
        ErrorHelper.reportConversionError("Lossy conversion from ", value, " to short; at path ", jsonReader2.getPath(true));
        return null;
    }
}
