/*
 * Routes WebView chrome events for one BrowserTab into the hosting MainActivity. Popup requests
 * either open a new TabState at once or wait for a snack bar decision. JS dialogs from tabs that
 * are not showing are cancelled. onShowCustomView moves fullscreen video into a VideoGestureLayout
 * laid over rootContainer, and onHideCustomView undoes the window, orientation and gesture state
 * it set, both sharing customView, customViewCallback and customViewContainer. Progress ticks of
 * the visible tab are published as PageState, and onShowFileChooser builds a capture or
 * GET_CONTENT intent whose result reaches the page through OneTimeFlowCallback.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;
import com.oh.brop.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import np.NPFog;
import kotlin.collections.EmptyList;

/**
 * Chrome client bound to one BrowserTab. It handles popups, JS dialogs, fullscreen video,
 * permission prompts, page progress publishing and the file chooser.
 */
public final class BrowserChromeClient extends WebChromeClient {
    /**
     * MATCH_PARENT (-1) in both directions, so the fullscreen video container covers the whole of
     * rootContainer.
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    /**
     * Pending file chooser callback; a new chooser request first answers a still pending one with
     * null so WebView is never left waiting on it.
     */
    public ValueCallback fileChooserCallback;
    /**
     * Non-null while a fullscreen custom view is shown; onShowCustomView refuses a second view
     * while it is set.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoGestureLayout customViewContainer;
    /**
     * Last favicon and its page URL, compared by onReceivedIcon to skip repeats; the empty initial
     * URL differs from any non-empty page URL.
     */
    public Bitmap lastIcon;
    public String lastIconUrl = "";
    public final Context context;
    public final BrowserTab webView;
    public final MainActivity activity;
    public final TabManager tabManager;

    static {
        new FrameLayout.LayoutParams(-2, -2);
    }

    public BrowserChromeClient(Context context, BrowserTab webView) {
        this.context = context;
        this.webView = webView;
        // The context is cast to MainActivity, so the constructor throws ClassCastException for
        // any other context.
        this.activity = (MainActivity) context;
        this.tabManager = activity.tabManager;
        new WeakReference<>((AppCompatActivity) context);
    }

    /**
     * Cancels the dialog and returns true when the tab is neither the visible tab nor the web view
     * of the overview entry taken by getFromEnd(overviewList, 1), so hidden tabs cannot raise
     * dialogs; false lets the default WebChromeClient handling run.
     */
    public final boolean handleJsDialog(BrowserTab view, JsResult result) {
        if (view.currentVisibleTab) return false;
        BrowserMenuController uiController = activity.urlLoader;
        if (uiController != null) {
            ArrayList overviewList = uiController.overviewTabs;
            if (!overviewList.isEmpty() && ((TabState) StringFormatter.getFromEnd(overviewList, 1)).webView == view) return false;
        }
        result.cancel();
        return true;
    }

    /**
     * Creates a tab in the current private mode and copies this tab's desktop mode. In overview
     * mode it is added as an overview tab, otherwise opened through TabManager. WebView loads the
     * popup into that view only once it is set on the WebViewTransport and the message is sent.
     */
    public final void openNewWindow(Message origMsg) {
        TabManager tabManager = this.tabManager;
        boolean isPrivate = tabManager.isPrivateMode();
        TabState myTabModel = new TabState(this.context, null, isPrivate);
        myTabModel.updateDesktopMode(this.webView);
        BrowserTab tabWebView = myTabModel.getOrCreateWebView();
        boolean inOverViewMode = this.webView.inOverViewMode;
        MainActivity activity = this.activity;
        if (inOverViewMode) {
            activity.urlLoader.addOverviewTab(myTabModel, false);
        } else {
            tabManager.openTab(myTabModel, true);
        }
        ((WebView.WebViewTransport) origMsg.obj).setWebView(tabWebView);
        origMsg.sendToTarget();
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A freshly created bitmap is zero-filled, so WebView shows a tiny black poster instead of
        // its default image before playback.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
    }

    @Override
    public final void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        // A tab that registered a dismiss action in tabDismissMap is closed by that action alone;
        // other tabs are closed through TabManager.
        BrowserMenuController uiController = activity.urlLoader;
        if (uiController != null) {
            Runnable onDismiss = (Runnable) uiController.tabDismissMap.get((BrowserTab) view);
            if (onDismiss != null) {
                onDismiss.run();
                return;
            }
        }

