package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.app.MyApp;
import com.oh.bro.app.OhGlideModule;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private volatile int status = 200;
    private volatile String body = "";
    private static final String ORIGIN_PROPERTY = "adblock.filterlists.origin";
    private String savedOrigin;
    private final java.util.Set savedHosts = HostWhitelist.exemptHosts;

    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the two lists' paths are served: the filter lists that MyApp's start fetches get 404.
        for (String path : new String[]{"/list.txt", "/mozilla/readability/main/Readability.js"}) {
            server.createContext(path, exchange -> {
                hits.incrementAndGet();
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
    }

    @After
    public void stopServer() {
        UserAgentExceptionsUpdater.listUrl = null;
        HostWhitelist.exemptHosts = savedHosts;
        if (savedOrigin != null) {
            System.setProperty(ORIGIN_PROPERTY, savedOrigin);
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs a BackgroundTask kind on the IO dispatcher, as MyApp.onCreate launches it, and waits for it. */
    private static void run(Object payload, int kind) throws Exception {
        BuildersKt.runBlocking(Dispatchers.getIO(), new BackgroundTask(payload, null, kind));
    }

    /** The system property that sends the reader script's fetch to the loopback server. */
    private void rerouteReadabilityFetch() throws Exception {
        startServer();
        savedOrigin = System.getProperty(ORIGIN_PROPERTY);
        System.setProperty(ORIGIN_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String readabilityScript(int length) {
        StringBuilder script = new StringBuilder("function Readability(doc) {}\n");
        while (script.length() < length) {
            script.append("// padding\n");
        }
        return script.toString();
    }

    /** A7: the reader-mode script refresh saves a downloaded Readability.js and records the time. */
    @Test
    public void readabilityScriptRefreshSavesTheScript() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        rerouteReadabilityFetch();
        body = readabilityScript(12000);
        MyPrefMgr.setReadabilityJsLastUpdated(0L);

        run(app, 7);

        assertTrue(hits.get() >= 1);
        File saved = new File(app.getDir("readability", 0), "Readability.js");
        assertEquals(body, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(MyPrefMgr.getReadabilityJsLastUpdated() > 0L);
    }

    /** A7: a script that fails the size/name check or a failed download keeps the saved copy. */
    @Test
    public void readabilityScriptFailingTheChecksKeepsTheSavedCopy() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        rerouteReadabilityFetch();
        File saved = new File(app.getDir("readability", 0), "Readability.js");
        Files.write(saved.toPath(), "old copy".getBytes(StandardCharsets.UTF_8));
        MyPrefMgr.setReadabilityJsLastUpdated(0L);

        body = "function Readability() {}";
        run(app, 7);
        body = "x".repeat(12000);
        run(app, 7);
        status = 500;
        body = readabilityScript(12000);
        run(app, 7);

        // MyApp's own start-up refresh may come to this server too, and gets a bad answer as well.
        assertTrue(hits.get() >= 3);
        assertEquals("old copy", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(0L, MyPrefMgr.getReadabilityJsLastUpdated());
    }

    /** A8: a due refresh fetches the list from the set address, saves it and puts it in force. */
    @Test
    public void userAgentExceptionListRefreshPutsTheDownloadedHostsInForce() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        UserAgentExceptionsUpdater.listUrl = startServer();
        body = "Video.Example.\n  news.example  \n";
        MyPrefMgr.setUserAgentExceptionsLastUpdated(0L);

        run(app, 8);

        assertEquals(new HashSet<>(Arrays.asList("video.example", "news.example")), new HashSet<>(HostWhitelist.exemptHosts));
        List<String> lines = Files.readAllLines(new File(app.getFilesDir(), "user_agent_exceptions.txt").toPath());
        assertEquals(new HashSet<>(Arrays.asList("video.example", "news.example")), new HashSet<>(lines));
        assertTrue(MyPrefMgr.getUserAgentExceptionsLastUpdated() > 0L);
    }

    /** A8: the saved list is put in force at start; no fetch before 7 days; a bad list is refused. */
    @Test
    public void userAgentExceptionListRulesForSavedNotDueAndBadLists() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        UserAgentExceptionsUpdater.listUrl = startServer();
        File saved = new File(app.getFilesDir(), "user_agent_exceptions.txt");
        Files.write(saved.toPath(), "saved.example\n".getBytes(StandardCharsets.UTF_8));
        long recent = System.currentTimeMillis() - 1000L;
        MyPrefMgr.setUserAgentExceptionsLastUpdated(recent);
        body = "fresh.example\n";

        run(app, 8);
        assertEquals(0, hits.get());
        assertEquals(new HashSet<>(Arrays.asList("saved.example")), new HashSet<>(HostWhitelist.exemptHosts));

        // Fewer than half of the lines are hosts: the list is refused.
        MyPrefMgr.setUserAgentExceptionsLastUpdated(0L);
        body = "good.example\nnot a host\n<html>\n";
        run(app, 8);
        assertEquals(1, hits.get());
        assertEquals(new HashSet<>(Arrays.asList("saved.example")), new HashSet<>(HostWhitelist.exemptHosts));
        assertEquals(0L, MyPrefMgr.getUserAgentExceptionsLastUpdated());
        assertEquals("saved.example\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A16: Glide starts for the app and the app's Glide module leaves Glide's registry as built. */
    @Test
    public void glideModuleLeavesTheRegistryAsGlideBuiltIt() {
        MyApp app = ApplicationProvider.getApplicationContext();
        Glide glide = Glide.get(app);
        Registry registry = glide.getRegistry();
        int parsers = registry.getImageHeaderParsers().size();
        int stringLoaders = registry.getModelLoaders("https://icons.example/favicon.ico").size();
        OhGlideModule module = new OhGlideModule();

        module.applyOptions(app, new com.bumptech.glide.GlideBuilder());
        module.registerComponents(app, glide, registry);

        assertSame(registry, glide.getRegistry());
        assertEquals(parsers, registry.getImageHeaderParsers().size());
        assertEquals(stringLoaders, registry.getModelLoaders("https://icons.example/favicon.ico").size());
        assertTrue(module.isManifestParsingEnabled());
        assertFalse(stringLoaders == 0);
    }
}
