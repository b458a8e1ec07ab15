package com.jp.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.obfuscated.BookmarkEntry;
import com.jp.adblock.obfuscated.FilterFiles;
import com.jp.adblock.obfuscated.MyWebViewClient;
import com.jp.adblock.obfuscated.ServiceLocator;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.app.MyApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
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

    /** The page's element-hiding CSS hides the list's selectors and leaves out procedural ones. */
    @Test
    public void elementHidingCssLeavesOutProceduralSelectors() throws Exception {
        loadEngineWithTestList();
        // The app's own start-up sync may reload the engine meanwhile: wait for the last load.
        String css = null;
        for (int i = 0; i < 100 && !".ad-banner{display:none !important}".equals(css); i++) {
            Thread.sleep(100);
            css = AdBlockController.INSTANCE.loadCss(Uri.parse("https://news.example/"));
        }
        assertEquals(".ad-banner{display:none !important}", css);
    }

    /** A6: the tab's WebViewClient answers a page's sub-request the list names with an empty response; an exception rule lets one through. */
    @Test
    public void webViewClientBlocksAdRequestsOfAPage() throws Exception {
        // The main screen stops in TabManager (hidden resources), but its WebViewClient can be made.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hiddenResource) {
        }
        MyWebViewClient client = new MyWebViewClient(controller.get());
        // Loaded after the screen's start-up, so no start-up load of an earlier test lands between.
        loadEngineWithTestList();
        WebResourceResponse blocked = client.shouldInterceptRequest(null, request("https://ads.example/banner.js"));
        assertNotNull(blocked);
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(null, request("https://ads.example/allowed.js")));
        // A host with a wildcard inside it.
        assertNotNull(client.shouldInterceptRequest(null, request("https://ad.cdn.example.org/x.js")));
        assertNull(client.shouldInterceptRequest(null, request("https://cdn.example/app.js")));
    }

    private static MyApp loadEngineWithTestList() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        ArrayList<BookmarkEntry> sources = ServiceLocator.buildFilterSources(app);
        File dir = FilterFiles.getFilterDir(app);
        dir.mkdirs();
        Files.write(FilterFiles.resolveFile(dir, sources.get(0)).toPath(),
                ("! test list\n||ads.example^\n@@||ads.example/allowed.js\n||ad.*.example.org^\n"
                        + "news.example##.ad-banner\nnews.example##.promo:has-text(Sponsored)\nnews.example##.box:matches-attr(x)\n").getBytes(StandardCharsets.UTF_8));
        AdBlockController.initAndLoad(app, sources);
        CountDownLatch loading = AdBlockController.waitForLoading.get();
        assertTrue(loading == null || loading.await(60, TimeUnit.SECONDS));
        return app;
    }
}
