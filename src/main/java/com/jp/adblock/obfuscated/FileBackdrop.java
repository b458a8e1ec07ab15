package com.jp.adblock.obfuscated;

import android.graphics.Color;

/**
 * An image file shown as a backdrop over a base color. Until the image has been decoded by
 * {@link BackdropLoader} its colors are those of the base.
 */
public final class FileBackdrop extends Backdrop {
    public final String path;
    /** How the image is decoded; see {@link BackdropLoader#DEFAULT_MODE}. */
    public final byte options;
    public final int base;

    public FileBackdrop(String path) {
        this(path, BackdropLoader.DEFAULT_MODE, Color.WHITE);
    }

    public FileBackdrop(String path, byte options, int base) {
        this.path = path;
        this.options = options;
        this.base = base;
    }

    @Override
    public int baseColor() {
        return base;
    }

    @Override
    public Backdrop withBase(int baseColor) {
        return baseColor == base ? this : new FileBackdrop(path, options, baseColor);
    }

    @Override
    public int topColor() {
        int[] colors = BackdropLoader.sampledColors(path, options);
        return colors != null ? ColorUtils.compositeOver(colors[1], base) : base;
    }

    @Override
    public int bottomColor() {
        int[] colors = BackdropLoader.sampledColors(path, options);
        return colors != null ? ColorUtils.compositeOver(colors[2], base) : base;
    }

    @Override
    public int color() {
        int[] colors = BackdropLoader.sampledColors(path, options);
        return colors != null ? ColorUtils.compositeOver(colors[0], base) : base;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileBackdrop)) {
            return false;
        }
        FileBackdrop that = (FileBackdrop) other;
        return path.equals(that.path) && options == that.options && base == that.base;
    }

    @Override
    public int hashCode() {
        return (path.hashCode() * 31 + options) * 31 + base;
    }
}
