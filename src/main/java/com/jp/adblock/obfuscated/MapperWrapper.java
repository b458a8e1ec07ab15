package com.jp.adblock.obfuscated;

/**
 * A system bar style: the colours of the bar over light and over dark content, and the mapper
 * telling from the resources whether the theme is dark.
 */
public final class MapperWrapper {
    public final int lightScrim;
    public final int darkScrim;
    public final Mapper mapper;

    public MapperWrapper(int lightScrim, int darkScrim, Mapper mapper) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.mapper = mapper;
    }
}
