/*
 * Creates instances by invoking a reflected static method with the target class and Object.class.
 * Types that TaskStore reports as non-instantiable are rejected first.
 */
package com.jp.adblock.obfuscated;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectAllocator {
    public final Method method;

    public ReflectiveAllocator(Method method) {
        this.method = method;
    }

    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        // A non-null result is the reason the class cannot be created, and it becomes the
        // AssertionError message.
        String reason = TaskStore.checkInstantiable(cls);
        if (reason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
        }
        Object[] objArr = new Object[2];
        objArr[0] = cls;
        objArr[1] = Object.class;
        // The null receiver means the method must be static; anything it throws arrives wrapped in
        // an InvocationTargetException.
        return this.method.invoke(null, objArr);
    }
}
