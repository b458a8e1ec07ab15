package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.oh.brop.R;

import java.util.Locale;

/** Hosts of page urls, intent: urls and starting other apps. */
public final class IntentUtils {
    /** Flags read beside some loads; the loads use none. */
    public static final int defaultFlags = 0;
    public static final int FLAGS = 0;

    private IntentUtils() {
    }

    /** The url's host in lower case, "" when it has none (about:blank, data:, a bad url). */
    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    /** The site key of a url: its host without a leading "www.". */
    public static String extractDomain(String url) {
        String host = extractHost(url);
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    public static boolean isBlankPage(String url) {
        return url != null && (url.equalsIgnoreCase("about:blank") || url.regionMatches(true, 0, "about:blank#", 0, 12));
    }

    /** intent: and android-app: urls name an app to open instead of a page. */
    public static boolean isIntentUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "intent:", 0, 7) || url.regionMatches(true, 0, "android-app:", 0, 12));
    }

    /** The text a tab is shown and searched by: its title, else its url. */
    public static String describeTab(Context context, String title, String url) {
        if (!TextUtils.isEmpty(title) && !title.equals(url)) {
            return title;
        }
        return url;
    }

    /** Starts the intent; without an app for it a toast says so. From a non-activity context it opens a new task. */
    public static boolean launchIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtils.makeErrorToastRes(context, R.string.no_activity_found, 12).show();
            return false;
        }
    }

    /** An intent viewing the content uri in another app, with read access to it. */
    public static Intent createViewIntent(Context context, Uri uri) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, context.getContentResolver().getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The file name a content uri shows in file pickers, else its last path segment. */
    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // not a queryable uri
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : uri.toString();
    }
}
