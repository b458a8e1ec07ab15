/*
 * Reflective JSON field adapter that creates the target through a gson ObjectConstructor and
 * writes each read value straight onto that instance, so adaptValue returns values unchanged.
 */
package com.jp.adblock.obfuscated;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import com.google.gson.internal.ObjectConstructor;

public final class ReflectiveFieldAccessor extends ReflectiveAdapter {

    public final ObjectConstructor constructorFactory;

    public ReflectiveFieldAccessor(final ObjectConstructor constructorFactory, final FieldsData boundFields) {
        super(boundFields);
        this.constructorFactory = constructorFactory;
    }

    @Override
    public final Object createInstance() {
        return constructorFactory.construct();
    }

    @Override
    public final Object adaptValue(Object value) {
        return value;
    }

    @Override
    public final void readAndSet(Object target, JsonReader2 in, BoundFieldInfo field)
            throws JsonReadException, IllegalAccessException, MalformedURLException, UnknownHostException {
        final Field fieldRef = field.field;
        final Object fieldValue = field.typeAdapter.read(in);
        // A null value read for a primitive field is skipped, so the field keeps its default. Any
        // other value is set, except that static final fields are rejected with JsonIoError first.
        if (fieldValue != null || !field.isPrimitive) {
            if (field.isStaticFinal) {
                final String fieldName = ReflectionDescriber.describe(fieldRef, false);
                throw new JsonIoError("Cannot set value of 'static final' ".concat(fieldName));
            }
            fieldRef.set(target, fieldValue);
        }
    }
}
