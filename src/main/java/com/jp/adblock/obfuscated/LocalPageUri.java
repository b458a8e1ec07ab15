package com.jp.adblock.obfuscated;

/**
 * The three path segments of a signed ".localPages" content URI: the HMAC of the page URL, the
 * page URL (decoded from Base64) and the file name.
 */
public final class LocalPageUri {
    public final String hmac;
    public final String url;
    public final String fileName;

    public LocalPageUri(String hmac, String url, String fileName) {
        this.hmac = hmac;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "LocalPageUri(url=" + url + ", fileName=" + fileName + ")";
    }
}
