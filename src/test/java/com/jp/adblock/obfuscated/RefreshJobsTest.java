package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.app.MyApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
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

    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the script's path is served: the filter lists that MyApp's start fetches get 404.
        server.createContext("/mozilla/readability/main/Readability.js", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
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

    /** A8: the saved list is put in force at start; a due update loads it again and records the time; a bad list is refused. */
    @Test
    public void userAgentExceptionListRulesForSavedNotDueAndBadLists() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        File saved = new File(app.getFilesDir(), "user_agent_exceptions.txt");
        Files.write(saved.toPath(), "Video.Example.\n  news.example  \n".getBytes(StandardCharsets.UTF_8));
        HashSet<String> hosts = new HashSet<>(Arrays.asList("video.example", "news.example"));
        long recent = System.currentTimeMillis() - 1000L;
        MyPrefMgr.setUserAgentExceptionsLastUpdated(recent);

        // Not due (updated within 7 days): only the start's load.
        run(app, 8);
        assertEquals(hosts, new HashSet<>(HostWhitelist.exemptHosts));
        assertEquals(recent, MyPrefMgr.getUserAgentExceptionsLastUpdated());

        MyPrefMgr.setUserAgentExceptionsLastUpdated(0L);
        run(app, 8);
        assertTrue(MyPrefMgr.getUserAgentExceptionsLastUpdated() > recent);

        // Fewer than half of the lines are hosts: the list is refused.
        Files.write(saved.toPath(), "good.example\nnot a host\n<html>\n".getBytes(StandardCharsets.UTF_8));
        MyPrefMgr.setUserAgentExceptionsLastUpdated(0L);
        run(app, 8);
        assertEquals(hosts, new HashSet<>(HostWhitelist.exemptHosts));
        assertEquals(0L, MyPrefMgr.getUserAgentExceptionsLastUpdated());
    }
}
