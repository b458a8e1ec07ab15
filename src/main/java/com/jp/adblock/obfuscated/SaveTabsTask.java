package com.jp.adblock.obfuscated;

import com.google.gson.stream.JsonWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/**
 * Writes the saved tabs file on a background thread: the tab snapshots and folders of both modes
 * as one JSON object, which TabStateConsumer reads back on restore. The file is written to a
 * temporary copy first and then moved over the old one, so an interrupted save leaves the
 * previous file whole.
 */
public final class SaveTabsTask implements Consumer<Object> {
    public final TabManager tabManager;
    public final List normalTabs;
    public final List privateTabs;
    public final List normalFolders;
    public final List privateFolders;
    public final long savedAt;

    public SaveTabsTask(TabManager tabManager, List normalTabs, List privateTabs, List normalFolders, List privateFolders, long savedAt) {
        this.tabManager = tabManager;
        this.normalTabs = normalTabs;
        this.privateTabs = privateTabs;
        this.normalFolders = normalFolders;
        this.privateFolders = privateFolders;
        this.savedAt = savedAt;
    }

    @Override
    public final void accept(Object handleObject) {
        AppTaskHub.Handle handle = (AppTaskHub.Handle) handleObject;
        File dir = tabManager.application.getFilesDir();
        File file = new File(dir, "saved_tabs.json");
        File temp = new File(dir, "saved_tabs.json.tmp");
        try {
            try (JsonWriter out = new JsonWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)))) {
                out.beginObject();
                out.name("savedAt").value(savedAt);
                out.name("normalTabs");
                writeTabs(out, normalTabs, false);
                out.name("normalFolders");
                BookmarkEntry2.writeList(out, normalFolders);
                out.name("privateFolders");
                BookmarkEntry2.writeList(out, privateFolders);
                out.name("privateTabs");
                writeTabs(out, privateTabs, true);
                out.endObject();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (Exception e) {
            handle.fail(e);
        }
        handle.finish();
    }

    private static void writeTabs(JsonWriter out, List tabs, boolean incognito) throws IOException {
        out.beginArray();
        for (Object tab : tabs) {
            TabManager.writeTabBundle(out, (TabSnapshot) tab, incognito);
        }
        out.endArray();
    }
}
