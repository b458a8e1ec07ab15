package com.jp.adblock.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries a name and optional alternate names, readable at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
    /**
     * The main name; alternate defaults to empty, so it may be omitted.
     */
    String value();

    String[] alternate() default {};
}
