package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download path OHDownloadService drives, posted to the engine the way the service posts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private final byte[] data = new byte[300_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<DownloadInfo> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    private EventUploader dm;
    private File dir;

    /** Error callback of the service's enqueue (its report takes both shapes). */
    private static final class Report implements ValueConsumer, ErrorCallback {
        final AtomicReference<Object> got = new AtomicReference<>();
        public void accept(Object value) { got.set(value); }
        public void onError(Throwable t) { got.set(t); }
    }

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean slow = ex.getRequestURI().getPath().startsWith("/slow");
            String range = ex.getRequestHeaders().getFirst("Range");
            int start = 0;
            if (range != null) {
                ranges.add(range);
                start = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            if (start > 0) {
                ex.getResponseHeaders().add("Content-Range",
                        "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
                ex.sendResponseHeaders(206, data.length - start);
            } else {
                ex.sendResponseHeaders(200, data.length);
            }
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = start; i < data.length; i += 10_000) {
                    out.write(data, i, Math.min(10_000, data.length - i));
                    out.flush();
                    if (slow) Thread.sleep(60);
                }
            } catch (Exception e) {
                // the client went away (pause)
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context ctx = ApplicationProvider.getApplicationContext();
        dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // MyApp set the configuration at start; the service takes the engine the same way. An engine
        // left by an earlier test (with the listeners of its screens) is closed first.
        FetchInstanceHolder.getInstance().close();
        dm = FetchInstanceHolder.getInstance();
        dm.addListener(events::add);
    }

    @After
    public void tearDown() {
        dm.close();
        server.stop(0);
    }

    private void waitFor(String what, BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what + "; events " + events);
    }

    private DownloadInfo last(int id) {
        DownloadInfo r = null;
        for (DownloadInfo d : events) if (d.id == id) r = d;
        return r;
    }

    private void post(Function0 task) {
        synchronized (dm.lock) {
            ((HandlerWrapper) dm.handlerWrapper).post(task);
        }
    }

    /** What OHDownloadService.startNewDownload builds and posts. */
    private int enqueue(String url, File file, Report report, AtomicReference<Object> ok) {
        DownloadRequest b = new DownloadRequest(url, file.getAbsolutePath());
        b.conflictStrategy = ConflictStrategy.UPDATE_ACCORDINGLY;
        b.hasConfiguredKeys = true;
        MetadataBuilder e = new MetadataBuilder(0);
        e.values.put("KEY_DOWNLOAD_SUPPORTS_RESUME", "true");
        e.values.put("KEY_DOWNLOAD_FILE_NAME", file.getName());
        b.downloadMetadata = new JsonParcelMap(new LinkedHashMap<>(e.values));
        b.addHeader("User-Agent", "test");
        ActionListener a = new ActionListener(dm, report, (ValueConsumer) ok::set, 3);
        post(new MultiTask3(Collections.singletonList(b), dm, report, a, 0));
        return b.id;
    }

    /** A started download lands in the download folder, with a completed record of its size. */
    @Test
    public void downloadLandsInTheFolderWithACompletedRecord() throws Exception {
        File file = new File(dir, "a.bin");
        Report report = new Report();
        AtomicReference<Object> ok = new AtomicReference<>();
        int id = enqueue(base + "/file", file, report, ok);
        waitFor("completed", () -> last(id) != null && last(id).status == DownloadStatusCode.COMPLETED);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertTrue(ok.get() instanceof DownloadInfo);
        assertNull(report.got.get());
        DownloadInfo done = last(id);
        assertEquals(data.length, done.totalBytes);
        assertEquals(data.length, done.downloadedBytes);
        assertEquals(100, done.getProgress());
        assertEquals("a.bin", done.extras.getString("KEY_DOWNLOAD_FILE_NAME"));

        // The record as the engine keeps it (the service's lookup before resume or retry).
        AtomicReference<Object> got = new AtomicReference<>();
        post(new DownloadIdTask(id, 0, dm, (ValueConsumer) got::set));
        waitFor("lookup", () -> got.get() != null);
        DownloadInfo record = (DownloadInfo) got.get();
        assertEquals(DownloadStatusCode.COMPLETED, record.status);
        assertEquals(file.getAbsolutePath(), record.file);
        assertEquals(data.length, record.totalBytes);
    }

    /** Pausing keeps the partial file and leaves nothing active; resuming asks for the rest by Range. */
    @Test
    public void pauseThenResumeContinuesByRange() throws Exception {
        File file = new File(dir, "b.bin");
        int id = enqueue(base + "/slow", file, new Report(), new AtomicReference<>());
        waitFor("progress", () -> last(id) != null && last(id).downloadedBytes > 50_000);
        // KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD
        post(new TaskRunnable(Arrays.asList(id), dm, new Errors(5), 4));
        waitFor("paused", () -> last(id).status == DownloadStatusCode.PAUSED);
        long partial = file.length();
        assertTrue(partial > 0 && partial < data.length);
        // stopIfNoDownloads: the engine reports no active download
        AtomicReference<Object> active = new AtomicReference<>();
        post(new MultiTask(5, dm, (Pending) active::set));
        waitFor("active", () -> active.get() != null);
        assertEquals(Boolean.FALSE, active.get());
        assertTrue(ranges.isEmpty());

        post(new TaskRunnable(Arrays.asList(id), dm, new Errors(5), 5));
        waitFor("resumed and completed", () -> last(id).status == DownloadStatusCode.COMPLETED);
        assertFalse(ranges.isEmpty());
        assertTrue(ranges.get(0).startsWith("bytes=") && !ranges.get(0).startsWith("bytes=0-"));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(data.length, last(id).downloadedBytes);
    }
}
