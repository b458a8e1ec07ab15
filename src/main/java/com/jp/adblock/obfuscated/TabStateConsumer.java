/*
 * Callback whose behavior is picked by kind, each acting on a shared TabManager: finishing a save,
 * clearing saved tab files, restoring tabs at startup, or clearing the loading flag. The restore
 * path first copies the bundled home.html asset to the path from MyPrefMgr. Then, unless
 * preferences rule out restoring, it reads saved_tabs.json leniently, and falls back to the older
 * SAVED_TABS.parcel when the JSON is missing or fails to parse. Paths that receive a guard or sink
 * complete it when they finish normally.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.jp.commons.preference.MyPrefMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

public final class TabStateConsumer implements Consumer {
    /**
     * Chooses the behavior in accept: 0, 1, 2, or any other value.
     */
    public final int kind;
    public final TabManager obj;

    public TabStateConsumer(TabManager obj, int kind2) {
        this.kind = kind2;
        this.obj = obj;
    }

    @Override
    public final void accept(Object obj2) {
        switch (this.kind) {
            case 0:
                // The Throwable is not examined; the save is reported finished either way.
                Throwable th0 = (Throwable) obj2;
                TabManager tabManager = this.obj;
                tabManager.onSaveFinished();
                return;
            case 1:
                ErrorSink errorSink = (ErrorSink) obj2;
                TabManager tabManager2 = this.obj;
                // The .tmp sibling is deleted here as well, before the sink is completed.
                tabManager2.clearSavedTabsFile();
                new File(tabManager2.application.getFilesDir(), "saved_tabs.json.tmp").delete();
                errorSink.complete();
                return;
            case 2:
                CancelGuard cancelGuard = (CancelGuard) obj2;
                TabManager tabManager3 = this.obj;
                tabManager3.getClass();
                System.currentTimeMillis();
                Context context = tabManager3.application;
                String homeHtmlPath = MyPrefMgr.getHomeHtmlPath();
                AssetManager assets = context.getAssets();
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // The asset is copied in 1024-byte chunks, replacing any existing file at that
                    // path. A failure of an Exception type is ignored and restoring continues.
                    // Both streams are closed on every exit path.
                    inputStream = assets.open("home.html");
                    File file = new File(homeHtmlPath);
                    file.createNewFile();
                    outputStream = new FileOutputStream(homeHtmlPath);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                } catch (Exception ignored) {
                    // A failed copy of the home page does not stop the tab restore
                } catch (Throwable th) {
                    IoUtils.closeQuietly(inputStream, outputStream);
                    throw th;
                }
                IoUtils.closeQuietly(inputStream, outputStream);
                // Nothing is restored when tabs close on exit or when RequestDbHelper.hasPinHash()
                // returns false; the guard is still completed.
                if (MyPrefMgr.isCloseTabsWhenExit()) {
                    cancelGuard.complete();
                } else if (!RequestDbHelper.hasPinHash()) {
                    cancelGuard.complete();
                } else {
                    File file2 = new File(tabManager3.application.getFilesDir(), "saved_tabs.json");
                    File file3 = new File(tabManager3.application.getFilesDir(), "saved_tabs.json.tmp");
                    File file4 = new File(tabManager3.application.getFilesDir(), "SAVED_TABS.parcel");
                    // A lone .tmp file is promoted to saved_tabs.json. When both files exist, the
                    // .tmp file is discarded and the main file is kept.
                    if (!file2.exists() && file3.exists()) {
                        file3.renameTo(file2);
                    } else if (file2.exists() && file3.exists()) {
                        file3.delete();
                    }
                    // Holds the values readTabs returns for normal and private tabs, and is passed
                    // to the legacy restore as well.
                    int[] iArr = {0, 0};
                    if (file2.exists()) {
                        try (JsonReader jsonReader = new JsonReader(new BufferedReader(new FileReader(file2)))) {
                            // Lenient strictness lets the reader accept input that strict parsing
                            // would reject.
                            jsonReader.setStrictness(Strictness.LENIENT);
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String name = jsonReader.nextName();
                                // Keys may appear in any order. Unknown keys are skipped so the
                                // reader stays aligned on the next name.
                                if ("normalTabs".equals(name)) {
                                    iArr[0] = TabManager.readTabs(cancelGuard, jsonReader, false);
                                } else if ("normalFolders".equals(name)) {
                                    tabManager3.pendingNormalTabs = BookmarkEntry2.readList(jsonReader);
                                } else if ("privateFolders".equals(name) && MyPrefMgr.getPrivateModePasswordHash() != -1) {
                                    tabManager3.pendingPrivateTabs = BookmarkEntry2.readList(jsonReader);
                                } else if ("privateTabs".equals(name)) {
                                    if (MyPrefMgr.getPrivateModePasswordHash() != -1) {
                                        iArr[1] = TabManager.readTabs(cancelGuard, jsonReader, true);
                                    } else {
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endObject();
                        } catch (Exception e) {
                            // A parse failure deletes the JSON file. Then, if the parcel file
                            // exists, tabs are restored from it and the saved tab data is removed
                            // through AppHelpers.
                            Log.e("MyTabMgr", "restoreTabsFromJson: Failed to parse JSON", e);
                            Log.w("MyTabMgr", "restoreTabs: JSON corrupted, trying legacy format");
                            file2.delete();
                            if (file4.exists()) {
                                tabManager3.restoreSavedTabs(cancelGuard, iArr);
                                AppHelpers.deleteSavedTabs(tabManager3.application);
                            }
                        }
                    } else if (file4.exists()) {
                        // With no JSON file, the parcel file is used directly when it exists.
                        tabManager3.restoreSavedTabs(cancelGuard, iArr);
                        AppHelpers.deleteSavedTabs(tabManager3.application);
                    }
                    System.currentTimeMillis();
                    cancelGuard.complete();
                }
                return;
            default:
                Throwable th2 = (Throwable) obj2;
                TabManager tabManager4 = this.obj;
                // Any other kind only clears the loading flag; the Throwable is not examined.
                tabManager4.isLoading = false;
                return;
        }
    }
}
