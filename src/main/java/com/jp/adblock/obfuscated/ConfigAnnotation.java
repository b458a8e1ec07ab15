/*
 * Annotation carrying a single lifecycle event, kept at runtime so it can be read by reflection.
 */
package com.jp.adblock.obfuscated;

import androidx.lifecycle.Lifecycle;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigAnnotation {

    Lifecycle.Event value();
}
