package com.jp.adblock.obfuscated;

public final class Tuning {
    public final String name;
    public final UnitCategory source;
    public final double scale;
    public final double offset;

    public Tuning(String str, UnitCategory unitCategory, double d, double offset) {
        this.name = str;
        this.source = unitCategory;
        this.scale = d;
        this.offset = offset;
    }

    // Bit 4 of the mask means the scale was left out and defaults to 1.
    public Tuning(String str, UnitCategory unitCategory, double d, int i) {
        // With bit 4 clear the given scale is kept; this constructor always sets the offset to
        // zero.
        this(str, unitCategory, (i & 4) != 0 ? 1.0d : d, 0.0d);
    }
}
