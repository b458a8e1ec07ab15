package com.jp.adblock.obfuscated;

/** ColorWheelView's pick listener: told the hue and saturation of the dot the user picked. */
public interface e90 {
    void h(float hue, float saturation);
}
