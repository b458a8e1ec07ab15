package com.jp.adblock.obfuscated;

/** Building URLs from a prefix and a path. */
public final class Paths {
    private Paths() {
    }

    /**
     * The prefix followed by the path, as they are: "file://" and "/data/home.html" give
     * "file:///data/home.html".
     */
    public static String join(String prefix, String path) {
        return prefix + path;
    }
}
