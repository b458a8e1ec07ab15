package com.oh.bro.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.obfuscated.AppItem;
import com.jp.adblock.obfuscated.BlobDownloadBridge;
import com.jp.adblock.obfuscated.BrowserMenuController;
import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.ClickActionHandler;
import com.jp.adblock.obfuscated.DownloadHandler;
import com.jp.adblock.obfuscated.DownloadIdTask;
import com.jp.adblock.obfuscated.DownloadListAdapter;
import com.jp.adblock.obfuscated.RequestDbHelper;
import com.jp.adblock.obfuscated.TabState;
import com.jp.adblock.obfuscated.UrlValueCallback;
import com.jp.adblock.obfuscated.DownloadInfo;
import com.jp.adblock.obfuscated.DownloadRequest;
import com.jp.adblock.obfuscated.DownloadStatusCode;
import com.jp.adblock.obfuscated.FetchInstanceHolder;
import com.jp.adblock.obfuscated.HandlerWrapper;
import com.jp.adblock.obfuscated.PdfJob;
import com.jp.adblock.obfuscated.PdfView;
import com.jp.adblock.obfuscated.ValueConsumer;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import androidx.webkit.WebMessageCompat;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private final byte[] data = new byte[120_000];
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;
    private OHDownloadService service;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
            headers.put("path", ex.getRequestURI().toString());
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"doc.pdf\"");
            ex.getResponseHeaders().add("Content-Type", "application/pdf");
            // A resumed download asks for the rest; /slow/ paths send 10 kB every 100 ms.
            String range = ex.getRequestHeaders().getFirst("Range");
            int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (start > 0) {
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
                ex.sendResponseHeaders(206, data.length - start);
            } else {
                ex.sendResponseHeaders(200, data.length);
            }
            boolean slow = ex.getRequestURI().getPath().startsWith("/slow/");
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = start; i < data.length; i += 10_000) {
                    out.write(data, i, Math.min(10_000, data.length - i));
                    out.flush();
                    if (slow) Thread.sleep(100);
                }
            } catch (Exception e) {
                // the client went away (pause)
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The engine is one per process: one left by an earlier test (with the listeners of its
        // screens, and its records in that test's folders) is closed, so this test's start makes its own.
        FetchInstanceHolder.getInstance().close();
    }

    @After
    public void tearDown() {
        BlobDownloadBridge.filenames.clear();
        if (service != null && service.dm != null) service.dm.close();
        server.stop(0);
    }

    /** Idles the main looper (where engine events reach the service's notifier) until cond holds. */
    private static void waitFor(String what, BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Resources.NotFoundException hidden) {
            // the notifier's texts are hidden strings
        }
    }

    /** The intent DownloadHandler.startDownloadService builds. */
    private static Intent startIntent(Context app, String url, Uri path, String fileName) {
        return new Intent(app, OHDownloadService.class)
                .setAction("KEY_ACTION_START_NEW_DOWNLOAD")
                .putExtra("KEY_DOWNLOAD_SUPPORTS_RESUME", true)
                .putExtra("KEY_DOWNLOAD_URL", url)
                .putExtra("KEY_DOWNLOAD_FILE_NAME", fileName)
                .putExtra("KEY_DOWNLOAD_USER_AGENT", "TestAgent/1")
                .putExtra("KEY_DOWNLOAD_COOKIE", "k=v")
                .putExtra("KEY_DOWNLOAD_COOKIE_STORE", "default")
                .putExtra("KEY_DOWNLOAD_REFERER", "http://127.0.0.1/page")
                .putExtra("key_notified_to_media_scanner", false)
                .putExtra("KEY_DOWNLOAD_SAVE_PATH", path.toString());
    }

    /** Starts the download service as the system does for the intent: onCreate, then onStartCommand. */
    private void startService(Intent intent) {
        ServiceController<OHDownloadService> controller = Robolectric.buildService(OHDownloadService.class, intent);
        // onCreate made the engine and added the notifier, then stopped at its hidden title.
        assertThrows(Resources.NotFoundException.class, controller::create);
        service = controller.get();
        assertNotNull(service.dm);
        assertNotNull(service.notificationListener);
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
    }

    private static MainActivity partlyCreatedActivity() {
        // The main screen stops in TabManager (hidden resources); what it set before is there.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hiddenResource) {
        }
        return controller.get();
    }

    /** The engine's record of the download, looked up as the service does before a resume or retry. */
    private DownloadInfo record(int id) {
        AtomicReference<Object> record = new AtomicReference<>();
        synchronized (service.dm.lock) {
            ((HandlerWrapper) service.dm.handlerWrapper).post(new DownloadIdTask(id, 0, service.dm, (ValueConsumer) record::set));
        }
        long end = System.currentTimeMillis() + 2000;
        while (record.get() == null && System.currentTimeMillis() < end) {
            idle();
        }
        return (DownloadInfo) record.get();
    }

    private boolean hasStatus(int id, DownloadStatusCode status) {
        DownloadInfo info = record(id);
        return info != null && info.status == status;
    }

    /** The intent a download notification's pause or resume button sends (DownloadNotifier). */
    private static Intent notificationAction(Context app, String action, int id) {
        return new Intent(app, OHDownloadService.class).setAction(action).putExtra("KEY_DOWNLOAD_ID", id);
    }

    /** A13: the service started for a new download saves the file in the download folder with its record; the notification's pause keeps the part, its resume asks for the rest. */
    @Test
    public void serviceDownloadsPausesAndResumesTheFile() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.bin");
        Uri path = Uri.fromFile(file);
        String url = base + "/slow/report.bin";
        startService(startIntent(app, url, path, "report.bin"));
        int id = new DownloadRequest(url, path.toString()).id;
        waitFor("a first part", () -> file.length() > 0);

        service.onStartCommand(notificationAction(app, "KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD", id), 0, 2);
        waitFor("paused", () -> hasStatus(id, DownloadStatusCode.PAUSED));
        long partial = file.length();
        assertTrue(partial > 0 && partial < data.length);
        assertFalse(headers.containsKey("Range"));

        service.onStartCommand(notificationAction(app, "KEY_ACTION_RESUME_OR_RETRY", id), 0, 3);
        waitFor("completed record", () -> hasStatus(id, DownloadStatusCode.COMPLETED));
        assertTrue(headers.get("Range").matches("bytes=[1-9][0-9]*-"));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        DownloadInfo done = record(id);
        assertEquals(path.toString(), done.file);
        assertEquals(data.length, done.totalBytes);
        assertEquals("report.bin", done.extras.getString("KEY_DOWNLOAD_FILE_NAME"));
        assertEquals("true", done.extras.values.get("KEY_DOWNLOAD_SUPPORTS_RESUME"));
        // the page's headers travelled with the intent
        assertEquals("TestAgent/1", headers.get("User-agent"));
        assertEquals("k=v", headers.get("Cookie"));
        assertEquals("http://127.0.0.1/page", headers.get("Referer"));
    }

    /** True when the stop is the prompt handing its empty tab to the missing TabManager. */
    private static boolean promptStop(RuntimeException e) {
        for (StackTraceElement at : e.getStackTrace()) {
            if (at.getMethodName().equals("showTabModelIfEmpty")) return true;
        }
        return false;
    }

    /** B14: a page's download of a web file asks the server for its name with the tab's headers, then prompts; a blob the page named prompts at once. */
    @Test
    public void pageDownloadIsResolvedWithTheTabsHeadersThenPrompted() throws Exception {
        MainActivity activity = partlyCreatedActivity();
        BrowserTab tab = new TabState(activity, "", false).getOrCreateWebView();
        tab.loadUrl(base + "/article?id=3");
        DownloadHandler handler = tab.getMyDownloadListener();
        String url = base + "/get?f=1";
        // The page is first asked for a download link's name; that needs the menu controller
        // (urlLoader), which the main screen makes after TabManager.
        assertThrows(NullPointerException.class, () -> handler.onDownloadStart(url, "UA/2", null, null, 0));
        // The page's answer: no name, so the server is asked.
        new UrlValueCallback(handler, url, "UA/2", null, null, 0).onReceiveValue("\"\"");
        long end = System.currentTimeMillis() + 10_000;
        while (!headers.containsKey("path") && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals("/get?f=1", headers.get("path"));
        assertEquals("UA/2", headers.get("User-agent"));
        assertEquals("identity", headers.get("Accept-encoding"));
        assertEquals("default", headers.get("X-scroll-cookie-store"));
        assertEquals(base + "/article?id=3", headers.get("Referer"));
        // With the name and type from the server the prompt is shown. It first hands a tab with no
        // history to TabManager, which the partly created screen lacks.
        boolean prompted = false;
        end = System.currentTimeMillis() + 10_000;
        while (!prompted && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException noTabManager) {
                prompted = promptStop(noTabManager);
            }
            Thread.sleep(20);
        }
        assertTrue(prompted);

        // A blob the page named through its message skips the name lookup and prompts at once.
        String blob = "blob:" + base + "/5e2";
        BlobDownloadBridge.INSTANCE.onPostMessage(tab, new WebMessageCompat("filename:clip.webm\u0001" + blob),
                Uri.parse(base), true, null);
        assertTrue(promptStop(assertThrows(NullPointerException.class,
                () -> handler.onDownloadStart(blob, "UA/2", null, "video/webm", 0))));
    }

    /** B14: the image menu's download of a web image asks the server for its type, then hands the image to the tab's download listener (here the chosen download app). */
    @Test
    public void imageMenuDownloadAsksTheTypeThenDownloads() throws Exception {
        MainActivity activity = partlyCreatedActivity();
        BrowserTab tab = new TabState(activity, "", false).getOrCreateWebView();
        PackageInfo downloader = new PackageInfo();
        downloader.packageName = "dm.example";
        shadowOf(activity.getPackageManager()).installPackage(downloader);
        MyPrefMgr.setDownloadManagerInfo(new AppItem("DM", "dm.example", "dm.example.Main", null, false));
        String url = base + "/pic.png";
        new ClickActionHandler(new BrowserMenuController(activity), null, false, url, tab, "Pic").onClick(null);
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor("the download app started", () -> {
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        assertEquals("/pic.png", headers.get("path"));
        assertEquals(Intent.ACTION_VIEW, started.get().getAction());
        assertEquals(Uri.parse(url), started.get().getData());
        assertEquals("dm.example.Main", started.get().getComponent().getClassName());
    }

    /** C14: the downloads list follows the engine: a service download shows up, filters by name, and its removal goes through the service. */
    @Test
    public void downloadsListFollowsTheEngineAndRemovesThroughTheService() throws Exception {
        MainActivity activity = partlyCreatedActivity();
        DownloadListAdapter list = new BrowserMenuController(activity).downloadsAdapter;
        Context app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "listed.pdf");
        Uri path = Uri.fromFile(file);
        startService(startIntent(app, base + "/listed.pdf", path, "listed.pdf"));
        waitFor("listed as completed", () -> list.allItems.size() == 1
                && ((DownloadInfo) list.allItems.get(0)).status == DownloadStatusCode.COMPLETED);
        DownloadInfo row = (DownloadInfo) list.filteredItems.get(0);
        assertEquals(path.toString(), row.file);
        // The row (its layout is hidden, so built on a plain frame) keeps remaining time and percent on a
        // TwoSidedLine; a completed row hides both, then stops at the hidden string of its size summary.
        com.jp.adblock.obfuscated.DownloadViewHolder holder =
                new com.jp.adblock.obfuscated.DownloadViewHolder(new android.widget.FrameLayout(activity));
        assertThrows(Resources.NotFoundException.class, () -> list.onBindViewHolder(holder, 0));
        assertEquals("listed.pdf", holder.title.getText().toString());
        assertTrue(((TwoSidedLine) holder.percent.getParent()).getVisibleChildren().isEmpty());
        list.applyFilter("  LISTED ");
        assertEquals(1, list.getItemCount());
        list.applyFilter("other");
        assertEquals(0, list.getItemCount());
        list.applyFilter("");

        list.removeItem(row, false);
        Intent remove = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals("KEY_ACTION_REMOVE_DOWNLOAD", remove.getAction());
        assertEquals(row.id, remove.getIntExtra("KEY_DOWNLOAD_ID", 0));
        service.onStartCommand(remove, 0, 2);
        waitFor("row removed", () -> list.allItems.isEmpty() && list.getItemCount() == 0);
    }

    /** C15: a downloaded PDF opens in the in-app viewer, whose panel layout is hidden; a file it can't show goes to another app. */
    @Test
    public void openingADownloadUsesTheViewerForFilesItShows() throws Exception {
        MainActivity activity = partlyCreatedActivity();
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File pdf = new File(dir, "paper.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        assertThrows(Resources.NotFoundException.class,
                () -> RequestDbHelper.openUriExternally(activity, Uri.fromFile(pdf)));
        File bin = new File(dir, "tool.xyz");
        Files.write(bin.toPath(), new byte[]{1, 2, 3});
        assertFalse(RequestDbHelper.openUriExternally(activity, Uri.fromFile(bin)));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(bin), view.getData());

        // The viewer's text lookup reports back through ListUpdateTask2 (here with no page open).
        PdfView pdfView = new PdfView(activity);
        pdfView.textLoading = true;
        new PdfJob(pdfView, 0, new Point(), new Point()).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdfView.textLoading);
    }
}