        BrowserTab tabWebView = (BrowserTab) view;
        if (tabWebView != null) {
            this.tabManager.closeTab(tabWebView.getMyTabModel(), false, true);
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message msg) {
        // Synchronized on this client, so popup requests are handled one after another.
        synchronized (this) {
            if (MyPrefMgr.isBlockPopups()) {
                // With popup blocking on, msg is handed to PopupDecisionListener instances for the
                // snack bar instead of being answered here.
                SnackBarFactory.showActionSnackBar(this.activity.snackBarContainer, this.context.getString(NPFog.d(2138513145)), R.drawable.ic_arrow_forward_black_24dp, this.activity.getString(NPFog.d(2138512432)), new PopupDecisionListener(this, msg), new PopupDecisionListener(this, msg));
            } else {
                this.openNewWindow(msg);
            }
        }

        // True is returned in both branches, telling WebView a window may still arrive through
        // msg.
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Every origin is denied location access, and retain=true makes WebView remember that
        // denial for the origin.
        callback.invoke(origin, false, true);
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        // Without both a view and its callback there is nothing to tear down, but a lone callback
        // is still told the view is hidden.
        if (this.customView == null || this.customViewCallback == null) {
            if (this.customViewCallback != null) {
                try {
                    this.customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    Log.e("WCC", "Error hiding custom view", e);
                }
            }
            return;
        }
        this.activity.customViewShown = false;
        MyScreen.keepOnTheScreen((AppCompatActivity) this.context, false);
        this.webView.setVisibility(View.VISIBLE);
        if (this.customViewContainer != null) {
            AppCompatActivity gestureLayoutActivity = this.customViewContainer.activity;
            // jsBusy is checked and then set, so the gesture teardown below runs at most once per
            // container.
            if (!this.customViewContainer.jsBusy) {
                this.customViewContainer.jsBusy = true;
                // Gesture teardown removes pending actions, undoes a speed change, and restores
                // brightness and orientation only if they were changed. It also drops the PiP
                // listener and unregisters the control receiver.
                if (this.customViewContainer.gesturesEnabled) {
                    VideoGestureLayout gestureLayout = this.customViewContainer;
                    gestureLayout.removeCallbacks(gestureLayout.longPressAction);
                    gestureLayout = this.customViewContainer;
                    gestureLayout.removeCallbacks(gestureLayout.hideControlsAction);
                    gestureLayout = this.customViewContainer;
                    gestureLayout.removeCallbacks(gestureLayout.speedResetAction);
                    if (this.customViewContainer.gestureState == LockMode.SPEED) {
                        this.customViewContainer.restoreSpeed();
                    }

                    this.customViewContainer.gestureState = LockMode.PASS;
                    WindowManager.LayoutParams attrs;
                    if (this.customViewContainer.brightnessChanged) {
                        attrs = gestureLayoutActivity.getWindow().getAttributes();
                        attrs.screenBrightness = this.customViewContainer.originalBrightness;
                        gestureLayoutActivity.getWindow().setAttributes(attrs);
                    }

                    if (this.customViewContainer.orientationChanged) {
                        gestureLayoutActivity.setRequestedOrientation(this.customViewContainer.originalOrientation);
                    }

                    gestureLayoutActivity.removeOnPictureInPictureModeChangedListener(this.customViewContainer.pipModeListener);
                    this.customViewContainer.removeCallbacks(this.customViewContainer.seekAction);
                    // receiverRegistered guards unregisterReceiver, which throws
                    // IllegalArgumentException for a receiver that is not registered.
                    if (this.customViewContainer.receiverRegistered) {
                        gestureLayoutActivity.unregisterReceiver(this.customViewContainer.controlReceiver);
                        this.customViewContainer.receiverRegistered = false;
                    }

                    // Releases the "nofullscreen" lock that was put on a fullscreen video element
                    String releaseFullscreenLockScript = "(function(on){var h=window.__scrollPipKeepFs;if(!on){window.__scrollPipKeepFs=null;try{if(h)h.controlsList.remove('nofullscreen')}catch(e){}return}var f=(function(){var d=document,f;for(var i=0;i<4;i++){f=d.fullscreenElement||d.webkitFullscreenElement;if(!f)return i?d.documentElement:null;if(f.tagName!=='IFRAME')return f;try{d=f.contentDocument}catch(e){d=null}if(!d)return null}return null})();if(!f||f.tagName!=='VIDEO'||!f.controlsList||f.controlsList.contains('nofullscreen'))return;f.controlsList.add('nofullscreen');window.__scrollPipKeepFs=f})(false)";
                    // The argument false takes only the script's early branch, so no new element
                    // is locked.
                    this.customViewContainer.evaluateScript(releaseFullscreenLockScript, null);
                }
            }

            // The container is detached from its parent and emptied, so it no longer holds the
            // video view.
            ViewGroup parent = (ViewGroup) this.customViewContainer.getParent();
            if (parent != null) {
                parent.removeView(this.customViewContainer);
            }

            this.customViewContainer.removeAllViews();
        }

        // The fields are cleared before WebView is notified, so a later onShowCustomView is
        // accepted.
        this.customViewContainer = null;
        this.customView = null;
        if (this.customViewCallback != null) {
            try {
                this.customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                Log.e("WCC", "Error hiding custom view", e);
            }
        }

        // Fullscreen is left on only when the preference keeps the browser fullscreen anyway.
        if (!MyPrefMgr.isInFullScreenMode()) {
            MyScreen.setFullScreen(this.context, false);
        }

        if (!MyPrefMgr.isAutoRotate()) {
            // 13 is SCREEN_ORIENTATION_FULL_USER, replacing the landscape lock that
            // onShowCustomView may have set.
            this.activity.setRequestedOrientation(13);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // handleJsDialog runs first, and only dialogs it lets through reach the default
        // WebChromeClient handling.
        return this.handleJsDialog((BrowserTab) view, result) || super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return this.handleJsDialog((BrowserTab) view, result) || super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // JsPromptResult extends JsResult, so prompts take the same cancel path as alerts and
        // confirms.
        return this.handleJsDialog((BrowserTab) view, result) || super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Only PROTECTED_MEDIA_ID is granted, and only in non-incognito tabs. Any camera or
        // microphone resource in the same request stays ungranted, and a request without it is
        // denied whole.
        if (Arrays.asList(request.getResources()).contains("android.webkit.resource.PROTECTED_MEDIA_ID") && !this.webView.isIncognito) {
            request.grant(new String[]{"android.webkit.resource.PROTECTED_MEDIA_ID"});
        } else {
            request.deny();
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // While force zoom is on, the viewport script is evaluated on every progress tick, not
        // once per page.
        boolean forceZoom = MyPrefMgr.isForceZoom();
        if (forceZoom) {
            view.evaluateJavascript(ViewportScripts.viewportInitScript, null);
        }

        BrowserTab tabWebView = (BrowserTab) view;
        // The per-tab listener gets every tick whether or not the tab is visible; only the visible
        // tab publishes PageState.
        ProgressChangeListener listener = tabWebView.progressChangeListener;
        if (listener != null) listener.onProgressChanged(progress);

        if (tabWebView.currentVisibleTab) {
            MutableLiveData<PageState> store = PageStateHolder.state;
            String url = view.getUrl();
            String title = view.getTitle();
            boolean canGoBack = view.canGoBack();
            boolean canGoForward = view.canGoForward();
            MyWebViewClient client = tabWebView.webViewClient;
            String currentUrl = tabWebView.getUrl();
            // sameHost needs no recorded SSL error and a recorded host equal to the current URL's
            // host; a null currentHost gives false.
            boolean sameHost = !client.sslError && client.currentHost != null && client.currentHost.equals(IntentUtils.extractHost(currentUrl));
            PageState pageState = new PageState(progress, url, title, canGoBack, canGoForward, sameHost);
            // LiveData.postValue: if three progress ticks arrive before the main thread runs, only
            // the first schedules a post, and the third state is the one delivered.
            store.postValue(pageState);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        // The icon is matched to the current history entry's URL, which is null when the history
        // is empty.
        WebHistoryItem currentItem = view.copyBackForwardList().getCurrentItem();
        String url = null;
        if (currentItem != null) {
            url = currentItem.getUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            // An icon is recorded when the URL changed or none is stored. For the same URL, the
            // same Bitmap object or a live, pixel-identical one is skipped.
            if (!url.equals(this.lastIconUrl) || this.lastIcon == null || this.lastIcon != icon && (this.lastIcon.isRecycled() || icon.isRecycled() || !this.lastIcon.sameAs(icon))) {
                this.lastIconUrl = url;
                this.lastIcon = icon;
                if (view instanceof BrowserTab) {
                    boolean incognito = ((BrowserTab) view).isIncognito;
                }

                currentItem.getOriginalUrl();
                this.context.getClass();
            }

        }
    }

    @Override
    public final synchronized void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one custom view at a time: a null view or a second request gets its callback told
        // at once that the view is hidden.
        if (view != null && this.customView == null) {
            // A snack bar detached through TranslateUrlHelper is dismissed before the video covers
            // the screen.
            SnackBar snackBar = TranslateUrlHelper.detachSnackBar();
            if (snackBar != null) {
                snackBar.dismiss(true);
            }

            this.activity.customViewShown = true;
            // -16777216 is 0xFF000000, opaque black behind the video.
            this.activity.getWindow().getDecorView().setBackgroundColor(-16777216);
            this.customView = view;
            this.customViewCallback = callback;
            this.customViewContainer = new VideoGestureLayout(this.activity, this.webView);
            this.customViewContainer.setElevation(DensityUtils.dpToPx(20.0F));
            // The container is added to rootContainer before setupViews receives the video view.
            this.activity.rootContainer.addView(this.customViewContainer, FULLSCREEN_LAYOUT_PARAMS);
            this.customViewContainer.setupViews(this.customView);
            MyScreen.keepOnTheScreen((AppCompatActivity) this.context, true);
            MyScreen.setFullScreen(this.context, true);
            // INVISIBLE rather than GONE keeps the WebView's layout size while the video is shown.
            this.webView.setVisibility(View.INVISIBLE);
            // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, requested only when auto rotate and
            // container gestures are both off.
            if (!MyPrefMgr.isAutoRotate() && !this.customViewContainer.gesturesEnabled) {
                this.activity.setRequestedOrientation(6);
            }

        } else {
            if (callback != null) {
                try {
                    callback.onCustomViewHidden();
                } catch (Exception e) {
                    Log.e("WCC", "Error hiding custom view", e);
                }
            }

        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        FileChooserSession fcSession;
        // WebView allows one chooser at a time and expects every callback to be answered, so a
        // stale one gets null first.
        if (this.fileChooserCallback != null) {
            this.fileChooserCallback.onReceiveValue(null);
        }

        this.fileChooserCallback = filePathCallback;
        String chooserTitle = this.context.getString(NPFog.d(2138512575));
        MainActivity activity = this.activity;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // getAcceptTypes may return null, which is treated like an empty array and ends as "any
        // type".
        if (acceptTypes == null) acceptTypes = new String[0];
        ArrayList<String> tokens = new ArrayList<>();
        for (int i = 0; i < acceptTypes.length; i++) {
            ListUtils.addAll(StringUtils.split(acceptTypes[i], new char[]{','}, 6), tokens);
        }

        ArrayList<String> normalizedTypes = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(tokens, 10));
        for (int i = 0; i < tokens.size(); i++) {
            String trimmed = StringUtils.trim(tokens.get(i)).toString();
            normalizedTypes.add(trimmed.toLowerCase(Locale.ROOT));
        }

        // Empty tokens, such as from a trailing comma, are dropped before resolving.
        ArrayList<String> nonEmptyTypes = new ArrayList<>();
        for (int i = 0; i < normalizedTypes.size(); i++) {
            String type = normalizedTypes.get(i);
            if (type.length() > 0) {
                nonEmptyTypes.add(type);
            }
        }

        // Extensions are mapped to MIME types; anything unresolvable or "*/*" means all types
        Collection<String> resolvedTypes = new LinkedHashSet<>();
        List mimeTypes;
        resolve:
        {
            // [".pdf", "image/png"] resolves to ["application/pdf", "image/png"], while
            // ["image/png", "foo"] meets "foo" with no slash and yields an empty list. The
            // LinkedHashSet drops duplicates and keeps their first order.
            for (int i = 0; i < nonEmptyTypes.size(); i++) {
                String t = nonEmptyTypes.get(i);
                if (StringUtils.startsWith(t, ".", false)) {
                    t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(t.substring(1));
                } else if (!StringUtils.contains(t, '/')) {
                    t = null;
                }

                if (t == null || t.equals("*/*")) {
                    mimeTypes = EmptyList.INSTANCE;
                    break resolve;
                }

                resolvedTypes.add(t);
            }

            mimeTypes = CollectionUtils.toList(resolvedTypes);
        }

        // An empty list means any type, so all three capture kinds are offered. Otherwise a kind
        // is offered when some type has its prefix: ["image/png"] enables only the camera.
        boolean imageCapture = mimeTypes.isEmpty();
        if (!imageCapture) {
            for (Object type : mimeTypes) {
                if (StringUtils.startsWith((String) type, "image/", false)) {
                    imageCapture = true;
                    break;
                }
            }
        }

        boolean videoCapture = mimeTypes.isEmpty();
        if (!videoCapture) {
            for (Object type : mimeTypes) {
                if (StringUtils.startsWith((String) type, "video/", false)) {
                    videoCapture = true;
                    break;
                }
            }
        }

        boolean audioCapture = mimeTypes.isEmpty();
        if (!audioCapture) {
            for (Object type : mimeTypes) {
                if (StringUtils.startsWith((String) type, "audio/", false)) {
                    audioCapture = true;
                    break;
                }
            }
        }

        List<Intent> captureIntents = new ArrayList<>();
        File captureFile;
        Uri captureUri;
        if (imageCapture) {
            captureFile = null;
            try {
                File cacheDir = activity.getCacheDir();
                File captureDir = new File(cacheDir, "file_chooser_captures");
                captureDir.mkdirs();
                // Captures older than 24 hours (86,400,000 ms) are deleted before a new temp file
                // is made, so abandoned photos do not pile up in the cache.
                long cutoff = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
                File[] oldFiles = captureDir.listFiles();
                if (oldFiles != null) {
                    int oldCount = oldFiles.length;
                    for (int i = 0; i < oldCount; i++) {
                        File old = oldFiles[i];
                        if (old.lastModified() < cutoff) old.delete();
                    }
                }
                captureFile = File.createTempFile("IMG_", ".jpg", captureDir);
            } catch (Exception ignored) {
            }
            if (captureFile != null) {
                // The camera writes into this content URI, not the raw file path.
                captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", captureFile);
            } else {
                captureUri = null;
            }
            if (captureUri != null) {
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.putExtra("output", captureUri);
                // ClipData carries the URI, and flags 3 add read and write URI grants so the
                // camera app may write to it.
                cameraIntent.setClipData(ClipData.newRawUri("", captureUri));
                cameraIntent.addFlags(3);
                captureIntents.add(cameraIntent);
            }
        } else {
            captureFile = null;
            captureUri = null;
        }

        if (videoCapture) {
            captureIntents.add(new Intent("android.media.action.VIDEO_CAPTURE"));
        }

        if (audioCapture) {
            captureIntents.add(new Intent("android.provider.MediaStore.RECORD_SOUND"));
        }

        PackageManager pm = activity.getPackageManager();
        // The capture list is filtered in place with a FilterPredicate built on the package
        // manager before its size decides the path below.
        ListUtils.filterInPlace(captureIntents, new FilterPredicate(3, pm), false);
        // With capture requested and exactly one capture intent left, that intent launches
        // directly; otherwise a chooser wraps GET_CONTENT and lists the capture intents as initial
        // intents.
        boolean handleCaptureDirectly = fileChooserParams.isCaptureEnabled() && captureIntents.size() == 1;
        if (handleCaptureDirectly) {
            Intent intent = captureIntents.get(0);
            fcSession = new FileChooserSession(intent, captureUri, captureFile);
        } else {
            Intent ctaIntent = new Intent("android.intent.action.GET_CONTENT")
                    .addCategory("android.intent.category.OPENABLE")
                    .addFlags(1);
            int typeCount = mimeTypes.size();
            if (typeCount != 0) {
                if (typeCount != 1) {
                    ctaIntent.setType("*/*")
                            .putExtra("android.intent.extra.MIME_TYPES", (String[]) mimeTypes.toArray(new String[0]));
                } else {
                    ctaIntent.setType((String) mimeTypes.get(0));
                }
            } else {
                ctaIntent.setType("*/*");
            }
            // Mode 1 is MODE_OPEN_MULTIPLE, so the picker may return several files.
            if (fileChooserParams.getMode() == 1) {
                ctaIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            Intent chooserIntent = Intent.createChooser(ctaIntent, chooserTitle);
            if (!captureIntents.isEmpty()) {
                Parcelable[] initialIntents = captureIntents.toArray(new Intent[0]);
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
            }

            Intent instance = Objects.requireNonNull(chooserIntent);
            fcSession = new FileChooserSession(instance, captureUri, captureFile);
        }
        try {
            ActivityResultContracts.StartActivityForResult fcContract = new ActivityResultContracts.StartActivityForResult();
            Intent intent = (Intent) fcSession.payload;
            // The result is delivered to filePathCallback through OneTimeFlowCallback, with the
            // session holding captureUri and captureFile.
            OneTimeFlowCallback onResultCallback = new OneTimeFlowCallback(this, filePathCallback, fcSession, 11);
            activity.launchForResult(fcContract, intent, onResultCallback);
        } catch (ActivityNotFoundException ignored) {
            ToastUtils.makeErrorToastRes(activity, R.string.no_activity_found, 12).show();
            fcSession.finish(null, 0);
            fileChooserCallback = null;
            filePathCallback.onReceiveValue(null);
        }
        // True tells WebView this client owns the request, even after a launch failure, since the
        // callback has already been answered.
        return true;
    }
}
