/*
 * Sets an Outline's shape by passing the Path to Outline.setPath.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathCompat {
    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
