package com.jp.adblock.obfuscated;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Patterns;

import java.util.regex.Matcher;

/** What an incoming intent asks to open, and whether the device is online. */
public final class IntentUrls {
    private IntentUrls() {
    }

    /**
     * The URL or text an intent carries: shared text (its first web address when it has one),
     * a search query, selected text, or the intent's data URI. Null when it carries none.
     */
    public static String extractUrl(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            CharSequence shared = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            if (shared == null) {
                return null;
            }
            Matcher matcher = Patterns.WEB_URL.matcher(shared);
            return matcher.find() ? matcher.group() : shared.toString();
        }
        if (Intent.ACTION_WEB_SEARCH.equals(action) || Intent.ACTION_SEARCH.equals(action)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query != null) {
                return query;
            }
        }
        if (Intent.ACTION_PROCESS_TEXT.equals(action)) {
            CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            if (text != null) {
                return text.toString();
            }
        }
        return intent.getDataString();
    }

    /** True while the active network can reach the internet. */
    public static boolean read(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
