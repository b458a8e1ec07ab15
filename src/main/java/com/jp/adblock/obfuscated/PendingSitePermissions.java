package com.jp.adblock.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sites' requests for the location that wait for the app's own location permission (the user
 * went to the system settings for it). When the activity resumes with the permission given they
 * are allowed; without it they keep waiting. Main thread only.
 */
public final class PendingSitePermissions {
    /** The waiting callbacks by site origin. */
    public static final LinkedHashMap<String, GeolocationPermissions.Callback> pending = new LinkedHashMap<>();

    private PendingSitePermissions() {
    }

    /** True when the app may read the location, precisely or roughly. */
    public static boolean isGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Allows every waiting site, for this visit only. */
    public static void grant() {
        LinkedHashMap<String, GeolocationPermissions.Callback> waiting = new LinkedHashMap<>(pending);
        pending.clear();
        for (Map.Entry<String, GeolocationPermissions.Callback> entry : waiting.entrySet()) {
            entry.getValue().invoke(entry.getKey(), true, false);
        }
    }
}
