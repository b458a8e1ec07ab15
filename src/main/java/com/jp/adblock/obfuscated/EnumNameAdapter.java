/*
 * A JSON adapter for one enum class. It reads a constant by its serialized name, falling back to
 * the constant's toString text, and writes it back by its serialized name. The constructor builds
 * three lookup maps once, through reflection. An Alias annotation replaces the serialized name and
 * adds alternate names that are accepted only when reading.
 */
package com.jp.adblock.obfuscated;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumNameAdapter extends JsonTypeAdapter {
    public static final EnumTypeAdapterFactory FACTORY = new EnumTypeAdapterFactory();
    public final HashMap nameToConstant;
    public final HashMap stringToConstant;
    public final HashMap constantToName;

    public EnumNameAdapter(Class cls) {
        try {
            Field[] declaredFields = cls.getDeclaredFields();
            int i = 0;
            int i2 = 0;
            // Moves the enum-constant fields to the front of the same array in place. i2 ends as
            // their count, so the copy below keeps only those fields.
            while (i < declaredFields.length) {
                Field field = declaredFields[i];
                if (field.isEnumConstant()) {
                    declaredFields[i2] = field;
                    i2++;
                }
                i++;
            }
            Field[] fieldArr = (Field[]) Arrays.copyOf(declaredFields, i2);
            // Sized so the maps hold every constant without rehashing at the default 0.75 load
            // factor. For example, 5 constants give ceil(6.67) = 7.
            int ceil = (int) Math.ceil(fieldArr.length / 0.75f);
            this.nameToConstant = new HashMap(ceil);
            this.stringToConstant = new HashMap(ceil);
            this.constantToName = new HashMap(ceil);
            // Makes the fields readable by reflection. Any IllegalAccessException still thrown
            // becomes an AssertionError.
            AccessibleObject.setAccessible(fieldArr, true);
            for (Field field2 : fieldArr) {
                Enum constant = (Enum) field2.get(null);
                String name = constant.name();
                String string = constant.toString();
                Alias alias = (Alias) field2.getAnnotation(Alias.class);
                if (alias != null) {
                    name = alias.value();
                    // constantToName holds only the primary or aliased name, so alternates are
                    // accepted when reading but never written.
                    for (String str : alias.alternate()) {
                        this.nameToConstant.put(str, constant);
                    }
                }
                this.nameToConstant.put(name, constant);
                this.stringToConstant.put(string, constant);
                this.constantToName.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object read(JsonReader2 jsonReader) {
        // 9 is the reader's token code for a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        Enum constant = (Enum) this.nameToConstant.get(value);
        // Looks up the serialized name first, then the toString text. An unknown string yields
        // null rather than an exception.
        return constant == null ? (Enum) this.stringToConstant.get(value) : constant;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        Enum constant = (Enum) value;
        // A null constant is passed to the writer as null.
        jsonWriter.R(constant == null ? null : (String) this.constantToName.get(constant));
    }
}
