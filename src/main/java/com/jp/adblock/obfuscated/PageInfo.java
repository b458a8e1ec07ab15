package com.jp.adblock.obfuscated;

/**
 * What is known of a saved local page: its title (null when none was recorded), the url it opens
 * from, its file name and whether it is an MHT archive.
 */
public final class PageInfo {
    public final String title;
    public final String url;
    public final String fileName;
    public final boolean isMht;

    public PageInfo(String title, String url, String fileName, boolean isMht) {
        this.title = title;
        this.url = url;
        this.fileName = fileName;
        this.isMht = isMht;
    }

    @Override
    public final String toString() {
        return "PageInfo(title=" + title + ", url=" + url + ", fileName=" + fileName + ", isMht=" + isMht + ")";
    }
}
