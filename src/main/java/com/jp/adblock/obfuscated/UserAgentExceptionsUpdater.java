package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Refreshes the list of hosts that get the user-agent exception (HostWhitelist.exemptHosts): the
 * list is fetched from listUrl, one host per line, checked by HostWhitelist.normalizeHostSet,
 * saved as user_agent_exceptions.txt and put in force.
 */
public abstract class UserAgentExceptionsUpdater {
    /** The shared HTTP client (ConfigSupplier kind 14: retries and follows redirects). */
    public static final LazyValue instance = new LazyValue(new ConfigSupplier(14));

    /**
     * Where the list is published. The first commit names no address, so nothing is fetched
     * until one is set.
     */
    public static volatile String listUrl;

    /**
     * True when a valid list was fetched, saved and put in force. A list that fails the checks
     * leaves the saved list and the hosts in force as they were.
     */
    public static boolean updateUserAgentExceptions(Context context) throws IOException {
        String url = listUrl;
        if (url == null || url.isEmpty()) {
            Log.i("UserAgentExceptions", "No list address set; keeping the current list");
            return false;
        }
        OkHttpClient client = (OkHttpClient) instance.getValue();
        Request request = new Request.Builder().url(url).build();
        Set hosts;
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w("UserAgentExceptions", "List download failed: HTTP " + response.code());
                return false;
            }
            hosts = HostWhitelist.normalizeHostSet(StringsKt.lines(body.string()));
        }
        if (hosts == null) {
            Log.w("UserAgentExceptions", "Downloaded list failed the host checks, keeping the current list");
            return false;
        }
        File file = new File(context.getFilesDir(), "user_agent_exceptions.txt");
        File temp = new File(context.getFilesDir(), "user_agent_exceptions.txt.tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(String.join("\n", hosts).getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Could not replace " + file);
        }
        HostWhitelist.exemptHosts = hosts;
        return true;
    }
}
