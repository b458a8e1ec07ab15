package com.jp.adblock.obfuscated;

/**
 * What is saved of one tab: the fields written by TabManager.writeTabBundle. tabData is the
 * WebView state in Base64, folderId the tab's folder (null for none).
 */
public final class TabSnapshot {
    public final String url;
    public final String title;
    public final Integer tabColor;
    public final Long lastModified;
    public final String uid;
    public final Boolean isCurrentTab;
    public final Boolean inDesktopMode;
    public final String tabData;
    public final String folderId;

    public TabSnapshot(String url, String title, Integer tabColor, Long lastModified, String uid,
                       Boolean isCurrentTab, Boolean inDesktopMode, String tabData, String folderId) {
        this.url = url;
        this.title = title;
        this.tabColor = tabColor;
        this.lastModified = lastModified;
        this.uid = uid;
        this.isCurrentTab = isCurrentTab;
        this.inDesktopMode = inDesktopMode;
        this.tabData = tabData;
        this.folderId = folderId;
    }
}
