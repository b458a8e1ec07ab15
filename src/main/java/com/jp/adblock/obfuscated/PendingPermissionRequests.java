package com.jp.adblock.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import java.util.ArrayList;

/**
 * A page's requests for the camera or microphone that wait for the app's own Android permission
 * (the user went to the system settings for it). When the activity resumes they are granted if
 * the permissions are there by then, and denied otherwise. Main thread only.
 */
public final class PendingPermissionRequests {
    public static final ArrayList<PermissionRequest> pending = new ArrayList<>();

    private PendingPermissionRequests() {
    }

    /** True when the app holds every Android permission the waiting requests need. */
    public static boolean isGranted(Context context) {
        for (PermissionRequest request : pending) {
            for (String resource : request.getResources()) {
                String permission = androidPermission(resource);
                if (permission != null
                        && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Grants every waiting request the resources it asked for. */
    public static void grant() {
        ArrayList<PermissionRequest> requests = new ArrayList<>(pending);
        pending.clear();
        for (PermissionRequest request : requests) {
            try {
                request.grant(request.getResources());
            } catch (IllegalStateException answered) {
                // The page withdrew the request meanwhile.
            }
        }
    }

    public static void deny() {
        ArrayList<PermissionRequest> requests = new ArrayList<>(pending);
        pending.clear();
        for (PermissionRequest request : requests) {
            try {
                request.deny();
            } catch (IllegalStateException answered) {
                // The page withdrew the request meanwhile.
            }
        }
    }

    /** The Android permission behind a WebView resource; null for one that needs none. */
    private static String androidPermission(String resource) {
        switch (resource) {
            case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                return Manifest.permission.CAMERA;
            case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                return Manifest.permission.RECORD_AUDIO;
            default:
                return null;
        }
    }
}
