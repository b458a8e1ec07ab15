package com.jp.adblock.obfuscated;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The Kotlin class object of a Java class.
 */
public final class KotlinClasses {
    private KotlinClasses() {
    }

    public static <T> KClass<T> of(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
