package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.view.menu.MenuBuilder;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ChromeClientJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** The main screen as far as onCreate gets (it stops in TabManager on hidden ids). */
    private static MainActivity activity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hidden) {
        }
        return controller.get();
    }

    /** A tab made the way the program makes one: its WebView carries the app's chrome client. */
    private static BrowserTab tab(MainActivity activity, boolean incognito) {
        return new TabState(activity, null, incognito).getOrCreateWebView();
    }

    private static BrowserChromeClient client(BrowserTab tab) {
        return (BrowserChromeClient) Shadows.shadowOf(tab).getWebChromeClient();
    }

    /** Hands the tab's last script the answer a page would give. */
    private static String answerLastScript(BrowserTab tab, String json) {
        ShadowWebView shadow = Shadows.shadowOf(tab);
        String script = shadow.getLastEvaluatedJavascript();
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        return script;
    }

    private static boolean cancelled(JsResult result) {
        return Shadows.shadowOf(result).wasCancelled();
    }

    /** B6: a background tab's alert, confirm and prompt are cancelled and suppressed. */
    @Test
    public void jsDialogsOfBackgroundTabsAreCancelled() {
        BrowserTab tab = tab(activity(), false);
        BrowserChromeClient client = client(tab);
        JsResult alert = new JsResult(r -> { });
        assertTrue(client.onJsAlert(tab, "https://a.example/", "hi", alert));
        JsResult confirm = new JsResult(r -> { });
        assertTrue(client.onJsConfirm(tab, "https://a.example/", "ok?", confirm));
        JsPromptResult prompt = new JsPromptResult(r -> { });
        assertTrue(client.onJsPrompt(tab, "https://a.example/", "name?", "x", prompt));
        assertTrue(cancelled(alert) && cancelled(confirm) && cancelled(prompt));
    }

    /** B6: the visible tab and the newest overview tab keep their dialogs for WebView to show. */
    @Test
    public void jsDialogsOfVisibleAndOverviewTabsAreShown() {
        MainActivity activity = activity();
        BrowserTab visible = tab(activity, false);
        visible.setCurrentVisibleTab(true);
        JsResult alert = new JsResult(r -> { });
        assertFalse(client(visible).onJsAlert(visible, "https://a.example/", "hi", alert));

        activity.urlLoader = new BrowserMenuController(activity);
        TabState overview = new TabState(activity, null, false);
        activity.urlLoader.addOverviewTab(overview, false);
        BrowserTab overviewTab = overview.webView;
        JsResult confirm = new JsResult(r -> { });
        assertFalse(client(overviewTab).onJsConfirm(overviewTab, "https://a.example/", "ok?", confirm));
        assertFalse(cancelled(alert) || cancelled(confirm));
    }

    /** B7: window.open asks first when pop-ups are blocked (its text is a hidden id); window.close runs the tab's dismiss action. */
    @Test
    public void popupWindowsAreAskedForAndClosedByThePage() {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, false);
        BrowserChromeClient client = client(tab);
        MyPrefMgr.setBlockPopups(true);
        Message msg = Message.obtain();
        assertThrows(Resources.NotFoundException.class, () -> client.onCreateWindow(tab, false, true, msg));

        activity.urlLoader = new BrowserMenuController(activity);
        int[] dismissed = {0};
        activity.urlLoader.tabDismissMap.put(tab, () -> dismissed[0]++);
        client.onCloseWindow(tab);
        assertEquals(1, dismissed[0]);
    }

    /** B8: a full-screen video replaces the page in a gesture layer and leaves it again. */
    @Test
    public void fullScreenVideoIsShownAndHidden() {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, false);
        BrowserChromeClient client = client(tab);
        int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        View video = new View(activity);
        client.onShowCustomView(video, callback);
        VideoGestureLayout layer = client.customViewContainer;
        assertNotNull(layer);
        assertSame(activity.rootContainer, layer.getParent());
        assertSame(layer, video.getParent());
        assertEquals(View.INVISIBLE, tab.getVisibility());
        assertTrue(activity.customViewShown && tab.isFullScreen());

        // A second video while one is shown is refused at once.
        int[] refused = {0};
        client.onShowCustomView(new View(activity), () -> refused[0]++);
        assertEquals(1, refused[0]);
        assertSame(video, client.customView);

        client.onHideCustomView();
        assertNull(layer.getParent());
        assertNull(client.customView);
        assertFalse(activity.customViewShown);
        assertEquals(View.VISIBLE, tab.getVisibility());
        assertEquals(1, hidden[0]);
        Bitmap poster = client.getDefaultVideoPoster();
        assertEquals(10, poster.getWidth());
    }

    private static final class Request extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String... resources) {
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return Uri.parse("https://a.example/"); }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] r) { granted = r; }
        @Override public void deny() { denied = true; }
    }

    /** B9: only protected media is granted, never in a private tab; location is refused and remembered. */
    @Test
    public void sitePermissionPromptsAreAnswered() {
        MainActivity activity = activity();
        BrowserChromeClient normal = client(tab(activity, false));
        Request drm = new Request(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        normal.onPermissionRequest(drm);
        assertEquals(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, drm.granted[0]);
        Request camera = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        normal.onPermissionRequest(camera);
        assertTrue(camera.denied);
        assertNull(camera.granted);
        Request privateDrm = new Request(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        client(tab(activity, true)).onPermissionRequest(privateDrm);
        assertTrue(privateDrm.denied);

        List<Object> answer = new ArrayList<>();
        normal.onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> {
            answer.add(origin);
            answer.add(allow);
            answer.add(retain);
        });
        assertEquals(List.of("https://a.example", false, true), answer);
    }

    /** B10: a new file request ends the waiting one and takes its place; the chooser title is a hidden id. */
    @Test
    public void fileChooserReplacesTheWaitingRequest() {
        BrowserTab tab = tab(activity(), false);
        BrowserChromeClient client = client(tab);
        List<Object> earlier = new ArrayList<>();
        client.fileChooserCallback = (ValueCallback<Uri[]>) earlier::add;
        ValueCallback<Uri[]> next = value -> { };
        assertThrows(Resources.NotFoundException.class, () -> client.onShowFileChooser(tab, next, null));
        assertEquals(1, earlier.size());
        assertNull(earlier.get(0));
        assertSame(next, client.fileChooserCallback);
    }

    /** C4: the selection menu's "Web search" item asks the page for the selected text, closes the menu and opens a tab on the search for it. */
    @Test
    public void webSearchItemOfTheSelectionMenuSearchesTheSelection() throws Exception {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, false);
        activity.popupTabHolder.popupTab = new PopupTab(tab, null);
        MenuBuilder menu = new MenuBuilder(activity);
        menu.add("Cut");
        menu.add("Copy");
        menu.add("Share");
        MenuItem webSearch = menu.add("Web search");
        int[] finished = {0};
        ActionMode mode = new ActionMode() {
            @Override public void setTitle(CharSequence title) { }
            @Override public void setTitle(int resId) { }
            @Override public void setSubtitle(CharSequence subtitle) { }
            @Override public void setSubtitle(int resId) { }
            @Override public void setCustomView(View view) { }
            @Override public void invalidate() { }
            @Override public void finish() { finished[0]++; }
            @Override public Menu getMenu() { return menu; }
            @Override public CharSequence getTitle() { return null; }
            @Override public CharSequence getSubtitle() { return null; }
            @Override public View getCustomView() { return null; }
            @Override public MenuInflater getMenuInflater() { return null; }
        };
        activity.onActionModeStarted(mode);
        assertSame(mode, activity.actionMode);
        assertTrue(menu.performItemAction(webSearch, 0));
        assertEquals(1, finished[0]);
        assertTrue(Shadows.shadowOf(tab).getLastEvaluatedJavascript().contains("getSelection"));
        // The page answers: the search opens in a new tab, which is put in the tab list before
        // ordering the tabs meets the bare tab manager.
        TabManager manager = MenuJobsTest.exitingTabManager(activity);
        java.lang.reflect.Field tabs = TabManager.class.getDeclaredField("normalTabs");
        tabs.setAccessible(true);
        tabs.set(manager, new ArrayList<>());
        manager.normalTabIndex = -1;
        activity.tabManager = manager;
        activity.isTabsReady = true;
        assertThrows(NullPointerException.class, () -> answerLastScript(tab, "\" kittens \""));
        BrowserTab search = ((TabState) manager.normalTabs.get(0)).webView;
        assertEquals("https://www.google.com/search?q=kittens", Shadows.shadowOf(search).getLastLoadedUrl());
        activity.onActionModeFinished(mode);
        assertNull(activity.actionMode);
    }

    /** C37: the gesture layer sizes the video, seeks by picture-in-picture action and enters picture-in-picture. */
    @Test
    public void videoGesturesAndPictureInPicture() {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, false);
        BrowserChromeClient client = client(tab);
        client.onShowCustomView(new View(activity), () -> { });
        VideoGestureLayout layer = client.customViewContainer;

        // The page reports its video size: landscape turns the screen.
        answerLastScript(tab, "\"video:1920:1080\"");
        assertTrue(layer.active);
        assertEquals(6, activity.getRequestedOrientation());

        // The picture-in-picture "forward" action seeks 10 s; the page's "ok" shows the pill.
        layer.controlReceiver.onReceive(activity, new Intent(VideoGestureLayout.PIP_CONTROL_ACTION).putExtra("control", 3));
        assertTrue(answerLastScript(tab, "\"ok\"").contains("+(10)"));
        assertEquals(View.VISIBLE, layer.seekForwardPill.getVisibility());

        // The button asks for the video, keeps it full screen, then enters picture-in-picture.
        layer.buttonColumn.performClick();
        answerLastScript(tab, "\"video:1920:1080\"");
        assertTrue(answerLastScript(tab, "null").contains("(true)"));
        assertTrue(layer.pipPlaying);
        assertTrue(activity.isInPictureInPictureMode());

        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertTrue(layer.inPictureInPicture && layer.receiverRegistered);
        assertEquals(View.GONE, activity.hideContentView.getVisibility());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertFalse(layer.inPictureInPicture || layer.receiverRegistered);
    }
}
