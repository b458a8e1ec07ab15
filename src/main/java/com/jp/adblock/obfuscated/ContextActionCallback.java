/*
 * One callback object covers several unrelated actions, and four untyped slots mean different
 * things for each interface method: cancelling a fragment animation, reacting to a result about a
 * download, or merging added tabs into the tab manager. Callers must fill the slots with the types
 * that each method casts to, or a ClassCastException follows. Only onPositionChanged reads kind,
 * and it uses kind to choose between a pending download and a row of the download list.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.MyMainLayout;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Iterator;

import np.NPFog;

public final class ContextActionCallback implements CancelListener, PositionListener, ReadyCallback {
    /**
     * In onPositionChanged, 1 picks the pending-download branch and any other value picks the
     * download-list branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ContextActionCallback(final Object obj, final Object obj2, final Object obj3, final Object obj4,  int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
    @Override
    public final void onCancel() {
        // The slots hold, in order, a View, an EffectsController, a ReceiverController and a
        // VisibilityTracker.
        View v = (View) this.first;
        EffectsController ae = (EffectsController) this.second;
        ReceiverController am = (ReceiverController) this.third;
        VisibilityTracker ah = (VisibilityTracker) this.fourth;
        // The animation is stopped and the container's view transition is ended before the
        // listener is removed. The log line below runs only when FragmentManager logging is
        // enabled at level 2.
        v.clearAnimation();
        ae.container.endViewTransition(v);
        am.removeListener();
        if (FragmentManager.isLoggingEnabled(2)) {
            String valueOf = String.valueOf(ah);
            final StringBuilder sb2 = new StringBuilder("Animation from operation ");
            sb2.append(valueOf);
            sb2.append(" has been cancelled.");
            Log.v("FragmentManager", sb2.toString());
        }
    }

    @Override
    public final void onPositionChanged(final int result) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1:

                // The slots hold the handler, a URL and two strings that are passed on.
                final DownloadHandler handler = (DownloadHandler) first;
                String url = (String) second;
                String s1 = (String) third;
                String s2 = (String) fourth;
                Context ctx = handler.context;
                // A result of -1 runs the permission-gated path with a PendingAction of kind 7;
                // note that the strings go in as s2 then s1. Any other result only schedules a
                // task for s2.
                if (result == -1) {
                    IoUtils.runAfterPermission((MainActivity) ctx, url, s1, s2, new PendingAction(handler, s2, s1, 7));
                } else {
                    UrlUtils.scheduleTask(ctx, s2);
                }
                break;
            default:

                final DownloadListAdapter downloadListAdapter = (DownloadListAdapter) first;
                DownloadInfo downloadInfo = (DownloadInfo) second;
                SpannableString title = (SpannableString) third;
                MainActivity context = (MainActivity) fourth;
                Context ctx2 = downloadListAdapter.activity;
                if (result == -1) {
                    Uri uri = IoUtils.toContentUri(downloadInfo.file);
                    try {
                        String mime = ctx2.getContentResolver().getType(uri);
                        if (TextUtils.isEmpty(mime)) {
                            mime = "*/*";
                        }
                        // The read-permission grant lets the receiving app open the content URI
                        // that is passed as the stream.
                        Intent share = new Intent(Intent.ACTION_SEND)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Intent.EXTRA_STREAM, uri)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .setTypeAndNormalize(mime);
                        // The chooser starts only if some activity can handle the share; otherwise
                        // a warning toast is shown.
                        if (share.resolveActivity(ctx2.getPackageManager()) != null) {
                            ctx2.startActivity(Intent.createChooser(share, ""));
                        } else {
                            ToastUtils.makeWarningToastRes(ctx2, R.string.no_activity_found).show();
                        }
                    } catch (Exception e) {
                        // A failure after the URI is built is shown as an error toast with the
                        // exception text and is not thrown.
                        ToastUtils.makeErrorToastText(ctx2, e.toString()).show();
                    }
                } else {

                    // Any other result opens a context panel. The inflated layout shows the title,
                    // and its button gets a listener bound to this adapter, activity, download and
                    // panel view.
                    View menu = LayoutInflater.from(ctx2).inflate(NPFog.d(2137857095), null);

                    TextView textView = menu.findViewById(NPFog.d(2137922701));
                    textView.setText(title);

                    View button = menu.findViewById(NPFog.d(2137922890));
                    button.setOnClickListener(new DownloadContextListener(downloadListAdapter, context, downloadInfo, menu, 0));

                    OverlayPanel panel = new OverlayPanel(menu);
                    // The width of 350 is converted to pixels by DensityUtils.toPixels before the
                    // panel is shown with its show and hide animations.
                    panel.dialogWidth = DensityUtils.toPixels(350.0f);
                    panel.dialogHeight = -2;
                    panel.showAnimRes = R.anim.anim_webview_context_show;
                    panel.hideAnimRes = R.anim.anim_webview_context_hide;
                    panel.show(false);
                }
                break;
        }
    }

    @Override
    public final void onReady() {
        // The slots hold the tab manager, the tabs just added, the wanted order, and an optional
        // tab to select.
        TabManager tabManager = (TabManager) this.first;
        ArrayList addedTabs = (ArrayList) this.second;
        ArrayList orderedTabs = (ArrayList) this.third;
        TabState tabState = (TabState) this.fourth;
        MyMainLayout windowContainer = tabManager.webViewContainer;
        // Runs only when tabs were added and the first added tab is not already open. An empty
        // list, or a second call with the same tabs, does nothing.
        if (!addedTabs.isEmpty() && !tabManager.currentTabs.contains(addedTabs.get(0))) {
            // If the first added tab's incognito flag differs from the current mode, all added
            // tabs are destroyed instead of merged.
            if (((TabState) addedTabs.get(0)).incognito != tabManager.isPrivateMode()) {
                TabManager.destroyTabs(addedTabs);
                return;
            }
            // A single open home-page tab that is not in the wanted order is dropped first. It is
            // taken out of the list, the mode's index is reset to -1, its view is detached if it
            // has focus, and its web view is destroyed with errors ignored.
            if (tabManager.currentTabs.size() == 1 && !orderedTabs.contains(tabManager.currentTabs.get(0)) && TabManager.isHomePageTab((TabState) tabManager.currentTabs.get(0))) {
                TabState remove = (TabState) tabManager.currentTabs.remove(0);
                if (tabManager.isPrivateMode()) {
                    tabManager.privateTabIndex = -1;
                } else {
                    tabManager.normalTabIndex = -1;
                }
                BrowserTab currentFocusedWebView = windowContainer.getCurrentFocusedTab();
                if (currentFocusedWebView != null && currentFocusedWebView.getMyTabModel() == remove) {
                    windowContainer.removeView(currentFocusedWebView);
                }
                if (remove != null) {
                    try {
                        BrowserTab webView = remove.webView;
                        if (webView != null) {
                            webView.destroy();
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            // First comes each tab of orderedTabs that is open or just added, in that order, then
            // each remaining open tab. Added tabs missing from orderedTabs are left out. Example:
            // open [A,B], added [C], order [C,A] gives [C,A,B].
            ArrayList mergedTabs = new ArrayList();
            Iterator it = orderedTabs.iterator();
            while (it.hasNext()) {
                TabState tab = (TabState) it.next();
                if (tabManager.currentTabs.contains(tab) || addedTabs.contains(tab)) {
                    mergedTabs.add(tab);
                }
            }
            Iterator it2 = tabManager.currentTabs.iterator();
            while (it2.hasNext()) {
                TabState tab = (TabState) it2.next();
                if (!mergedTabs.contains(tab)) {
                    mergedTabs.add(tab);
                }
            }
            // The current tab is captured before the list is replaced, so the mode's index can be
            // found again by indexOf; it becomes -1 if that tab is gone.
            TabState current = tabManager.currentTab();
            TabManager.replaceListContents(tabManager.currentTabs, mergedTabs);
            if (tabManager.isPrivateMode()) {
                tabManager.privateTabIndex = tabManager.currentTabs.indexOf(current);
            } else {
                tabManager.normalTabIndex = tabManager.currentTabs.indexOf(current);
            }
            // After the order is rebuilt, the requested tab is selected only if it was among the
            // added tabs, and then the panel, the counter and the saved state are refreshed.
            tabManager.rebuildTabOrder();
            if (tabState != null && addedTabs.contains(tabState)) {
                tabManager.selectTab(tabState, false);
            }
            tabManager.refreshTabPanel();
            tabManager.updateTabCounter();
            tabManager.requestSave();
        }
        int i = AdapterConstants.defaultValue;
    }
}
