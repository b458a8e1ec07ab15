/*
 * Eight measurement categories, from length to area; the enum holds no data and no behavior.
 */
package com.jp.adblock.obfuscated;

public enum UnitCategory {
    LENGTH,
    MASS,
    VOLUME,
    TEMPERATURE,
    SPEED,
    DATA,
    TIME,
    AREA;
}
