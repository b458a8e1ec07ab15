package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * The list of hosts that get the user-agent exception (HostWhitelist.exemptHosts). The first
 * commit names no address to fetch it from, so the update loads the saved
 * user_agent_exceptions.txt, one host per line, checked by HostWhitelist.normalizeHostSet.
 */
public abstract class UserAgentExceptionsUpdater {
    /** The shared HTTP client (ConfigSupplier kind 14: retries and follows redirects). */
    public static final LazyValue instance = new LazyValue(new ConfigSupplier(14));

    /**
     * True when the saved list passed the checks and was put in force. A missing list, or one
     * that fails the checks, leaves the hosts in force as they were.
     */
    public static boolean updateUserAgentExceptions(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "user_agent_exceptions.txt");
        if (!file.isFile()) {
            return false;
        }
        Set hosts = HostWhitelist.normalizeHostSet(FileTextUtils.readLines(file));
        if (hosts == null) {
            Log.w("UserAgentExceptions", "Saved list failed the host checks, keeping the current list");
            return false;
        }
        HostWhitelist.exemptHosts = hosts;
        return true;
    }
}
