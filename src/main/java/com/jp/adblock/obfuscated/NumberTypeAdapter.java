/*
 * Converts JSON numbers to and from boxed Java values through JsonReader2 and JsonWriter, mapping
 * JSON null to Java null in both directions.
 */
package com.jp.adblock.obfuscated;

/** Reads and writes doubles for kind 0 and floats for any other kind. */
public final class NumberTypeAdapter
        extends JsonTypeAdapter {
    public final int kind;
    public final boolean checkNonFinite;

    public NumberTypeAdapter(int kind, boolean checkNonFinite) {
        super();
        this.kind = kind;
        this.checkNonFinite = checkNonFinite;
    }

    @Override
    public final Object read(JsonReader2 jsonReader2) {
        switch (this.kind) {
            case 0: {
                // 9 marks a null value.
                if (jsonReader2.peek() == 9) {
                    jsonReader2.nextNull();
                    return null;
                }
                return jsonReader2.nextDouble();
            }

            default: {
                if (jsonReader2.peek() == 9) {
                    jsonReader2.nextNull();
                    return null;
                }
                // The narrowing follows Java float rules, so 1e40 reads as Infinity and 0.1 as
                // 0.1f.
                return Float.valueOf((float) jsonReader2.nextDouble());
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object object) {
        switch (this.kind) {
            case 0: {
                Number number = (Number) object;
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                }
                double d = number.doubleValue();
                // FloatChecks.checkValid is called only when checkNonFinite was set in the
                // constructor; the float branch works the same way.
                if (checkNonFinite) {
                    FloatChecks.checkValid(d);
                }
                jsonWriter.value(d);
                return;
            }

            default: {
                Number number = (Number) object;
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                }
                float f = number.floatValue();
                if (checkNonFinite) {
                    FloatChecks.checkValid(f);
                }
                // Any Number that isn't a Float is first rounded to float, so a Double 0.1 is
                // written as 0.1f; a Float is passed on as it is.
                jsonWriter.value(!(number instanceof Float) ? Float.valueOf(f) : number);
                return;
            }
        }
    }
}
