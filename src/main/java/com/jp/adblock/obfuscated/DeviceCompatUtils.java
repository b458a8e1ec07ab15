/*
 * Static helpers for platform features that exist only from API 31. The rounded-corner and
 * typeface helpers return null on older releases or when nothing applies, so callers keep their
 * defaults.
 */
package com.jp.adblock.obfuscated;

import android.app.Notification;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class DeviceCompatUtils {
    /**
     * This method has no API check, and setAuthenticationRequired exists only from API 31, so
     * callers must already be on 31 or later.
     */
    public static void disableAuthentication(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * Returns null below API 31, when the display reports no corner, or when the position is
     * unknown. Positions 0 to 3 map one-to-one to the index. For example, position 2 gives index 2
     * with the corner's radius and center.
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int corner) {
        int cornerIndex;
        RoundedCornerInfo roundedCornerInfo = null;
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(corner);
            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                Logger2.error(StringFormatter.withPrefix(position, "Invalid position: "));
                                return null;
                            }
                            cornerIndex = 3;
                        } else {
                            cornerIndex = 2;
                        }
                    } else {
                        cornerIndex = 1;
                    }
                } else {
                    cornerIndex = 0;
                }
                roundedCornerInfo = new RoundedCornerInfo(cornerIndex, roundedCorner.getRadius(), roundedCorner.getCenter());
            }
        }
        return roundedCornerInfo;
    }

    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        Typeface typeface2 = null;
        if (Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = Logger2.getFontWeightAdjustment(configuration);
            // Integer.MAX_VALUE is the platform's undefined adjustment. A zero adjustment or a
            // null typeface also returns null. The new weight is clamped to 1..1000, so weight 400
            // with +300 gives 700, and 900 with +300 gives 1000.
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                typeface2 = Typeface.create(typeface, Preconditions.clamp(typeface.getWeight() + Logger2.getFontWeightAdjustment(configuration), 1, 1000), typeface.isItalic());
            }
        }
        return typeface2;
    }
}
