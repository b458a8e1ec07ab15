package com.jp.adblock.obfuscated;

/** The host key under which per-site settings are kept. */
public final class Hosts {
    /** Version of the host key form. */
    public static final int VERSION = 1;

    private Hosts() {
    }

    /** The site key of a page URL, the same one the site settings menu and the page client use. */
    public static String host(String url) {
        return IntentUtils.extractDomain(url);
    }
}
