package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageBridgeJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** The reply channel a page's message comes with. */
    private static final class Replies extends JavaScriptReplyProxy {
        final List<String> got = new CopyOnWriteArrayList<>();
        @Override public void postMessage(String message) { got.add(message); }
        @Override public void postMessage(byte[] message) { got.add(new String(message, StandardCharsets.UTF_8)); }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private BrowserTab tab;

    @Before
    public void setUp() {
        // The main screen stops in TabManager (hidden resources); its tabs can still be made.
        controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hiddenResource) {
        }
        activity = controller.get();
        tab = new TabState(activity, "", false).getOrCreateWebView();
    }

    @After
    public void tearDown() {
        BlobDownloadBridge.pending.clear();
        BlobDownloadBridge.filenames.clear();
        BlobDownloadBridge.pingCallbacks.clear();
        WebShareBridge.pendingShare = null;
        WebShareBridge.lastPrintTime = 0L;
    }

    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException noTabManager) {
            // the downloads panel of the main screen is made after TabManager
        }
    }

    /** B11: a blob download saved through the tab's JavaScript interface lands in its document and is listed as completed. */
    @Test
    public void blobChunksThroughTheTabsInterfaceAreSavedAndListed() throws Exception {
        assertSame(BlobDownloadBridge.INSTANCE, shadowOf(tab).getJavascriptInterface("BlobDownloadBridge"));
        List<DownloadInfo> events = new CopyOnWriteArrayList<>();
        EventUploader engine = FetchInstanceHolder.getInstance();
        engine.addListener(events::add);
        try {
            // The user chose the document for the blob in the download dialog: DownloadSaveTask
            // opens it and asks the page to read the blob into it.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "blob.txt");
            Uri uri = Uri.fromFile(file);
            String blobUrl = "blob:https://site.example/1234";
            DownloadHandler handler = tab.getMyDownloadListener();
            new PendingAction(handler, blobUrl, "blob.txt", 7).accept(uri);
            long until = System.currentTimeMillis() + 10_000;
            while (shadowOf(tab).getLastEvaluatedJavascript() == null && System.currentTimeMillis() < until) {
                idle();
                Thread.sleep(20);
            }
            String script = shadowOf(tab).getLastEvaluatedJavascript();
            assertEquals(1, BlobDownloadBridge.pending.size());
            String id = (String) BlobDownloadBridge.pending.keySet().iterator().next();
            assertTrue(script, script.endsWith("(" + JSONObject.quote(blobUrl) + ",\"" + id + "\");"));
            assertTrue(script.contains("appendBlobChunk") && script.contains("finishBlobDownload"));

            // the page hands the bytes to the tab's interface
            BlobDownloadBridge js = (BlobDownloadBridge) shadowOf(tab).getJavascriptInterface("BlobDownloadBridge");
            assertTrue(js.appendBlobChunk(id, b64("hello ")));
            assertTrue(js.appendBlobChunk(id, b64("world")));
            assertFalse(js.appendBlobChunk("unknown", b64("x")));
            js.finishBlobDownload(id);
            assertNull(BlobDownloadBridge.pending.get(id));
            assertArrayEquals("hello world".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
            // a late chunk for the finished id is refused
            assertFalse(js.appendBlobChunk(id, b64("!")));

            long end = System.currentTimeMillis() + 10_000;
            DownloadInfo done = null;
            while (done == null && System.currentTimeMillis() < end) {
                idle();
                for (DownloadInfo d : events) if (d.status == DownloadStatusCode.COMPLETED) done = d;
                Thread.sleep(20);
            }
            assertNotNull(done);
            assertEquals("", done.url);
            assertEquals(uri.toString(), done.file);
            assertEquals("blob.txt", done.extras.getString("KEY_DOWNLOAD_FILE_NAME"));
        } finally {
            engine.close();
        }
    }

    /** B11: page messages record a ping channel per origin and a file name per blob; a failed blob fails its download. */
    @Test
    public void blobMessagesAndFailures() throws Exception {
        Replies replies = new Replies();
        BlobDownloadBridge bridge = BlobDownloadBridge.INSTANCE;
        Uri page = Uri.parse("https://site.example:8443/page");
        bridge.onPostMessage(tab, new WebMessageCompat("ping"), page, true, replies);
        assertSame(replies, ((Map) BlobDownloadBridge.pingCallbacks.get(tab)).get("https://site.example:8443"));
        bridge.onPostMessage(tab, new WebMessageCompat("filename:report.pdf\u0001blob:https://site.example/9"), page, true, replies);
        bridge.onPostMessage(tab, new WebMessageCompat("filename:\u0001blob:https://site.example/8"), page, true, replies);
        Map names = (Map) BlobDownloadBridge.filenames.get(tab);
        assertEquals("report.pdf", names.get("blob:https://site.example/9"));
        assertFalse(names.containsKey("blob:https://site.example/8"));
        // a download without an origin takes no chunk by message
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "failed.bin");
        Uri uri = Uri.fromFile(file);
        DownloadHandler handler = tab.getMyDownloadListener();
        BlobDownloadBridge.pending.put("d2", new BlobDownload(
                new BufferedOutputStream(AppHelpers.openOutputStream2(activity, uri)), tab,
                new CallbackWrapper(handler, uri, "failed.bin"), new TaskConsumer(1, handler, uri)));
        assertFalse(BlobDownloadBridge.isOwnedBy(page, tab, "d2"));
        // bad Base64 fails the download; its error toast meets a hidden string
        assertThrows(Resources.NotFoundException.class,
                () -> bridge.appendBlobChunk("d2", "%%%not base64%%%"));
        assertNull(BlobDownloadBridge.pending.get("d2"));
        // the tab's state goes when its page is left
        BlobDownloadBridge.cancelAllFor(tab);
        assertNull(BlobDownloadBridge.filenames.get(tab));
        assertNull(BlobDownloadBridge.pingCallbacks.get(tab));
    }

    /** B12: print and share requests from a page that is not shown in a resumed screen are refused with a reply. */
    @Test
    public void printAndShareAreRefusedWhenThePageIsNotShown() {
        Replies replies = new Replies();
        WebShareBridge bridge = WebShareBridge.INSTANCE;
        Uri page = Uri.parse("https://site.example/");
        bridge.onPostMessage(tab, new WebMessageCompat("print"), page, true, replies);
        bridge.onPostMessage(tab, new WebMessageCompat("share:7:{\"text\":\"hi\"}"), page, true, replies);
        bridge.onPostMessage(tab, new WebMessageCompat("share:nocolon"), page, true, replies);
        bridge.onPostMessage(new WebView(activity), new WebMessageCompat("print"), page, true, replies);
        assertEquals(List.of("printDone", "share:7:NotAllowedError"), replies.got);
        assertNull(WebShareBridge.pendingShare);
    }

    /** B12: in a resumed screen a share with bad data answers DataError and a good one builds the chooser up to its hidden title. */
    @Test
    public void shareOnAShownPage() {
        activity.setContentView(tab);
        controller.visible();
        ((LifecycleRegistry) activity.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        assertTrue(tab.isAttachedToWindow() && tab.isShown());
        Replies replies = new Replies();
        Uri page = Uri.parse("https://site.example/");
        WebShareBridge.INSTANCE.onPostMessage(tab, new WebMessageCompat("share:8:{bad"), page, true, replies);
        assertEquals(List.of("share:8:DataError"), replies.got);
        assertThrows(Resources.NotFoundException.class, () -> WebShareBridge.INSTANCE.onPostMessage(tab,
                new WebMessageCompat("share:9:{\"title\":\"T\",\"text\":\"hi\",\"url\":\"https://a.example/\"}"),
                page, true, replies));
        assertTrue(WebShareBridge.receiverRegistered);
    }

    /** B13: a page's theme-color message sets the tab's colour; other frames and bad values are ignored or reset. */
    @Test
    public void themeColorMessageColoursTheTab() {
        WebViewThemeColorHelper helper = WebViewThemeColorHelper.INSTANCE;
        Uri page = Uri.parse("https://site.example/");
        helper.onPostMessage(tab, new WebMessageCompat("12,34,56,meta"), page, true, null);
        assertEquals(Color.rgb(12, 34, 56), tab.getThemeColor());
        helper.onPostMessage(tab, new WebMessageCompat("1,2,3,strip"), page, false, null);
        assertEquals(Color.rgb(12, 34, 56), tab.getThemeColor());
        helper.onPostMessage(tab, new WebMessageCompat("300,2,3,background"), page, true, null);
        assertEquals(-1, tab.getThemeColor());
        // the visible tab under theme mode 1, with no dialog open, schedules one refresh of the screen's theme
        OverlayPanel.showingDialogs.set(0);
        MyPrefMgr.setThemeMode(1);
        tab.setCurrentVisibleTab(true);
        helper.onPostMessage(tab, new WebMessageCompat("10,20,30,background"), page, true, null);
        assertSame(activity, WebViewThemeColorHelper.pendingActivity.get());
    }

    /** A document provider that knows one saved page. */
    public static final class Docs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals("_display_name")) row[i] = "saved.mht";
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return "multipart/related"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** C16: the chosen document receives the page's web archive, and a saved page opened later is shown as a local page. */
    @Test
    public void pageSavedAsArchiveAndReopenedAsLocalPage() throws Exception {
        List<String> archives = new CopyOnWriteArrayList<>();
        // The real WebView writes the archive; this tab writes a small one where it is asked to.
        BrowserTab saving = new BrowserTab(new TabState(activity, "", false), "", false) {
            @Override
            public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
                archives.add(basename);
                try {
                    Files.write(new File(basename).toPath(), "MIME-Version: 1.0".getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                callback.onReceiveValue(basename);
            }
        };
        saving.loadUrl("https://news.example/a/story-1.html");
        File target = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "picked.mht");
        Intent picked = new Intent().setData(Uri.fromFile(target));
        // Save as, in the main menu's page panel, asks where to save the focused tab's page.
        ToolbarJobsTest.showTab(activity, saving);
        ToolbarJobsTest.pagePanel(activity, new BrowserMenuController(activity)).getChildAt(4).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE).endsWith(".mht"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
        assertEquals(1, archives.size());
        File archive = new File(archives.get(0));
        assertEquals(activity.getExternalFilesDir(null), archive.getParentFile());
        // the host, then the last segment with all but letters and spaces made "_"
        assertEquals("news.example_story___html.mht", archive.getName());
        assertFalse(archive.exists());
        assertEquals("MIME-Version: 1.0", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        // Reopening: a content:// web page handed to the tab's download listener loads as a local page.
        Robolectric.setupContentProvider(Docs.class, "docs.test");
        String doc = "content://docs.test/document/7";
        tab.getMyDownloadListener().onDownloadStart(doc, "UA", null, "multipart/related", 17);
        Uri local = Uri.parse(shadowOf(tab).getLastLoadedUrl());
        assertEquals(activity.getPackageName() + ".localPages", local.getAuthority());
        List<String> segments = local.getPathSegments();
        assertEquals(3, segments.size());
        assertEquals(LocalPages.computeHmac(activity, doc), segments.get(0));
        assertEquals(doc, new String(Base64.decode(segments.get(1), Base64.URL_SAFE), StandardCharsets.UTF_8));
        assertEquals("saved.mht", segments.get(2));
    }
}
