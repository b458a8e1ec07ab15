package com.jp.adblock.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;

import com.jp.commons.activity.MyActivityResult;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers: equality and null checks, releasing a persisted document permission and finding
 * the theme manager of the activity behind a context.
 */
public abstract class AbstractSlot {
    private AbstractSlot() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static <T> T requireNonNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Gives up the persisted read/write grant this app holds on the document, if any. A uri with
     * no grant, or a refused release, is left as it is.
     */
    public static void releaseUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            for (UriPermission permission : resolver.getPersistedUriPermissions()) {
                if (!permission.getUri().equals(uri)) {
                    continue;
                }
                int flags = 0;
                if (permission.isReadPermission()) {
                    flags |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                }
                if (permission.isWritePermission()) {
                    flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                }
                if (flags != 0) {
                    resolver.releasePersistableUriPermission(uri, flags);
                }
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Unwraps the context to its MyActivityResult and returns that activity's theme manager, or
     * null when the context belongs to no such activity.
     */
    public static ThemeManager getThemeManager(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof MyActivityResult) {
                return ((MyActivityResult) current).getThemeRefresher();
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }
}
