/*
 * Bundles several small callbacks into one Consumer. kind picks the branch, arg1 and arg2 are
 * fixed at construction, and the accepted value is the per-call input. Kind 0 copies every file
 * under the icons asset folder into a directory and then completes an ErrorSink. Kind 1 queues a
 * download task and shows a message, kind 2 shows a grid of items in an overlay panel, and kind 3
 * restores one saved tab from a Bundle into a TabManager. Kind 4 logs a failed restore, marks tabs
 * ready and completes a sink; any other kind stores a captured bitmap as a tab thumbnail.
 */
package com.jp.adblock.obfuscated;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.recyclerView.NoItemsRecyclerView;
import com.jp.commons.view.recyclerView.NpaGridLayoutManager;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Consumer;

import np.NPFog;

public final class TaskConsumer implements Consumer<Object> {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public TaskConsumer(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void accept(Object arg0) {
        OverlayPanel overlayPanel;
        switch (this.kind) {
            // arg1 is the Application and arg2 the target directory; the accepted value is the
            // ErrorSink, which is completed once copying ends, even if listing failed or some
            // icons failed to copy.
            case 0:
                Context app = (Application) this.arg1;
                File outFile = (File) this.arg2;
                ErrorSink callback = (ErrorSink) arg0;
                AssetManager assets = app.getAssets();
                String[] assetList = null;
                try {
                    // If listing throws, assetList stays null and nothing is copied, but
                    // callback.complete still runs.
                    assetList = assets.list("icons");
                } catch (Exception e) {
                    Log.e("tag", "Failed to get asset file list.", e);
                }
                if (assetList != null) {
                    for (String iconName : assetList) {
                        InputStream in2 = null;
                        OutputStream out = null;
                        try {
                            in2 = assets.open("icons/" + iconName);
                            out = new FileOutputStream(new File(outFile, iconName));
                            // Copies in 1 KB chunks until read returns -1 at end of stream. Each
                            // icon keeps its asset name in outFile, and FileOutputStream
                            // overwrites any existing file of that name.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = in2.read(buffer);
                                if (-1 == read) {
                                    break;
                                }
                                out.write(buffer, 0, read);
                            }
                            out.flush();
                        } catch (Exception e2) {
                            // a failed icon is skipped, the rest are still copied
                        } finally {
                            // Runs after both success and failure, so both streams are closed even
                            // when open or write throws; either stream may still be null here if
                            // opening failed.
                            IoUtils.closeQuietly(in2, out);
                        }
                    }
                }
                callback.complete();
                return;
            // arg1 is the DownloadHandler and arg2 the Uri; the accepted value is ignored. The
            // task is handed to AppTaskHub.executor before the message is shown.
            case 1:
                final DownloadHandler App = (DownloadHandler) this.arg1;
                Uri File = (Uri) this.arg2;
                AppTaskHub.execute(AppTaskHub.executor,
                             new PostTask(29, App, File));
                ObjectUtils.showMessage(1,
                              App.context,
                              App.context.getString(NPFog.d(2138512713)));
                return;
            // arg1 is the Context, and arg2 the ValueCallback handed to the SuggestionAdapter. The
            // accepted value is the list to show, and a null list shows an error toast instead of
            // the panel.
            case 2:
                Context context = (Context) this.arg1;
                ValueCallback onTextEntered = (ValueCallback) this.arg2;
                List data = (List) arg0;
                if (data == null) {
                    String appName2 = context.getString(NPFog.d(2138512685));
                    ToastUtils.makeErrorToastText(context, appName2).show();
                    return;
                }
                View root = LayoutInflater.from(context).inflate(R.layout.apps_list_recyler, null);
                View closeBtn = root.findViewById(NPFog.d(2137922981));
                NoItemsRecyclerView recyclerView = (NoItemsRecyclerView) root.findViewById(NPFog.d(2137922575));
                View empty = root.findViewById(NPFog.d(2137923302));
                recyclerView.setEmptyView(empty);
                // Five columns per row.
                NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(context, 5);
                recyclerView.setLayoutManager(layoutManager);
                SuggestionAdapter SuggestAdapter = new SuggestionAdapter(context, data, onTextEntered);
                recyclerView.setAdapter(SuggestAdapter);
                overlayPanel = new OverlayPanel(root);
                // The close button is bound, through ClickAction kind 6, to the same panel
                // instance that is shown below.
                closeBtn.setOnClickListener(new ClickAction(overlayPanel, 6));
                overlayPanel.show(false);
                return;
            case 3:
                final TabManager TabManager = (TabManager) this.arg1;
                final MainActivity activity = (MainActivity) this.arg2;
                // A saved tab is skipped when its TAB_UID is already in either list, its URL is
                // empty, it is older than the unused-day limit, or isExternalUri returns true. Any
                // exception skips just this tab.
                Bundle TabBundle = (Bundle) arg0;
                List<TabState> tabs = TabManager.normalTabs;
                List<TabState> privatetabs = TabManager.privateTabs;
                if (TabBundle == null) {
                    return;
                }
                try {
                    // Each open tab is matched by getOrCreateTabId, so restoring the same Bundle
                    // twice adds the tab only once.
                    String tabUid = TabBundle.getString("TAB_UID");
                    for (TabState existing : tabs) {
                        String existingId = existing.getOrCreateTabId();
                        if (existingId.equals(tabUid)) {
                            return;
                        }
                    }
                    for (TabState privateTab : privatetabs) {
                        String privateId = privateTab.getOrCreateTabId();
                        if (privateId.equals(tabUid)) {
                            return;
                        }
                    }
                    String url = TabBundle.getString("BUNDLE_KEY_URL");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    long tabLastOpen = TabBundle.getLong("BUNDLE_KEY_LAST_MODIFIED");
                    if (MyPrefMgr.isCloseUnusedTabs()) {
                        int unusedDays = MyPrefMgr.getTabUnusedDays();
                        // For example, with a limit of 7 days, a tab last opened 7 or more days
                        // ago, as counted by Lists.daysBetween, is dropped, while one opened 6
                        // days ago is kept.
                        int passedDays = (int) Lists.daysBetween(tabLastOpen, System.currentTimeMillis());
                        if (passedDays >= unusedDays) {
                            return;
                        }
                    }
                    if (LocalPages.isExternalUri(activity, url)) {
                        return;
                    }
                    boolean isPrivate = TabBundle.getBoolean("IS_PRIVATE_TAB");
                    boolean isCurrent = TabBundle.getBoolean("IS_CURRENT_TAB");
                    String tabTitle = TabBundle.getString("BUNDLE_KEY_TITLE");
                    boolean isDesktopMode = TabBundle.getBoolean("BUNDLE_KEY_IN_DESKTOP_MODE", false);
                    MainActivity context2 = activity;
                    // The tab is created with an empty URL string and then filled in from the
                    // Bundle; webViewState receives the bytes stored under ConstantHolder.key.
                    final TabState tab = new TabState(context2, "", isPrivate);
                    tab.webViewState = TabBundle.getByteArray(ConstantHolder.key);
                    int color = TabBundle.getInt("TAB_COLOR");
                    // getInt also returns 0 for a missing key, so both a missing and a zero color
                    // are stored as -1.
                    if (color == 0) {
                        color = -1;
                    }
                    tab.themeColor = color;
                    tab.tabId = tabUid;
                    tab.title = tabTitle;
                    tab.url = url;
                    tab.createdTime = tabLastOpen;
                    tab.desktopMode = isDesktopMode;
                    tab.faviconUrl = TabBundle.getString("TAB_FOLDER_ID");
                    // A private tab only updates privateTabIndex to its own position and is not
                    // selected, even when IS_CURRENT_TAB is set; a normal tab is selected only
                    // when it was the current one.
                    if (isPrivate) {
                        privatetabs.add(tab);
                        TabManager.privateTabIndex = privatetabs.indexOf(tab);
                        return;
                    }
                    tabs.add(tab);
                    boolean isCurrent2 = isCurrent;
                    if (isCurrent2) {
                        TabManager.selectTab(tab, false);
                        return;
                    }
                } catch (Exception e3) {
                    Log.w("MyTabMgr", "restoreTabs: Skipping a tab that could not be restored", e3);
                }
                return;
            // arg1 is the TabManager and arg2 the ErrorSink, and the accepted value is the
            // failure. isTabsReady is set before complete, so it already reads true when the sink
            // is notified.
            case 4:
                TabManager TabManager2 = (TabManager) this.arg1;
                ErrorSink callback2 = (ErrorSink) this.arg2;
                Throwable error = (Throwable) arg0;
                Log.e("MyTabMgr", "restoreTabs: Restore failed", error);
                TabManager2.mainActivity.isTabsReady = true;
                callback2.complete();
                return;
            // Any kind outside 0 to 4 lands here: arg1 is the TabManager, arg2 the BrowserTab and
            // the accepted value the captured bitmap. With no tab model attached, the bitmap is
            // dropped. Otherwise, onTabSwitcherShown is called on the panel controller, when one
            // is set.
            default:
                TabManager TabManager3 = (TabManager) this.arg1;
                BrowserTab webView = (BrowserTab) this.arg2;
                final Bitmap bitmap = (Bitmap) arg0;
                TabState ThisTab = webView.getMyTabModel();
                if (ThisTab != null) {
                    ThisTab.setThumbnail(bitmap);
                    TabMenuHost tabPanelController = TabManager3.tabPanelController;
                    if (tabPanelController != null) {
                        tabPanelController.onTabSwitcherShown();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
