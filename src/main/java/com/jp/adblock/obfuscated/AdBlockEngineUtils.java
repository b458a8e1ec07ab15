/*
 * Loads the native adblock-rust engine through RustNative while guarding against repeated crashes,
 * and wraps several API 30 window, accessibility, input and diagnostics calls. loadEngine keeps
 * two record files in the filters directory. "rust_engine.loading" is deleted in a finally block
 * when a load ends, so a file left behind means an earlier load never finished.
 * "rust_engine.inuse" names the last process that held the engine and counts its consecutive
 * native crashes. If either count reaches 2 within 24 hours, loadEngine returns null; otherwise
 * buildEngine reloads "rust_engine.dat" when "rust_engine.key" still matches the filter files, or
 * rebuilds both.
 */
package com.jp.adblock.obfuscated;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.ext.SdkExtensions;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;

import com.jp.adblock.rust.RustNative;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for newer Android APIs and for loading the adblock-rust engine.
 */
public abstract class AdBlockEngineUtils {

    /**
     * Icon.createWithAdaptiveBitmapContentUri exists from API 30 and this method does no level
     * check, unlike getLastExitReason; the same holds for the window, accessibility and editor
     * wrappers below.
     */
    public static Icon toAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    /**
     * Returns the recorded exit of the given process, or null when there is none or it can't be read.
     */
    public static ApplicationExitInfo getLastExitReason(Context context, int pid) {
        // getHistoricalProcessExitReasons exists from API 30, so on older levels this returns null
        // without asking.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(ActivityManager.class);
                if (am != null) {
                    // Asks for at most one entry, for this package and the given pid only; any
                    // exception from the lookup ends in the null return below.
                    List<ApplicationExitInfo> list = am.getHistoricalProcessExitReasons(
                            context.getPackageName(), pid, 1);
                    if (list != null) {
                        return (ApplicationExitInfo) CollectionUtils.firstOrNull(list);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static Rect getWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    /**
     * Tag written into the engine's record files; records with another tag are ignored.
     */
    public static String getEngineTag() {
        // Every loading record, in-use record and cache key starts with this tag, so a change to
        // it makes all stored ones stop matching and forces a rebuild.
        return (String) AdBlockEngine.engineTag.getValue();
    }

    public static void checkSdkExtension(int major) {
        SdkExtensions.getExtensionVersion(major);
    }

    public static CharSequence readStateDescription(AccessibilityNodeInfo info) {
        return info.getStateDescription();
    }

    public static final String buildDiagnostics(Context context) {
        String str;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Gives a value such as "1.2 (34)"; any failure leaves it empty instead of aborting
            // the report.
            str = pkgInfo.versionName + " (" + pkgInfo.getLongVersionCode() + ")";
        } catch (Exception e) {
            str = "";
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        String str3 = "";
        try {
            String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            if (defaultUserAgent != null) {
                str3 = defaultUserAgent;
            }
        } catch (Exception e3) {
        }
        int i2 = sdkVersion;
        // Version, SDK level and user agent each go on their own labelled line; a failed lookup
        // shows as an empty value after its label.
        String str4 = "\n               OH: " + str + "\n               SDK: " + i2 + "\n               WebEngine: " + str3 + "\n\n\n               ";
        return KeyboardUtils.trimIndent(str4);
    }

    public static final boolean isNightMode(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 30) {
            return configuration.isNightModeActive();
        }
        // Below API 30 this masks uiMode with 48 and compares the result with 32; for example,
        // uiMode 33 gives 33 & 48 = 32, which counts as night mode.
        return (configuration.uiMode & 48) == 32;
    }

    /**
     * Loads the ad-block engine. Returns null when it is unavailable, or when loads or native
     * crashes that happened within the last day suggest the engine keeps crashing.
     */
    public static AdBlockEngine loadEngine(Context context, File filtersDir, List<BookmarkEntry> preset) {
        // When the factory reports false, nothing is read or written and no marker is left.
        if (!((Boolean) RustNative.engineFactory.getValue()).booleanValue()) {
            return null;
        }
        // One timestamp serves the whole call: it is compared with both records and written into
        // the new marker.
        long now = System.currentTimeMillis();
        File loading = new File(filtersDir, "rust_engine.loading");
        EngineRecord record = null;
        try {
            // A marker still present here means an earlier load never reached the finally block at
            // the end of this method.
            if (loading.isFile()) {
                record = ObjectUtils.parseLoadingRecord(FileTextUtils.readText(loading), getEngineTag());
            }
        } catch (IOException e) {
        }
        // n is the number of earlier unfinished loads that count against the engine.
        int n = 0;
        if (record == null) {
            n = 0;
        } else if (record.second != Process.myPid()) {
            ApplicationExitInfo exit = getLastExitReason(context, record.second);
            // Without a recorded exit for that process, the unfinished load counts as a crash.
            boolean abnormal = true;
            if (exit != null) {
                int reason = exit.getReason();
                int importance = exit.getImportance();
                // Decides whether the unfinished load counts as a crash of the engine.
                switch (reason) {
                    case 1:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        abnormal = false;
                        break;
                    case 2:
                    case 3:
                    case 9:
                        // For these reasons the exit counts only when the process importance was
                        // 200 or less.
                        if (importance > 200) {
                            abnormal = false;
                        }
                        break;
                    default:
                        break;
                }
                Log.i("RustEngine", "The last ad-block engine load didn't finish: " + exit.getReason() + " (" + exit.getDescription() + "), " + (abnormal ? "counted" : "not counted"));
            }
            // Example: a marker with attempt 2 left by a process whose exit counts gives n = 2; if
            // the exit doesn't count, n = 1.
            n = abnormal ? record.first : record.first - 1;
        } else {
            // A marker carrying this process's own pid is not counted as a crash, so its attempt
            // is reduced by one.
            n = record.first - 1;
        }
        if (n >= 2) {
            // record can't be null here, because a null record leaves n at 0.
            record.getClass();
            long sincePrevious = now - record.timestamp;
            // 86400000 ms is 24 hours; a negative gap, as after the clock is set back, does not
            // block.
            if (0 <= sincePrevious && sincePrevious < 86400000) {
                Log.w("RustEngine", "adblock-rust engine crashed loading " + n + " times; ad blocking is off for now");
                return null;
            }
            // Once the window has passed, the count restarts at 1, so the marker written below
            // holds 2 and one more unfinished load blocks again.
            n = 1;
        }
        File inUseFile = new File(filtersDir, "rust_engine.inuse");
        EngineRecord inUse;
        try {
            if (inUseFile.isFile()) {
                inUse = ToastUtils.parseRuleEntry(FileTextUtils.readText(inUseFile), getEngineTag());
            } else {
                inUse = null;
            }
        } catch (IOException ignored) {
            inUse = null;
        }
        if (inUse == null) {
            inUse = new EngineRecord(0, 0, 0L);
        }
        // The static flag makes this exit check run once per process.
        if (!AdBlockEngine.exitReasonsChecked) {
            AdBlockEngine.exitReasonsChecked = true;
            int pidInUse = inUse.first;
            // The pid that left the loading marker is skipped, because its exit was already judged
            // above.
            if ((pidInUse != 0 && pidInUse != Process.myPid()) && (record == null || inUse.first != record.second)) {
                Integer contrib = null;
                ApplicationExitInfo exit2 = getLastExitReason(context, inUse.first);
                int crashes = inUse.second;
                if (exit2 != null) {
                    contrib = exit2.getReason();
                }
                int i = crashes;
                // With no recorded exit the count stays as it is; a native crash adds one and any
                // other recorded reason resets it to 0.
                if (contrib != null) {
                    // 5: ApplicationExitInfo.REASON_CRASH_NATIVE
                    if (contrib == 5) {
                        i = crashes + 1;
                    } else {
                        i = 0;
                    }
                }
                long his = inUse.timestamp;
                // Only a recorded native crash can raise the count, so exit2 is non-null here and
                // its time becomes the record's timestamp.
                if (i > inUse.second) {
                    exit2.getClass();
                    his = exit2.getTimestamp();
                }
                // The pid is stored as 0, so neither this process nor a later one judges the same
                // exit twice.
                inUse = new EngineRecord(0, i, his);
                saveInUseRecord(inUseFile, inUse);
                if (i > 0) {
                    Log.w("RustEngine", "A process using the ad-block engine crashed natively (" + i + " in a row)");
                }
            }
        }
        int rollingNativeCrashes = inUse.second;
        // Example: two native crashes in a row, the last one three hours ago, turn the engine off.
        if (rollingNativeCrashes >= 2) {
            long sincePreviousNative = now - inUse.timestamp;
            if (0 <= sincePreviousNative && sincePreviousNative < 86400000) {
                Log.w("RustEngine", rollingNativeCrashes + " native crashes in a row with the ad-block engine in use; ad blocking is off for now");
                return null;
            }
        }
        // After a clean start n is 0, so the first marker holds attempt 1.
        int attempt = n + 1;
        try {
            int pid = Process.myPid();
            String engineTag = getEngineTag();
            StringBuilder fileContent = new StringBuilder();
            // Field order is tag, attempt, pid, time, and it must match what parseLoadingRecord
            // reads.
            fileContent.append(engineTag);
            fileContent.append('\n');
            fileContent.append(attempt);
            fileContent.append('\n');
            fileContent.append(pid);
            fileContent.append('\n');
            fileContent.append(now);
            fileContent.append('\n');
            // If this write fails, the failure is only logged and loading goes on without a marker
            // for this attempt.
            FileTextUtils.writeText(loading, fileContent.toString());
        } catch (IOException e2) {
            Log.w("RustEngine", "Couldn't write the ad-block engine's crash marker", e2);
        }
        if (n > 0) {
            // After any counted unfinished load the key is deleted, so buildEngine can't reuse the
            // compiled rust_engine.dat and rebuilds it from the lists.
            new File(filtersDir, "rust_engine.key").delete();
        }
        try {
            AdBlockEngine built = buildEngine(filtersDir, preset);
            if (built != null) {
                // The file is read again, and its crash count and time are kept while this process
                // is recorded as the engine's user, so a native crash of this process is judged by
                // the next process to start.
                File inUseFile2 = new File(filtersDir, "rust_engine.inuse");
                EngineRecord current;
                current = null;
                try {
                    if (inUseFile2.isFile()) {
                        current = ToastUtils.parseRuleEntry(FileTextUtils.readText(inUseFile2), getEngineTag());
                    }
                } catch (IOException ignored2) {
                }

                int myPid = Process.myPid();
                int inUsePid = current != null ? current.second : 0;
                long lastNative = current != null ? current.timestamp : 0L;
                saveInUseRecord(inUseFile2, new EngineRecord(myPid, inUsePid, lastNative));
            }
            return built;
        } finally {
            // Runs on success, on a null result and on exceptions, so only a process that dies
            // mid-load leaves the marker behind.
            loading.delete();
        }
    }

    /**
     * Loads the compiled engine when its cache key still matches the enabled filter lists,
     * otherwise builds it again from those lists.
     */
    public static AdBlockEngine buildEngine(File filtersDir, List<BookmarkEntry> preset) {
        ArrayList<BookmarkEntry> enabled = new ArrayList<>();
        // Only pinned entries take part in the key and the build.
        for (BookmarkEntry entry : preset) {
            if (entry.pinned) {
                enabled.add(entry);
            }
        }
        ArrayList<File> files = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(enabled, 10));
        for (BookmarkEntry entry2 : enabled) {
            files.add(FilterFiles.resolveFile(filtersDir, entry2));
        }
        List<File> present = new ArrayList<>();
        // Lists whose files don't exist are dropped from both the key and the build.
        for (File candidate : files) {
            if (candidate.isFile()) {
                present.add(candidate);
            }
        }
        // The key is the tag followed by one line per file of name, length and last-modified time,
        // such as "a.txt 1200 5000"; any change to the set of files, a size or a time changes it,
        // and with no files the key is the tag alone.
        StringBuilder key = new StringBuilder();
        key.append(getEngineTag());
        for (File file : present) {
            key.append('\n');
            key.append(file.getName());
            key.append(' ');
            key.append(file.length());
            key.append(' ');
            key.append(file.lastModified());
        }
        String keyString = key.toString();
        File dat = new File(filtersDir, "rust_engine.dat");
        File keyFile = new File(filtersDir, "rust_engine.key");
        String cached = null;
        try {
            if (keyFile.isFile()) {
                // The key is read only when the compiled file also exists, so a key without its
                // dat never matches.
                if (dat.isFile()) {
                    cached = FileTextUtils.readText(keyFile);
                }
            }
        } catch (IOException e) {
        }
        if (ObjectUtils.areEqual(cached, keyString)) {
            String datPath = dat.getPath();
            long loaded = RustNative.nativeLoad(datPath);
            // A zero from nativeLoad means the compiled file didn't load, and the code goes on to
            // rebuild it.
            if (loaded != 0) {
                return new AdBlockEngine(loaded);
            }
            Log.w("RustEngine", "Compiled ad-block engine didn't load; building it again");
        }
        // The key is deleted before building, so if a build is cut off, the next call can't match
        // the old key against a dat written by that build.
        keyFile.delete();
        long started = System.nanoTime();
        List<String> paths = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(present, 10));
        for (File file2 : present) {
            paths.add(file2.getPath());
        }
        String[] pathArr = paths.toArray(new String[0]);
        // The boolean array holds one false per path.
        long pointer = RustNative.nativeBuild(pathArr, new boolean[present.size()], dat.getPath());
        // On failure the key stays deleted, so the next call tries to build again.
        if (pointer == 0) {
            return null;
        }
        Log.i("RustEngine", "Built ad-block engine from " + present.size() + " lists in " + ((System.nanoTime() - started) / 1000000) + " ms");
        try {
            // The key is written to a temp file and then renamed, so the key file holds a whole
            // key or doesn't exist; if the rename fails, the temp file is removed and the next
            // call rebuilds.
            File tempFile = new File(filtersDir, "rust_engine.key.tmp");
            FileTextUtils.writeText(tempFile, keyString);
            if (!tempFile.renameTo(keyFile)) {
                tempFile.delete();
            }
        } catch (IOException e2) {
            Log.w("RustEngine", "Couldn't save the ad-block engine's cache key", e2);
        }
        return new AdBlockEngine(pointer);
    }

    public static void setEdgeToEdge(Window window, boolean enabled) {
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        if (enabled) {
            // -257 is ~256, so enabling clears bit 256 and disabling sets it, and all other
            // visibility flags are left as they were.
            visibility &= -257;
        } else {
            visibility |= 256;
        }
        decor.setSystemUiVisibility(visibility);
        window.setDecorFitsSystemWindows(enabled);
    }

    public static void setFitsSystemWindows(Window window, boolean enabled) {
        window.setDecorFitsSystemWindows(enabled);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        // Offset 0 says the given text starts at the beginning of the editor's content.
        editorInfo.setInitialSurroundingSubText(text, 0);
    }

    public static void writeStateDescription(AccessibilityNodeInfo info, CharSequence stateDescription) {
        info.setStateDescription(stateDescription);
    }

    public static void saveInUseRecord(File inUseFile, EngineRecord record) {
        try {
            // A failed write is only logged; loading goes on, but the next process may read an
            // older crash count.
            FileTextUtils.writeText(inUseFile, record.serialize(getEngineTag()));
        } catch (IOException e) {
            Log.w("RustEngine", "Couldn't save the ad-block engine's in-use record", e);
        }
    }
}
