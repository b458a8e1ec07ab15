package com.jp.adblock.obfuscated;

/**
 * Units of a remaining-time label. DragCallback maps ordinals 0 to 3 to day, hour, minute and
 * second, so the order here must stay as it is.
 */
public enum DurationUnit {
    DAY,
    HOUR,
    MINUTE,
    SECOND
}
