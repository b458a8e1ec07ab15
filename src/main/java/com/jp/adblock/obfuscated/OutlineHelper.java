/*
 * Forwards a convex Path to Outline.setConvexPath so callers can shape view outlines.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
    public static void setConvexOutline(Outline outline, Path convexPath) {
        outline.setConvexPath(convexPath);
    }
}
