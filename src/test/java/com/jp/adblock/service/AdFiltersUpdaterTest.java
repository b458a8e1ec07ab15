/*
 * Tests the syncing of ad filter lists against a local HTTP server. setUp starts a loopback server
 * that answers each path from bodies and counts the request in hits, then points the origin system
 * property at it; tearDown restores the property and stops the server. Each test fills bodies,
 * runs a sync or updateAll to completion through runBlocking, and then checks the rule file on
 * disk. Where blocking is checked, the test first waits on the engine's loading latch and then
 * asks blockResponse about one listed URL and one unlisted URL.
 */
package com.jp.adblock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.AdBlockController;
import com.jp.adblock.obfuscated.AdFilterUtils;
import com.jp.adblock.obfuscated.BookmarkEntry;
import com.jp.adblock.obfuscated.FilterFiles;
import com.jp.adblock.obfuscated.ServiceLocator;
import com.oh.bro.app.MyApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFiltersUpdaterTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /**
     * setUp overwrites this property with the local server's origin and keeps the old value in
     * previousOrigin, so that tearDown can restore it for the tests that follow.
     */
    private static final String ORIGIN_PROPERTY = "adblock.filterlists.origin";
    private String previousOrigin;
    /**
     * This is the page URL passed to blockResponse, so each blocking check is made as a
     * sub-resource of this page.
     */
    private static final String PAGE = "https://news.example/";

    /** Path to body; any other path gets a 404. */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * The count is made before the body lookup, so a 404 is counted too; this is how a test proves
     * a fetch happened even when the updater then rejects the body.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Port 0 lets the system choose a free port, and the real port is read back from
        // getAddress when the origin property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            String body = bodies.get(path);
            // A missing path is answered with the text "not found" and a 404. A body starting with
            // "<" is labelled text/html, as in the HTML test; every other body is labelled
            // text/plain.
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    body != null && body.startsWith("<") ? "text/html" : "text/plain");
            // The length is the UTF-8 byte count, not the character count, so that it matches what
            // is written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        previousOrigin = System.getProperty(ORIGIN_PROPERTY);
        System.setProperty(ORIGIN_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // When no origin was set before, the property is cleared instead, because
        // System.setProperty throws NullPointerException for a null value.
        if (previousOrigin == null) {
            System.clearProperty(ORIGIN_PROPERTY);
        } else {
            System.setProperty(ORIGIN_PROPERTY, previousOrigin);
        }
        server.stop(0);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static void awaitEngine() throws InterruptedException {
        // A null latch means no load is in progress. Otherwise the test waits up to 60 s, and a
        // timeout makes await return false, which fails the assertion.
        CountDownLatch loading = AdBlockController.waitForLoading.get();
        assertTrue(loading == null || loading.await(60, TimeUnit.SECONDS));
    }

    /**
     * The list is found by its URL suffix. If it is not among the sources, an AssertionError is
     * thrown so the test fails with a clear message.
     */
    private BookmarkEntry easyList(ArrayList<BookmarkEntry> sources) {
        for (BookmarkEntry entry : sources) {
            if (entry.url.endsWith("/easylist/easylist.txt")) return entry;
        }
        throw new AssertionError("EasyList is not among the filter sources");
    }

    /**
     * runBlocking runs the suspend call on this thread until it finishes, so the files and the
     * engine can be checked right after it returns.
     */
    private void sync(boolean compileCustom) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.syncAdFilters(app, compileCustom, false, cont));
    }

    /** A missing list is fetched from the origin, stored in its rule file, and the reloaded engine blocks it. */
    @Test
    public void syncDownloadsMissingListAndReloadedEngineBlocksItsRules() throws Exception {
        bodies.put("/easylist/easylist.txt", "! Title: Served list\n||served-ads.example^\n");
        sync(false);

        // The rule file is resolved from the same source entry and filter directory that the sync
        // used.
        File file = FilterFiles.resolveFile(FilterFiles.getFilterDir(app), easyList(ServiceLocator.buildFilterSources(app)));
        assertTrue(file.exists());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("served-ads.example"));
        awaitEngine();
        // A non-null response means the request was blocked; the unlisted CDN URL must get null.
        assertNotNull(AdBlockController.INSTANCE.blockResponse(app, request("https://served-ads.example/banner.js"), PAGE));
        assertNull(AdBlockController.INSTANCE.blockResponse(app, request("https://cdn.example/app.js"), PAGE));
    }

    /** A standard list whose body is not a filter list (an HTML page) is rejected and the old rule file kept. */
    @Test
    public void bodyThatIsNotAFilterListKeepsTheOldFile() throws Exception {
        ArrayList<BookmarkEntry> sources = ServiceLocator.buildFilterSources(app);
        BookmarkEntry entry = easyList(sources);
        File dir = FilterFiles.getFilterDir(app);
        dir.mkdirs();
        File file = FilterFiles.resolveFile(dir, entry);
        byte[] old = "! old list\n||old-ads.example^\n".getBytes(StandardCharsets.UTF_8);
        // A known old file is written first, so the test can show that a rejected download leaves
        // it byte for byte unchanged.
        Files.write(file.toPath(), old);
        bodies.put("/easylist/easylist.txt", "<html><body>||html-ads.example^</body></html>\n");

        // Only EasyList is passed, so the result of updateAll reflects that one rejected list
        // alone.
        ArrayList<BookmarkEntry> only = new ArrayList<>();
        only.add(entry);
        Object updated = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AdFiltersUpdater.INSTANCE.updateAll(app, only, cont));

        assertEquals(Boolean.FALSE, updated);
        assertTrue(hits.containsKey("/easylist/easylist.txt"));
        assertEquals(new String(old, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // No temporary file named after the rule file may be left behind by the rejected download.
        assertFalse(new File(dir, file.getName() + ".tmp").exists());
    }

    /** The user's rules.txt is compiled into r_90 by the sync and the engine blocks a custom rule. */
    @Test
    public void customRulesAreCompiledAndBlock() throws Exception {
        // The rules file holds the same rule twice, once with surrounding spaces. The test only
        // checks that a compiled file appears and that the rule blocks.
        AdFilterUtils.writeFileAtomically(AdFilterUtils.getCustomFile(app, "rules.txt"),
                "  ||custom-ads.example^  \n||custom-ads.example^\n");
        AdFilterUtils.hasRules = null;
        sync(true);

        File compiled = new File(FilterFiles.getFilterDir(app), "r_90");
        assertTrue(compiled.exists());
        awaitEngine();
        assertNotNull(AdBlockController.INSTANCE.blockResponse(app, request("https://custom-ads.example/track.js"), PAGE));
        assertNull(AdBlockController.INSTANCE.blockResponse(app, request("https://cdn.example/app.js"), PAGE));
    }
}
