/*
 * Enumerates file categories, each carrying a drawable resource for its icon and a flag saying
 * whether the file can be previewed; only IMAGE and VIDEO set that flag. Static sets of lowercase
 * extensions group archive, document and web-page files, and a single KindAction instance built
 * with 18 is held in cache. The extension sets are filled in the static block, which runs once
 * when the enum class is first loaded.
 */
package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import java.util.Set;

/**
 * Represents the type of a file.
 */
public enum FileType {
    IMAGE(R.drawable.ic_file_image, true),
    VIDEO(R.drawable.ic_file_video, true),
    AUDIO(R.drawable.ic_file_audio, false),
    PDF(R.drawable.ic_file_pdf, false),
    ARCHIVE(R.drawable.ic_file_archive, false),
    APK(R.drawable.ic_file_apk, false),
    DOCUMENT(R.drawable.ic_file_document, false),
    WEB_PAGE(R.drawable.ic_file_html, false),
    OTHER(R.drawable.ic_file_generic, false);

    public static final Set archiveExtensions;
    public static final Set documentExtensions;
    public static final Set webExtensions;

    public static final KindAction cache = new KindAction(18);

    static {
        archiveExtensions = CollectionUtil.setOf(new String[]{"zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz", "zst", "iso"});
        documentExtensions = CollectionUtil.setOf(new String[]{"doc", "docx", "odt", "rtf", "txt", "md", "csv", "xls", "xlsx", "ods",
                "ppt", "pptx", "odp", "epub", "json", "xml"});
        webExtensions = CollectionUtil.setOf(new String[]{"html", "htm", "mht", "mhtml", "xhtml"});
    }

    public final int iconRes;
    public final boolean previewable;

    FileType(int iconRes, boolean previewable) {
        this.iconRes = iconRes;
        this.previewable = previewable;
    }
}
