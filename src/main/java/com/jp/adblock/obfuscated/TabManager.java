/*
 * Keeps the browser's tabs in two ordered lists, normal and private, each with its own selected
 * index and its own map of folder items, and currentTabs points at whichever list is on screen.
 * Opening, closing, reordering and selecting tabs edit those lists and indexes, then mostly finish
 * with rebuildTabOrder, refreshTabPanel, updateTabCounter and requestSave, in that order. Saving
 * is latched through saveLock so that only one save runs and at most one more waits.
 * saveTabsToStorage copies the tab and folder state on the calling thread and hands the copies to
 * a background task, while readTabs, readTabBundle and restoreSavedTabs turn stored JSON or Parcel
 * data back into per-tab Bundles. The class also wires the toolbar buttons, the sliding tab panel,
 * memory trimming and exit cleanup.
 */
package com.jp.adblock.obfuscated;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.recyclerView.NoItemsRecyclerView;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.MyMainLayout;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.bro.view.PageLoadProgressBar;
import com.oh.brop.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import np.NPFog;
import kotlin.collections.EmptyList;

/**
 * Owns the tab collections of one MainActivity. Its constructor looks up toolbar and panel views
 * by id and attaches listeners to them, so it can only be built once the activity's layout is in
 * place; otherwise those lookups return null and the listener calls throw.
 */
public final class TabManager {
   /**
    * Position in normalTabs of the selected normal tab, or -1 when none is selected. Every insert,
    * remove and reorder below adjusts or re-resolves it, because currentNormalTab indexes the list
    * with it directly.
    */
   public int normalTabIndex;
   /**
    * Same rule as normalTabIndex, but for privateTabs.
    */
   public int privateTabIndex;
   /**
    * Set by captureTabPreview before a screenshot is requested. While it is true, selectTab still
    * moves the indexes but leaves the WebView in the container unchanged.
    */
   public boolean isLoading;
   /**
    * TabState objects in display order. The list object is never replaced, only cleared and
    * refilled, because currentTabs may alias it.
    */
   public final ArrayList normalTabs;
   /** Tabs closed by closeTab and closeTabs, newest group first; RecentlyClosedAdapter lists them. */
   public final ArrayList<TabGroup> recentlyClosed = new ArrayList<>();
   /**
    * Private-mode counterpart of normalTabs. It is saved only while a private-mode password hash
    * is set.
    */
   public final ArrayList privateTabs;
   /**
    * Always one of the two list objects above, never a copy, because isPrivateMode tests identity.
    * Only the constructor and selectTab assign it.
    */
   public ArrayList currentTabs;
   /**
    * Folder items (BookmarkEntry2) keyed by id, in insertion order. A tab's faviconUrl holds the
    * id of its folder here, and each item's parentId links to another id in the same map.
    */
   public final LinkedHashMap normalTabData;
   /**
    * Folder items for private tabs, cleared by closePrivateTabs together with the list.
    */
   public final LinkedHashMap privateTabData;
   public final PageLoadProgressBar progressBar;
   public final TextView titleText;
   public final TabMenuHost tabPanelController;
   public final AutoHideToolbarLayout pullRefreshLayout;
   public final ImageButton forwardButton;
   public final ImageButton backButton;
   public final ImageButton newTabButton;
   public final Button tabCountButton;
   public final MainActivity mainActivity;
   public final MyMainLayout webViewContainer;
   public final Application application;
   /**
    * Monitor that guards isSaving and isSaveQueued, so the check and the set of those two flags
    * happen as one step.
    */
   public final Object saveLock;
   public final View tabSwitcherPanel;
   public final TextView tabSwitcherTitle;
   public final TextView tabSwitcherHint;
   /**
    * True from the moment requestSave starts a save until onSaveFinished finds nothing queued. A
    * queued follow-up runs without clearing it.
    */
   public volatile boolean isSaving;
   /**
    * Records that a save was requested while another was running. It is consumed by
    * onSaveFinished, so several requests during one save lead to only one follow-up.
    */
   public volatile boolean isSaveQueued;
   /**
    * The icons are static, so every instance shares them; each constructor run replaces them and
    * applyTheme re-tints them in place.
    */
   public static Drawable tabCloseIcon;
   public static Drawable tabNewIcon;
   public static Drawable tabUndoIcon;
   public static Drawable tabPinIcon;
   public static Drawable tabDesktopIcon;
   public static Drawable tabPrivateIcon;
   public static Drawable tabMenuIcon;
   /**
    * Folder items waiting to be merged into normalTabData. restorePendingTabs reads and nulls the
    * field before merging, so each batch is applied once.
    */
   public volatile ArrayList pendingNormalTabs;
   public volatile ArrayList pendingPrivateTabs;
   public final FullscreenController fullscreenController;
   public final SecondaryTabHost secondaryHost = new SecondaryTabHost();
   /** Set once the tabs' WebViews were destroyed as the activity finished; no save runs after. */
   public boolean released;
   /** The tab whose address is being edited, null when the editor is closed. */
   public TabState editingTab;
   /** True while the WebView timers are paused along with the activity. */
   public static boolean timersPaused;

   static {
      DensityUtils.dpToPx(60.0F);
   }

   /**
    * Example: a tab with no back or forward history whose URL is empty, the bundled home asset, or
    * the configured home page (compared ignoring case) counts as a home tab. Any tab with history,
    * or with no WebView yet, does not.
    */
   public static boolean isHomePageTab(TabState tab) {
      BrowserTab tabView = tab.webView;
      if (tabView != null && !tabView.canGoBack() && !tabView.canGoForward()) {
         String url = tabView.getUrl();
         // False only when the URL is non-empty and matches neither home form; every other case is
         // true.
         return !TextUtils.isEmpty(url) && !"file:///android_asset/home.html".equalsIgnoreCase(url) && !url.equalsIgnoreCase(homePageUrl()) ? false : true;
      } else {
         return false;
      }
   }

   /**
    * Reads one tab object, field by field. Unknown names are skipped and JSON nulls leave a field
    * at its default. A missing or empty url makes the method return null, which readTabs treats as
    * "nothing to add" rather than as an error.
    */
   public static Bundle readTabBundle(JsonReader reader, boolean incognito) throws JsonParseException, IOException {
      reader.beginObject();
      String url = null;
      String title = null;
      int color = 0;
      long lastModified = 0L;
      String uid = null;
      boolean isCurrentTab = false;
      boolean desktopMode = false;
      String tabDataB64 = null;
      String folderId = null;

      // Field order in the object does not matter; each name is matched by the switch, and
      // anything else is consumed with skipValue so the reader stays aligned.
      while(reader.hasNext()) {
         String name = reader.nextName();
         if (reader.peek() == JsonToken.NULL) {
            // null value: consume it and keep the default
            reader.nextNull();
         } else {
            switch (name) {
               case "tabData":
                  tabDataB64 = reader.nextString();
                  break;
               case "tabColor":
                  color = reader.nextInt();
                  break;
               case "inDesktopMode":
                  desktopMode = reader.nextBoolean();
                  break;
               case "uid":
                  uid = reader.nextString();
                  break;
               case "url":
                  url = reader.nextString();
                  break;
               case "title":
                  title = reader.nextString();
                  break;
               case "folderId":
                  folderId = reader.nextString();
                  break;
               case "isCurrentTab":
                  isCurrentTab = reader.nextBoolean();
                  break;
               case "lastModified":
                  lastModified = reader.nextLong();
                  break;
               default:
                  // This also consumes the "isPrivate" field that writeTabBundle writes. The
                  // private flag in the result comes only from the incognito argument.
                  reader.skipValue();
                  break;
            }
         }
      }

      reader.endObject();
      if (TextUtils.isEmpty(url)) {
         return null;
      } else {
         Bundle bundle = new Bundle();
         byte[] ampWebViewState;
         if (!TextUtils.isEmpty(tabDataB64)) {
            try {
               // Flag 2 is Base64.NO_WRAP, the same flag openTabs uses to decode tabData. If
               // decoding fails, the Bundle is built without saved WebView state and the tab
               // restores from its url alone.
               ampWebViewState = Base64.decode(tabDataB64, 2);
               bundle.putByteArray(ConstantHolder.key, ampWebViewState);
            } catch (Exception ignored) {
               // intentionally empty — corrupt tab data must not break restore
            }
         }

         // These keys are the contract with whatever consumes the Bundle from CancelGuard.
         // restoreSavedTabs hands over Parcel-stored Bundles through the same target, so a renamed
         // key here must be renamed there as well.
         bundle.putString("BUNDLE_KEY_URL", url);
         bundle.putString("BUNDLE_KEY_TITLE", title);
         bundle.putInt("TAB_COLOR", color);
         bundle.putLong("BUNDLE_KEY_LAST_MODIFIED", lastModified);
         bundle.putString("TAB_UID", uid);
         bundle.putBoolean("IS_CURRENT_TAB", isCurrentTab);
         bundle.putBoolean("BUNDLE_KEY_IN_DESKTOP_MODE", desktopMode);
         bundle.putBoolean("IS_PRIVATE_TAB", incognito);
         bundle.putString("TAB_FOLDER_ID", folderId);
         return bundle;
      }
   }

   // Reads a JSON array of tabs into the target, skipping up to 20 malformed entries.
   public static int readTabs(CancelGuard target, JsonReader reader, boolean incognito) throws IOException {
      // Returns the number of Bundles passed to target. Entries skipped as malformed, and entries
      // without a url, are not counted.
      reader.beginArray();
      int added = 0;
      int corrupt = 0;

      while(reader.hasNext()) {
         try {
            Bundle bundle = readTabBundle(reader, incognito);
            if (bundle != null) {
               target.add(bundle);
               ++added;
            }
         } catch (Exception e) {
            // The path is recorded before skipValue so that progress can be detected. If the
            // reader is still at the same path, another pass would fail at the same place forever.
            String position = reader.getPath();
            boolean progressed = false;

            try {
               reader.skipValue();
               progressed = !position.equals(reader.getPath());
            } catch (Exception ignored) {
               // a failed skip counts as no progress
            }

            // No progress usually means the stream ended mid-entry. The whole read then fails with
            // an IOException instead of looping.
            if (!progressed) {
               Log.w("MyTabMgr", "readTabsArray: Corrupt tab data and the reader cannot advance (likely truncated); stopping after " + added + " tab(s)", e);
               throw new IOException("Unable to advance past corrupt tab data", e);
            }

            ++corrupt;
            // Up to 20 malformed entries are skipped and logged. The 21st makes the read fail,
            // although tabs already handed to target stay there.
            if (corrupt > 20) {
               Log.w("MyTabMgr", "readTabsArray: Too many malformed tabs (" + corrupt + "); stopping after " + added + " tab(s)", e);
               throw new IOException("Too many malformed tabs", e);
            }

            Log.w("MyTabMgr", "readTabsArray: Skipping malformed tab", e);
         }
      }

      reader.endArray();
      return added;
   }

   // Refreshes the tab panel, if it has been created.
   public final void refreshTabPanel() {
      // Runs onTabSwitcherShown on the panel host so it redraws from the current lists.
      TabMenuHost panelController = this.tabPanelController;
      if (panelController != null) {
         panelController.onTabSwitcherShown();
      }
   }

   // Replaces a list's contents only when the new order differs.
   public static void replaceListContents(ArrayList current, List next) {
      // ArrayList.equals compares element by element in order, so an identical order leaves the
      // list untouched. The list object itself is always kept, because currentTabs may point to
      // it.
      if (!current.equals(next)) {
         current.clear();
         current.addAll(next);
      }
   }

   // Applies desktop or mobile mode to a tab's WebView.
   public static void setTabDesktopMode(TabState tab, boolean desktop) {
      // The model flag is set even when the tab has no WebView yet, so the mode applies once the
      // view is created.
      if (tab != null) {
         tab.desktopMode = desktop;
         BrowserTab webView = tab.webView;
         if (webView != null) {
            // A non-null value from getDesktopBeforeSite selects the per-site setter. Otherwise
            // the settings are switched directly for the current URL.
            if (webView.getDesktopBeforeSite() != null) {
               webView.setDesktopBeforeSite(desktop);
            } else {
               SettingsConfigurer.applyDesktopMode(webView.getSettings(), desktop, webView.getUrl());
            }
         }
      }
   }

   // Collects the folders used by the tabs, each chain root first; a dangling or cyclic chain contributes nothing.
   public static ArrayList orderTabsByParent(ArrayList tabs, LinkedHashMap dataMap) {
      // Example: a tab in folder C, where C's parent is B and B's parent is A, yields the chain
      // [C,B,A]; reversed, this is [A,B,C]. A second tab in B adds [A,B] and nothing new. The
      // result is A, B, C in first-seen order.
      ArrayList<BookmarkEntry2> ordered = new ArrayList<>();
      LinkedHashSet<String> visited = new LinkedHashSet<>();

      for(Object t : tabs) {
         TabState tab = (TabState)t;
         String id = tab.faviconUrl;
         // An empty folder id is treated like no folder, so the tab adds nothing.
         if (TextUtils.isEmpty(id)) {
            id = null;
         }

         ArrayList<String> branch = new ArrayList<>();

         List ancestors;
         // ancestors starts as the same list as branch. A broken chain sets it to null, which
         // becomes the empty list below.
         for(ancestors = branch; id != null; ) {
            BookmarkEntry2 item = (BookmarkEntry2)dataMap.get(id);
            if (item == null) {
               ancestors = null;
               break;
            }

            // Cycle guard: bail out if we'd revisit an item.
            if (branch.contains(id)) {
               ancestors = null;
               break;
            }

            branch.add(id);
            id = item.parentId;
         }

         if (ancestors == null) {
            ancestors = EmptyList.INSTANCE;
         } else {
            Collections.reverse(ancestors);
         }

         // visited is a LinkedHashSet, so a folder shared by several tabs is kept once, at its
         // first position.
         ListUtils.addAllTo(ancestors, visited);
      }

      for(String usedId : visited) {
         // Looked up again by id because the set holds ids only.
         BookmarkEntry2 item = (BookmarkEntry2)dataMap.get(usedId);
         if (item != null) {
            ordered.add(item);
         }
      }

      return ordered;
   }

   // Writes one tab as a JSON object.
   public static void writeTabBundle(JsonWriter out, TabSnapshot tab, boolean incognito) throws IOException {
      // Field names match the keys readTabBundle reads. tabColor is unboxed with intValue, so
      // every snapshot written here must carry a color; lastModified and isCurrentTab use Gson's
      // boxed overloads.
      out.beginObject();
      out.name("url");
      out.value(tab.url);
      out.name("title");
      out.value(tab.title);
      Integer color = tab.tabColor;
      out.name("tabColor");
      out.value(color.intValue());
      Long lastModified = tab.lastModified;
      out.name("lastModified");
      out.value(lastModified);
      out.name("uid");
      out.value(tab.uid);
      Boolean currentTab = tab.isCurrentTab;
      out.name("isCurrentTab");
      out.value(currentTab);
      Boolean desktop = tab.inDesktopMode;
      out.name("inDesktopMode");
      out.value(desktop);
      out.name("tabData");
      out.value(tab.tabData);
      out.name("isPrivate");
      out.value(incognito);
      out.name("folderId");
      out.value(tab.folderId);
      out.endObject();
   }

   public static ArrayList copyTabData(ArrayList source) {
      // Returns a list of the same size and order as the source.
      ArrayList result = new ArrayList(source.size());

      for(Object o : source) {
         BookmarkEntry2 item = (BookmarkEntry2)o;
         // New BookmarkEntry2 objects are built so that later edits to the live map items do not reach
         // the lists handed to SaveTabsTask.
         result.add(new BookmarkEntry2(item.id, item.title, item.parentId));
      }

      return result;
   }

   public static void destroyTabs(List tabs) {
      // Null entries are skipped, and a failing destroy does not stop the loop, so each remaining
      // tab still gets its destroy call.
      for(Object o : tabs) {
         TabState tab = (TabState)o;
         if (tab != null) {
            try {
               BrowserTab webView = tab.webView;
               if (webView != null) {
                  webView.destroy();
               }
            } catch (Exception ignored) {
               // intentionally empty — best-effort WebView teardown
            }
         }
      }
   }

   // Home page URL: custom home page when set, otherwise the home.html file.
   public static String homePageUrl() {
      // A custom home page is normalized by UrlUtils.fixUrl. Otherwise the result is a file URL
      // built from the stored home html path.
      if (MyPrefMgr.isCustomHomePage()) {
         return UrlUtils.fixUrl(MyPrefMgr.getCustomHomePageUrl(), true);
      } else {
         return "file://" + MyPrefMgr.getHomeHtmlPath();
      }
   }

   public TabManager(MainActivity mainActivity) {
      // All lists, indexes and folder maps are created before any view work, so listeners attached
      // below never see null collections.
      this.isSaving = false;
      this.isSaveQueued = false;
      this.normalTabs = new ArrayList();
      this.privateTabs = new ArrayList();
      this.isLoading = false;
      this.normalTabIndex = -1;
      this.privateTabIndex = -1;
      this.normalTabData = new LinkedHashMap();
      this.privateTabData = new LinkedHashMap();
      this.saveLock = new Object();
      this.mainActivity = mainActivity;
      this.application = mainActivity.getApplication();
      this.fullscreenController = new FullscreenController(mainActivity);
      ThemeManager ThemeRefresher = mainActivity.getThemeRefresher();

      // Each tab icon is loaded and tinted for the current theme once here; applyTheme re-tints
      // the same objects later.
      Drawable drawable = mainActivity.getDrawable(NPFog.d(2137071082));
      ThemeRefresher.tintIconDrawable(drawable);
      tabCloseIcon = drawable;
      Drawable mutate2 = mainActivity.getDrawable(NPFog.d(2137070877));
      ThemeRefresher.tintIconDrawable(mutate2);
      tabNewIcon = mutate2;
      Drawable mutate3 = mainActivity.getDrawable(NPFog.d(2137070860));
      ThemeRefresher.tintIconDrawable(mutate3);
      tabUndoIcon = mutate3;
      Drawable mutate4 = mainActivity.getDrawable(NPFog.d(2137070867));
      ThemeRefresher.tintIconDrawable(mutate4);
      tabPinIcon = mutate4;
      Drawable mutate5 = mainActivity.getDrawable(NPFog.d(2137070900));
      ThemeRefresher.tintIconDrawable(mutate5);
      tabDesktopIcon = mutate5;
      Drawable mutate6 = mainActivity.getDrawable(NPFog.d(2137071100));
      ThemeRefresher.tintIconDrawable(mutate6);
      tabPrivateIcon = mutate6;
      Drawable mutate7 = mainActivity.getDrawable(NPFog.d(2137070855));
      ThemeRefresher.tintIconDrawable(mutate7);
      tabMenuIcon = mutate7;
      Drawable mutate8 = mainActivity.getDrawable(NPFog.d(2137070893));
      ThemeRefresher.tintIconDrawable(mutate8);

      mainActivity.getApplication().getFilesDir().getPath();
      // The manager starts in normal mode; only selectTab can switch currentTabs to the private
      // list.
      this.currentTabs = this.normalTabs;
      this.tabCountButton = (Button)mainActivity.findViewById(NPFog.d(2137921572));
      this.titleText = (TextView)mainActivity.findViewById(NPFog.d(2137923340));
      this.forwardButton = (ImageButton)mainActivity.findViewById(NPFog.d(2137922787));
      // The integer passed to each listener selects which button action it performs; the same
      // listener types serve several buttons.
      this.forwardButton.setOnClickListener(new TabPanelClickListener(this, 0));
      this.forwardButton.setOnLongClickListener(new ToolbarLongClickListener(this, 0));
      this.backButton = (ImageButton)mainActivity.findViewById(NPFog.d(2137922796));
      this.backButton.setOnClickListener(new TabPanelClickListener(this, 1));
      this.backButton.setOnLongClickListener(new ToolbarLongClickListener(this, 1));
      this.progressBar = (PageLoadProgressBar)mainActivity.findViewById(NPFog.d(2137923422));
      this.tabSwitcherPanel = mainActivity.findViewById(NPFog.d(2137923463));
      // The panel is pushed down by its own height so it starts out of view; hideTabPanel animates
      // back to the same offset and openTabSwitcher to zero.
      this.tabSwitcherPanel.setTranslationY((float)this.tabSwitcherPanel.getHeight());
      this.tabSwitcherPanel.setOnClickListener(new TabPanelClickListener(this, 2));
      this.tabSwitcherTitle = (TextView)this.tabSwitcherPanel.findViewById(NPFog.d(2137923301));
      this.tabSwitcherHint = (TextView)this.tabSwitcherPanel.findViewById(NPFog.d(2137921602));
      this.tabPanelController = new TabMenuHost(mainActivity, this, this.tabSwitcherPanel);
      // View nesting from here on: rootContainer holds pullRefreshLayout at index 0, behind its
      // other children; that layout holds webViewContainer, which holds the selected tab's
      // WebView.
      this.webViewContainer = new MyMainLayout(mainActivity);
      this.webViewContainer.setBackgroundColor(-12303292);
      this.pullRefreshLayout = new AutoHideToolbarLayout(mainActivity);
      mainActivity.rootContainer.addView(this.pullRefreshLayout, 0);
      this.pullRefreshLayout.addView(this.webViewContainer);
      this.newTabButton = (ImageButton)this.tabSwitcherPanel.findViewById(NPFog.d(2137921654));
      this.tabSwitcherPanel.findViewById(NPFog.d(2137923462)).setOnClickListener(new TabPanelClickListener(this, 3));
      this.tabSwitcherPanel.findViewById(NPFog.d(2137923461)).setOnClickListener(new TabPanelClickListener(this, 4));
      this.tabSwitcherPanel.findViewById(NPFog.d(2137922599)).setOnClickListener(new TabPanelClickListener(this, 5));
   }

   public final boolean isPrivateMode() {
      // Identity comparison: currentTabs must be the privateTabs object itself, not an equal list.
      return this.currentTabs == this.privateTabs;
   }

   public final void assignFolder(String folderId, List tabs) {
      // Sets the folder id on every given tab, then re-sorts, redraws, recounts and saves in the
      // usual order.
      Iterator iterator = tabs.iterator();

      while(iterator.hasNext()) {
         ((TabState) iterator.next()).faviconUrl = folderId;
      }

      this.rebuildTabOrder();
      this.refreshTabPanel();
      this.updateTabCounter();
      this.requestSave();
   }

   // Re-sorts both tab lists by their folder data and re-resolves the selected indexes.
   public final void rebuildTabOrder() {
      // The selected tabs are captured before sorting and found again by identity afterwards, so
      // the selection follows the tab, not its old position. Example: if the selected tab moves
      // from 0 to 2, the index becomes 2.
      TabState currentNormal = this.currentNormalTab();
      TabState currentPrivate = this.currentPrivateTab();
      ArrayList normalTabList = this.normalTabs;
      List normalSorted = (new TabFilter(this.normalTabData, new FunctionDispatcher(23))).sortByPath(normalTabList);
      replaceListContents(normalTabList, normalSorted);
      ArrayList privateTabList = this.privateTabs;
      List privateSorted = (new TabFilter(this.privateTabData, new FunctionDispatcher(23))).sortByPath(privateTabList);
      replaceListContents(privateTabList, privateSorted);
      // When nothing was selected, the index is left as it was, normally -1.
      if (currentNormal != null) {
         this.normalTabIndex = this.normalTabs.indexOf(currentNormal);
      }

      if (currentPrivate != null) {
         this.privateTabIndex = this.privateTabs.indexOf(currentPrivate);
      }
   }

   public final void attachTabView(BrowserTab tabView) {
      // Swaps in a fresh WebView for a tab in the same place. It records whether the view was on
      // screen, its parent, child index and layout params before suspend touches the tab.
      TabState tab = tabView.getMyTabModel();
      boolean wasSelected = tabView == this.webViewContainer.getCurrentFocusedTab();
      ViewGroup oldParent = (ViewGroup)tabView.getParent();
      int oldIndex = oldParent != null ? oldParent.indexOfChild(tabView) : -1;
      ViewGroup.LayoutParams originalLayoutParams = tabView.getLayoutParams();
      long now = SystemClock.elapsedRealtime();
      long lastReattach = tab.lastReattachTime;
      // A second re-attach within five minutes stops the page from loading again.
      boolean skipReload = 0L != lastReattach && now - lastReattach < 300000L;
      tab.lastReattachTime = now;
      if (tab.webView != null) {
         tab.suspend(true);
      }

      // A tab in neither list is put back into its old parent at the same child index and with the
      // same layout params. Without a parent there is nowhere to put it, so the method returns.
      if (!this.normalTabs.contains(tab) && !this.privateTabs.contains(tab)) {
         if (oldParent == null) {
            return;
         }

         oldParent.addView(tab.getOrCreateWebView(), oldIndex, originalLayoutParams);
         BrowserTab newView = tab.webView;
         if (newView != null) {
            newView.onResume();
         }
      } else {
         // A listed tab that is not on screen is left alone here; selectTab creates its view when
         // it is next shown.
         if (!wasSelected) {
            return;
         }

         // Goes through selectTab so that indexes, counter, theme and save run as for any other
         // selection.
         this.selectTab(tab, false);
      }

      if (skipReload) {
         BrowserTab newView = tab.webView;
         if (newView != null) {
            newView.stopLoading();
         }
      }

   }

   public final void onSaveFinished() {
      // Start a save queued while this one ran; otherwise release the in-progress latch.
      boolean runFollowUp;
      // The queued flag is read and cleared under the lock. When a follow-up is due, isSaving
      // stays true, so a requestSave arriving meanwhile only queues again.
      synchronized(this.saveLock) {
         runFollowUp = this.isSaveQueued;
         this.isSaveQueued = false;
         if (!runFollowUp) {
            this.isSaving = false;
         }
      }

      // saveTabsToStorage is called outside the lock, so the snapshot work does not hold saveLock.
      if (runFollowUp) {
         try {
            this.saveTabsToStorage();
         } catch (java.lang.Throwable t) {
            android.util.Log.e("MyTabMgr",
                    "saveTabs: Queued save failed to start; releasing the in-progress latch", t);
            // If the follow-up cannot even start, both flags are reset so later requestSave calls
            // are not queued forever.
            synchronized (this.saveLock) {
               this.isSaveQueued = false;
               this.isSaving = false;
            }
         }
      }

   }

   /**
    * Closes one tab of the current mode; a tab not found in currentTabs is ignored. Example of the
    * index update: with [A,B,C] and C selected at 2, closing B gives index 1, still C. Closing A
    * while it is selected at 0 gives -1, which returns to 0 (now B) because tabs remain. Closing
    * the only tab leaves -1.
    */
   public final void closeTab(TabState tab, boolean fromExternalApp, boolean save) {
      if (tab != null) {
         BrowserTab webView = tab.webView;
         if (webView != null) {
            // Paused before any list change so the closed page stops running.
            webView.onPause();
         }

         int closedIndex = this.currentTabs.indexOf(tab);
         if (closedIndex >= 0) {
            boolean wasSelected = tab.webView == this.webViewContainer.getCurrentFocusedTab();
            // Only when the view was created by another app's intent and the caller says the close
            // comes from that app does the activity exit after the close.
            boolean externallyClosed = tab.webView != null && tab.webView.createdByThirdPartyIntent && fromExternalApp;
            boolean notIncognito = !tab.incognito;
            MainActivity activity = this.mainActivity;
            // Private tabs are never recorded in recentlyClosed. Normal ones are recorded when the
            // close is user-driven (save) or comes from another app.
            if (!tab.incognito && (save || fromExternalApp)) {
               TabSnapshot closedTabInfo = tab.toSnapshot(false);
               if (closedTabInfo != null) {
                  List closedTabs = Collections.singletonList(closedTabInfo);
                  int undoActivityID = AdapterConstants.UNDO_ACTIVITY_ID;
                  // Inserted at index 0 so recentlyClosed stays newest first; the snapshot is
                  // taken with isCurrentTab false.
                  this.recentlyClosed.add(0, new TabGroup(System.nanoTime(), null, System.currentTimeMillis(), closedTabs));
               }
            }

            this.currentTabs.remove(tab);
            boolean hasTabsLeft = this.currentTabs.size() > 0;
            if (!tab.incognito) {
               if (this.normalTabIndex >= closedIndex && -1 == --this.normalTabIndex && hasTabsLeft) {
                  ++this.normalTabIndex;
               }
            } else if (this.privateTabIndex >= closedIndex && -1 == --this.privateTabIndex && hasTabsLeft) {
               ++this.privateTabIndex;
            }

            // An emptied normal list gets a fresh home tab; an emptied private list returns to
            // normal mode instead.
            if (this.currentTabs.isEmpty()) {
               if (!tab.incognito) {
                  this.openTab(new TabState(activity, homePageUrl(), false), true);
               } else {
                  this.switchTabMode(false);
               }
            } else {
               // After the index update above, the current tab of the same mode is the neighbour
               // to select.
               TabState toSelect = !tab.incognito ? this.currentNormalTab() : this.currentPrivateTab();
               this.selectTab(toSelect, false);
            }

            this.refreshTabPanel();
            this.updateTabCounter();
            this.requestSave();
            if (externallyClosed) {
               activity.isExiting = true;
               this.onExit();
            } else if (save) {
               // Remembered for undo.
               tab.loadProgress = closedIndex;
               // loadProgress and isLoading are reused to hold the old position and whether the
               // tab was on screen, while the undo snackbar is shown.
               tab.isLoading = wasSelected;
               SnackBarFactory.show(activity.snackBarContainer, activity.getString(NPFog.d(2138513234)),
                       R.drawable.ic_undo_tinted, activity.getString(NPFog.d(2138513195)), new TabSnackbarAction(this, tab, 1), new TabCloseCallback(this, tab, notIncognito));
            }
         }
      }
   }

   public final void removeTabs(ArrayList tabs) {
      // Closes several tabs of the current mode at once. The mode and the selected tab are read
      // first because the list changes below.
      boolean closingPrivate = this.isPrivateMode();
      TabState currentTab = this.currentTab();
      boolean closingCurrent = tabs.contains(currentTab);
      TabState next = null;
      if (closingCurrent) {
         // Choose the new selected tab before the list changes.
         int currentIndex = this.currentTabs.indexOf(currentTab);

         for(int i = currentIndex + 1; i < this.currentTabs.size() && next == null; ++i) {
            if (!tabs.contains(this.currentTabs.get(i))) {
               next = (TabState)this.currentTabs.get(i);
            }
         }

         for(int i = currentIndex - 1; i >= 0 && next == null; --i) {
            if (!tabs.contains(this.currentTabs.get(i))) {
               next = (TabState)this.currentTabs.get(i);
            }
         }

         MyMainLayout container = this.webViewContainer;
         BrowserTab focused = container.getCurrentFocusedTab();
         // Only the on-screen view is detached here; the other closing tabs are paused below
         // without detaching.
         if (focused != null && focused.getMyTabModel() == currentTab) {
            container.removeView(focused);
         }
      }

      this.currentTabs.removeAll(tabs);
      Iterator iterator = tabs.iterator();

      while(iterator.hasNext()) {
         BrowserTab webView = ((TabState) iterator.next()).webView;
         if (webView != null) {
            webView.onPause();
         }
      }

      if (closingPrivate) {
         // The index is found again by identity after removal. If the selected tab was closed, it
         // stays -1 until selectTab(next) sets it.
         this.privateTabIndex = currentTab != null && !closingCurrent ? this.privateTabs.indexOf(currentTab) : -1;
      } else {
         this.normalTabIndex = currentTab != null && !closingCurrent ? this.normalTabs.indexOf(currentTab) : -1;
      }

      // If the current tab survived, next stays null and no new selection is made.
      if (this.currentTabs.isEmpty()) {
         if (closingPrivate) {
            this.switchTabMode(false);
            JobFactory.clear(null);
         } else {
            this.openTab(new TabState(this.mainActivity, homePageUrl(), false), true);
         }
      } else if (next != null) {
         this.selectTab(next, false);
      }

      this.refreshTabPanel();
      this.updateTabCounter();
      this.requestSave();
   }

   public final void openTabs(List entries, boolean fromExternalApp) {
      // Opens snapshots as new normal tabs, right after the selected one and in the given order.
      // Nothing happens with an empty list or before the activity's tabs are ready.
      if (!entries.isEmpty() && this.mainActivity.isTabsReady) {
         if (this.isPrivateMode()) {
            this.switchTabMode(false);
         }

         ArrayList tabList = this.normalTabs;
         // Example: an app opens [X,Y] while the only normal tab H is a home tab at index 0. The
         // list becomes [H,X,Y], X is selected at 1, then H is removed and the index drops to 0,
         // leaving [X,Y].
         TabState removableHomeTab = fromExternalApp && tabList.size() == 1 && isHomePageTab((TabState)tabList.get(0)) ? (TabState)tabList.get(0) : null;
         TabState first = null;
         int insertIndex = this.normalTabIndex + 1;

         for(TabSnapshot entry : (List<TabSnapshot>) entries) {
            TabState t0 = new TabState(this.mainActivity, "", false);
            // tabData is Base64 with NO_WRAP, the same encoding readTabBundle decodes.
            t0.webViewState = entry.tabData != null ? Base64.decode(entry.tabData, Base64.NO_WRAP) : null;
            t0.url = entry.url;
            t0.title = entry.title;
            t0.themeColor = entry.tabColor;
            t0.desktopMode = entry.inDesktopMode;
            t0.createdTime = System.currentTimeMillis();
            // A folder id is kept only if normalTabData knows it; otherwise faviconUrl keeps its
            // default from the constructor.
            if (this.normalTabData.containsKey(entry.folderId)) {
               t0.faviconUrl = entry.folderId;
            }

            tabList.add(insertIndex++, t0);
            if (first == null) {
               first = t0;
            }
         }

         // switchMode true also hides the tab panel.
         this.selectTab(first, true);
         if (removableHomeTab != null) {
            int homeTabIndex = tabList.indexOf(removableHomeTab);
            if (homeTabIndex > -1) {
               tabList.remove(homeTabIndex);
               // A removal before the selected position shifts the selection one to the left.
               if (homeTabIndex < this.normalTabIndex) {
                  --this.normalTabIndex;
               }

               try {
                  BrowserTab homeWebView = removableHomeTab.webView;
                  if (homeWebView != null) {
                     homeWebView.destroy();
                  }
               } catch (Exception ignored) {
                  // intentionally empty — best-effort destroy of a replaced home tab
               }
            }
         }

         // The folder sort may move the new tabs away from where they were inserted.
         this.rebuildTabOrder();
         this.refreshTabPanel();
         this.updateTabCounter();
         this.requestSave();
      }
   }

   // Reads the persisted-tabs Parcel bundle and feeds each tab into the target; counts[0] and counts[1] get the normal and private tab counts.
   public final void restoreSavedTabs(CancelGuard target, int[] counts) {
      // The whole file is read into memory in one go. Any failure, including a missing file, is
      // logged and restores nothing.
      File file = new File(this.application.getFilesDir(), "SAVED_TABS.parcel");
      Bundle tabsBundle = null;
      FileInputStream input = null;
      Parcel in = null;

      try {
         input = new FileInputStream(file);
         in = Parcel.obtain();
         int size = (int)input.getChannel().size();
         byte[] parcelBytes = new byte[size];
         input.read(parcelBytes, 0, size);
         // unmarshall leaves the data position at the end of the bytes, so it must be reset to 0
         // before readBundle can read from the start.
         in.unmarshall(parcelBytes, 0, size);
         in.setDataPosition(0);
         Bundle bundle = in.readBundle();
         bundle.putAll(bundle);
         tabsBundle = bundle;
      } catch (Exception e) {
         Log.e("FileUtils", "Unable to read bundle from storage");
      } finally {
         HttpUtils.closeQuietly(input);
         // Obtained Parcels go back to the pool with recycle, even when reading failed.
         if (in != null) {
            in.recycle();
         }
      }

      if (tabsBundle != null) {
         // Tab Bundles are stored under numbered keys starting at 1. A missing key is skipped
         // without counting. counts is only incremented, so callers should pass a zeroed array.
         int numNormalTabs = tabsBundle.getInt("SAVED_NORMAL_TABS_COUNT");
         int numPrivateTabs = tabsBundle.getInt("SAVED_PRIVATE_TABS_COUNT");

         int i;
         Bundle b;
         for(i = 1; i <= numNormalTabs; ++i) {
            b = tabsBundle.getBundle("NORMAL_TAB_BUNDLE_KEY_" + i);
            if (b != null) {
               target.add(b);
               ++counts[0];
            }
         }

         // Private tabs are restored only while a private-mode password hash is set, the same rule
         // that decides whether they are saved.
         if (MyPrefMgr.getPrivateModePasswordHash() != -1) {
            for(i = 1; i <= numPrivateTabs; ++i) {
               b = tabsBundle.getBundle("PRIVATE_TAB_BUNDLE_KEY_" + i);
               if (b != null) {
                  target.add(b);
                  ++counts[1];
               }
            }
         }
      }

   }

   // Saves the tabs unless they are closed on exit; a request made while a save runs is queued.
   public final void requestSave() {
      if (!MyPrefMgr.isCloseTabsWhenExit() && this.mainActivity.isTabsReady && !this.released) {
         if (!RequestDbHelper.hasPinHash()) return;

         // Check and set happen under one lock, so two callers cannot both start a save; the loser
         // only marks a follow-up.
         synchronized (this.saveLock) {
            if (this.isSaving) {
               // If in progress, queue the new save instead of creating a new one
               this.isSaveQueued = true;
               return;
            }
            this.isSaving = true;
            this.isSaveQueued = false;
         }

         try {
            this.saveTabsToStorage();
         } catch (java.lang.Throwable t) {
            android.util.Log.e("MyTabMgr",
                    "saveTabs: Save failed to start; releasing the in-progress latch", t);
            // onSaveFinished clears the latch, or starts a follow-up if another thread queued one
            // in the meantime.
            this.onSaveFinished();
         }
      }
   }

   public final void onPageProgress(BrowserTab tab) {
      // The WebView state is read on the calling thread. The title, URL and progress update is
      // posted to rootContainer, while the arrow buttons are updated right away.
      int progress = tab.getProgress();
      String url = tab.getUrl();
      String title = tab.getTitle();
      boolean canGoBack = tab.canGoBack();
      boolean canGoForward = tab.canGoForward();

      MyWebViewClient webViewClient = tab.webViewClient;
      String tabUrl = tab.getUrl();
      // True only when no SSL error was recorded and the client's current host equals the host of
      // the tab's URL; a null currentHost gives false.
      boolean safePageForDirectDl = !webViewClient.sslError && webViewClient.currentHost != null && webViewClient.currentHost.equals(IntentUtils.extractHost(tabUrl));

      MainActivity activity = this.mainActivity;
      activity.rootContainer.post(new PageProgressRunnable(this, url, progress, safePageForDirectDl, title));
      if (MyPrefMgr.isShowNavigationArrows()) {
         this.updateNavButtons(progress, canGoBack, canGoForward);
      }

   }

   public final void showHistoryDialog(boolean back, WebView webView) {
      // Uses the given WebView, or the one on screen when null.
      WebView tabView;
      if (webView == null) {
         tabView = this.webViewContainer.getCurrentFocusedTab();
      } else {
         tabView = webView;
      }

      if (tabView != null) {
         // The list is copied before the check; when there is no history in the asked direction,
         // only a toast is shown.
         WebBackForwardList backForwardList = tabView.copyBackForwardList();
         MainActivity activity = this.mainActivity;
         if (back && !tabView.canGoBack() || !back && !tabView.canGoForward()) {
            ToastUtils.makeInfoToastRes(activity, R.string.noHistory, 12).show();
            return;
         }

         View v = LayoutInflater.from(activity).inflate(NPFog.d(2137857073), null);
         NoItemsRecyclerView historyList = (NoItemsRecyclerView)v.findViewById(NPFog.d(2137923383));
         historyList.setEmptyView(v.findViewById(NPFog.d(2137923302)));
         historyList.addItemDecoration(new SpacingDecoration(historyList.getContext()));
         historyList.setAdapter(new HistoryAdapter(backForwardList, back, tabView));
         OverlayPanel editorPanel = new OverlayPanel(v);
         v.findViewById(NPFog.d(2137922981)).setOnClickListener(new ClickAction(editorPanel, 12));
         // A one-element array serves as a mutable flag shared by the offset listener and the
         // touch interceptor.
         boolean[] isExpanded = new boolean[]{true};
         ((AppBarLayout)v.findViewById(NPFog.d(2137923284))).addOnOffsetChangedListener(new OffsetChangeListener(1, isExpanded));
         editorPanel.initTouchInterceptor(new MultiTask(11, isExpanded, historyList));
         editorPanel.show(false);
      }
   }

   public final void captureTabPreview(boolean persistToDisk) {
      MyMainLayout webContainer = this.webViewContainer;
      BrowserTab currentFocusedTab = webContainer.getCurrentFocusedTab();
      // isLoading lets only one preview screenshot run at a time; persistToDisk is passed on to
      // ScreenshotCallback.
      if (!this.isLoading && currentFocusedTab != null) {
         this.isLoading = true;
         MyScreen.getScreenShotAsync(webContainer, true, MyPrefMgr.isDeviceOkForTabScreenshots(), new ScreenshotCallback(this, currentFocusedTab, persistToDisk), new TabStateConsumer(this, 3));
      }

   }

   public final void switchTabMode(boolean toIncognito) {
      // Leaving private mode clears the find-in-page text; cookies are accepted only in normal
      // mode.
      if (!toIncognito) {
         BrowserMenuController.findText = "";
      }

      if (!toIncognito) {
         CookieManager.getInstance().setAcceptCookie(true);
      } else {
         CookieManager.getInstance().setAcceptCookie(false);
      }

      BrowserTab focusedTab = this.webViewContainer.getCurrentFocusedTab();
      // A fullscreen custom view is closed before the swap so it does not stay over the other
      // mode.
      if (focusedTab != null && focusedTab.hasCustomView()) {
         focusedTab.chromeClient.onHideCustomView();
      }

      // If the target mode has no selected tab, selectTab gets null and changes nothing, so
      // currentTabs keeps its previous list.
      this.selectTab(toIncognito ? this.currentPrivateTab() : this.currentNormalTab(), false);
      TabState currentTab = toIncognito ? this.currentPrivateTab() : this.currentNormalTab();
      this.tabPanelController.reloadForTab(currentTab);
   }

   /**
    * Does nothing for null, or when the tab's WebView is already the one on screen;
    * getOrCreateWebView in that test creates the view if needed.
    */
   public final void selectTab(TabState tab, boolean switchMode) {
      if (switchMode) {
         this.hideTabPanel();
      }

      MyMainLayout webContainer = this.webViewContainer;
      BrowserTab oldTabView = webContainer.getCurrentFocusedTab();
      if (tab != null && oldTabView != tab.getOrCreateWebView()) {
         tab.lastActiveTime = SystemClock.elapsedRealtime();
         webContainer.post(new PresenterTask(this, 2));
         // Along with the constructor, this is where the mode changes: currentTabs follows the
         // selected tab's list.
         if (!tab.incognito) {
            ArrayList allNormal = this.normalTabs;
            this.normalTabIndex = allNormal.indexOf(tab);
            this.currentTabs = allNormal;
         } else {
            ArrayList allPrivate = this.privateTabs;
            this.privateTabIndex = allPrivate.indexOf(tab);
            this.currentTabs = allPrivate;
         }

         boolean isLoading = this.isLoading;
         MainActivity activity = this.mainActivity;
         // While a preview screenshot is pending, the old view stays in place; only indexes,
         // counter and the other bookkeeping below run.
         if (!isLoading) {
            if (oldTabView != null) {
               oldTabView.onPause();
               webContainer.removeView(oldTabView);
               oldTabView.setCurrentVisibleTab(false);
            }

            // A View can have only one parent, so the tab's view is detached from any previous one
            // before addView.
            ViewGroup webViewParent = (ViewGroup)tab.webView.getParent();
            if (webViewParent != null) {
               webViewParent.removeView(tab.webView);
            }

            // -1 and -1 are MATCH_PARENT width and height, so the page fills the container.
            webContainer.addView(tab.webView, -1, -1);
            BrowserTab newView = tab.webView;
            if (newView != null) {
               newView.onResume();
            }

            activity.applyTheme();
         }

         this.updateTabCounter();
         // Fullscreen applies if the page itself is fullscreen or the user preference asks for it.
         MyScreen.setFullScreen(activity, tab.webView.isFullScreen() || MyPrefMgr.isInFullScreenMode());
         AutoHideToolbarLayout refreshLayout = this.pullRefreshLayout;
         refreshLayout.setRefreshing(false);
         tab.webView.setCurrentVisibleTab(true);
         boolean internalPage = InternalUrls.isInternalPage(tab.webView.getUrl());
         activity.scheduleHomeUpdate(internalPage, tab.webView);
         this.onPageProgress(tab.webView);
         // Every real selection change is saved.
         this.requestSave();
         TabHelper.onTabSelected();
         refreshLayout.postSwipeAction(true);
      }

   }

   // Suspends idle tabs when memory is low: all of them at low memory, all but one near the threshold.
   public final void checkMemory() {
      // Example: with a threshold of 200 MB the limit is 300 MB, so 250 MB available suspends all
      // but one idle tab. The product is computed as a long.
      ActivityManager activityManager = (ActivityManager)this.mainActivity.getSystemService("activity");
      if (activityManager != null) {
         ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
         activityManager.getMemoryInfo(info);
         if (info.lowMemory) {
            this.releaseIdleTabs(0);
            return;
         }

         if (info.availMem < info.threshold * 3L / 2L) {
            this.releaseIdleTabs(1);
         }
      }
   }

   public final void updateNavButtons(int progress, boolean canGoBack, boolean canGoForward) {
      // At progress 100 the forward button shows the chevron and is enabled only when the page can
      // go forward.
      if (MyPrefMgr.isShowNavigationArrows()) {
         ViewUtils.setButtonEnabled(this.backButton, canGoBack);
         ImageButton forward = this.forwardButton;
         if (progress < 100) {
            // While loading, the forward button shows a close icon.
            ViewUtils.setButtonEnabled(forward, true);
            IconUtils.setIcon(forward, R.drawable.ic_close_black_24dp);
            return;
         }

         ViewUtils.setButtonEnabled(forward, canGoForward);
         IconUtils.setIcon(forward, R.drawable.ic_chevron_right);
      }
   }

   public final synchronized void updateTabCounter() {
      // Shows the 1-based position over the count of the current mode. Example: index 2 of 5 tabs
      // gives " 3 / 5 "; with no selection (-1) it shows " 0 / 5 ".
      int tabCount = this.isPrivateMode() ? this.privateTabs.size() : this.normalTabs.size();
      int tabPosition = (this.isPrivateMode() ? this.privateTabIndex : this.normalTabIndex) + 1;
      String leadingSpaces = " ";
      String trailingSpaces = " ";
      String counterString = leadingSpaces + "%1$d" + trailingSpaces + "/" + leadingSpaces + "%2$d" + trailingSpaces;
      String counter = String.format(Locale.getDefault(), counterString, tabPosition, tabCount);
      this.tabCountButton.setText(counter);
   }

   public final void openTabWithCallback(TabState tab, CompletionCallback callback) {
      // Opens the tab after the selected one, switches to it with undo enabled, and passes the
      // callback through.
      this.insertTab(tab, true, -1, true, callback);
   }

   public final void openTab(TabState tab, boolean switchTo) {
      // Same as openTabWithCallback, without a callback.
      this.insertTab(tab, switchTo, -1, true, null);
   }

   /** Opens the home page in a new tab of the current mode and switches to it. */
   public final void openNewTab() {
      // The new tab takes the current mode, so in private mode it opens as a private tab.
      this.openTab(new TabState(this.mainActivity, homePageUrl(), this.isPrivateMode()), true);
   }

   /**
    * Example: normal [A,B,C] with B selected at 1. Index -1 inserts at 2, after B. Index 0 gives
    * [X,A,B,C] and the selection moves to 2, still B. An index above the list size falls back to
    * "after the selected tab".
    */
   public final void insertTab(TabState tab, boolean switchTo, int insertAtIndex, boolean shouldShowUndo, CompletionCallback callback) {
      MainActivity activity = this.mainActivity;
      if (activity.isTabsReady) {
         boolean insertAtSelected = insertAtIndex > -1;
         if (!tab.incognito) {
            ArrayList normalList = this.normalTabs;
            int adjustedIndex;
            if (insertAtSelected && insertAtIndex <= normalList.size()) {
               adjustedIndex = insertAtIndex;
            } else {
               adjustedIndex = this.normalTabIndex + 1;
            }

            normalList.add(adjustedIndex, tab);
            if (insertAtSelected && insertAtIndex <= this.normalTabIndex) {
               ++this.normalTabIndex;
            }
         } else {
            ArrayList privateList = this.privateTabs;
            int adjustedIndex;
            if (insertAtSelected && insertAtIndex <= privateList.size()) {
               adjustedIndex = insertAtIndex;
            } else {
               adjustedIndex = this.privateTabIndex + 1;
            }

            privateList.add(adjustedIndex, tab);
            if (insertAtSelected && insertAtIndex <= this.privateTabIndex) {
               ++this.privateTabIndex;
            }
         }

         // The view is created even when the tab opens in the background.
         tab.getOrCreateWebView();
         this.rebuildTabOrder();
         this.updateTabCounter();
         // BitmapConsumer receives the screenshot together with the tab, the undo flag and the
         // callback; in this branch the callback is not run here.
         if (switchTo) {
            boolean isDeviceOk = MyPrefMgr.isDeviceOkForTabScreenshots();
            BitmapConsumer bitmapConsumer = new BitmapConsumer(this, tab, shouldShowUndo, callback);
            ThrowableConsumer errorHandler = new ThrowableConsumer(1);
            MyScreen.getScreenShotAsync(this.webViewContainer, true, isDeviceOk, bitmapConsumer, errorHandler);
         } else {
            // A background open offers a snackbar action to go to the new tab, and the callback
            // runs at once.
            if (shouldShowUndo) {
               SnackBarFactory.show(
                       activity.snackBarContainer,
                       activity.getString(NPFog.d(2138512975)),
                       R.drawable.snackbar_arrow_right_blue_tinted,
                       activity.getString(NPFog.d(2138513235)),
                       new TabSnackbarAction(this, tab, 0),
                       null
               );
            }

            if (callback != null) {
               callback.onComplete();
            }
         }

         this.requestSave();
      } else {
         // When the activity isn't ready the tab is not added to either list; it goes to
         // openTabWithPin instead.
         activity.openTabWithPin(tab);
      }
   }

   public final void restorePendingTabs() {
      // Both fields are read and nulled before merging. put keeps an existing id at its original
      // position in the LinkedHashMap and replaces only its value.
      ArrayList<BookmarkEntry2> pendingNormal = this.pendingNormalTabs;
      ArrayList<BookmarkEntry2> pendingPrivate = this.pendingPrivateTabs;
      this.pendingNormalTabs = null;
      this.pendingPrivateTabs = null;
      if (pendingNormal != null) {
         for(BookmarkEntry2 item : pendingNormal) {
            this.normalTabData.put(item.id, item);
         }
      }

      if (pendingPrivate != null) {
         for(BookmarkEntry2 item : pendingPrivate) {
            this.privateTabData.put(item.id, item);
         }
      }

      this.rebuildTabOrder();
   }

   public final void setTabOrder(List ordered) {
      // The new order replaces the current list only if it differs, then the folder sort runs over
      // it, and the selection is found again by identity.
      TabState currentTab = this.currentTab();
      replaceListContents(this.currentTabs, ordered);
      this.rebuildTabOrder();
      if (currentTab != null) {
         if (this.isPrivateMode()) {
            this.privateTabIndex = this.privateTabs.indexOf(currentTab);
         } else {
            this.normalTabIndex = this.normalTabs.indexOf(currentTab);
         }
      }

      this.refreshTabPanel();
      this.updateTabCounter();
      this.requestSave();
   }

   public final void closePrivateTabs() {
      // Leaves private mode first so currentTabs does not point at the list being emptied; the
      // private list, its folder data and its index are then reset.
      if (this.isPrivateMode()) {
         this.switchTabMode(false);
      }

      this.privateTabs.clear();
      this.privateTabData.clear();
      this.privateTabIndex = -1;
      this.requestSave();
      JobFactory.clear(null);
   }

   public final void closeTabs(List tabs) {
      ArrayList<TabState> tabsToClose = new ArrayList<>();

      for(TabState tab : (List<TabState>) tabs) {
         // Keeps only tabs of the current mode, without duplicates.
         if (this.currentTabs.contains(tab) && !tabsToClose.contains(tab)) {
            tabsToClose.add(tab);
         }
      }

      if (!tabsToClose.isEmpty()) {
         // A single tab goes through closeTab with its undo snackbar. Several private tabs first
         // need a confirmation dialog; several normal tabs are closed at once with an undo
         // snackbar.
         if (tabsToClose.size() == 1) {
            this.closeTab((TabState)tabsToClose.get(0), false, true);
         } else {
            MainActivity activity = this.mainActivity;
            String undoString = activity.getResources().getQuantityString(R.plurals.tabs_closed, tabsToClose.size(), tabsToClose.size());
            if (this.isPrivateMode()) {
               String deleteQuestion = activity.getResources().getQuantityString(R.plurals.tab_count, tabsToClose.size(), tabsToClose.size());
               DialogHelper.createSimpleDialog(
                       activity, deleteQuestion, R.drawable.ic_delete_sweep_black_24dp, activity.getString(NPFog.d(2138512559)), new ActionListener(this, tabsToClose, undoString, 10)
               ).show(false);
            } else {
               TabState cTab = this.currentNormalTab();
               ArrayList tabInfoList = new ArrayList();

               for(TabState tab : tabsToClose) {
                  boolean isCurrentTab = tab == cTab;

                  try {
                     // The selected tab's snapshot is marked as current. A tab that fails to
                     // snapshot is logged and left out of recentlyClosed but is still closed.
                     TabSnapshot tabInfo = tab.toSnapshot(isCurrentTab);
                     if (tabInfo != null) {
                        tabInfoList.add(tabInfo);
                     }
                  } catch (Exception e) {
                     Log.w("MyTabMgr", "closeTabs: Could not snapshot a tab for Recently closed", e);
                  }
               }

               int undoActivityID = AdapterConstants.UNDO_ACTIVITY_ID;
               if (!tabInfoList.isEmpty()) {
                  this.recentlyClosed.add(0, new TabGroup(System.nanoTime(), null, System.currentTimeMillis(), tabInfoList));
               }
               // The list before removal is copied so the undo action gets the old order and the
               // old selected tab.
               ArrayList savedTabs = new ArrayList(this.currentTabs);
               this.removeTabs(tabsToClose);
               SnackBarFactory.show(
                       activity.snackBarContainer,
                       undoString,
                       R.drawable.ic_undo_tinted,
                       activity.getString(NPFog.d(2138513195)),
                       new ContextActionCallback(this, tabsToClose, savedTabs, cTab, 3),
                       new ListenerRegistration(19, this, tabsToClose)
               );
            }
         }
      }
   }

   // Creates an item with a new random id in the current tab data.
   public final BookmarkEntry2 addClosedTabRecord(String title, String parentId) {
      String id;
      // The id is a random UUID string, and the item goes into whichever mode's folder map is
      // current.
      BookmarkEntry2 newItem = new BookmarkEntry2(Objects.requireNonNull(id = UUID.randomUUID().toString()), title, parentId);
      this.getCurrentTabData().put(id, newItem);
      return newItem;
   }

   public final void clearSavedTabsFile() {
      Application app = this.application;
      // Deletes saved_tabs.json from the app's files directory when present, ignores the result of
      // delete, then calls AppHelpers.deleteSavedTabs.
      File savedTabs = new File(app.getFilesDir(), "saved_tabs.json");
      if (savedTabs.exists()) {
         savedTabs.delete();
      }

      AppHelpers.deleteSavedTabs(app);
   }

   // Suspends discardable tabs in comparator order until at most targetKeep remain.
   public final void releaseIdleTabs(int targetKeep) {
      // Discardable tabs of both modes are pooled together. Example: five discardable tabs and
      // targetKeep 1 are sorted, and the first four in that order are suspended.
      ArrayList<TabState> releasable = new ArrayList<>();

      for(TabState t : (ArrayList<TabState>) this.normalTabs) {
         if (t.isDiscardable()) {
            releasable.add(t);
         }
      }

      for(TabState t : (ArrayList<TabState>) this.privateTabs) {
         if (t.isDiscardable()) {
            releasable.add(t);
         }
      }

      if (releasable.size() > targetKeep) {
         releasable.sort(new MultiOrderComparator(1));
         int toRelease = releasable.size() - targetKeep;

         for(int i = 0; i < toRelease; ++i) {
            TabState tab = (TabState)releasable.get(i);
            // Each tab is checked again just before it is suspended.
            if (tab.isDiscardable()) {
               tab.suspend(false);
            }
         }
      }

   }

   // Snapshots the tabs and folder data, then writes them on a background task.
   public final void saveTabsToStorage() {
      // One timestamp is taken for the whole save and passed to the task.
      long baseTime = System.currentTimeMillis();
      ArrayList tabInfosNormal = new ArrayList();
      ArrayList tabInfosPrivate = new ArrayList();

      // Snapshots are taken here on the calling thread; only these copies reach the task. A tab
      // that fails to snapshot is logged and skipped so the rest still save.
      for(int i = 0; i < this.normalTabs.size(); ++i) {
         try {
            TabState tab = (TabState)this.normalTabs.get(i);
            if (tab != null) {
               TabSnapshot info = tab.toSnapshot(i == this.normalTabIndex);
               if (info != null) {
                  tabInfosNormal.add(info);
               }
            }
         } catch (Exception e) {
            Log.w("MyTabMgr", "saveTabs: Skipping normal tab " + i + " that could not be snapshotted", e);
         }
      }

      // Without a private-mode password hash, the private tab list and private folder list passed
      // on are both empty.
      if (MyPrefMgr.getPrivateModePasswordHash() != -1) {
         for(int i = 0; i < this.privateTabs.size(); ++i) {
            try {
               TabState tab = (TabState)this.privateTabs.get(i);
               if (tab != null) {
                  TabSnapshot info = tab.toSnapshot(i == this.privateTabIndex);
                  if (info != null) {
                     tabInfosPrivate.add(info);
                  }
               }
            } catch (Exception e) {
               Log.w("MyTabMgr", "saveTabs: Skipping private tab " + i + " that could not be snapshotted", e);
            }
         }
      }

      // Only folders used by some tab, in root-first order, are copied for saving.
      ArrayList orderedNormal = copyTabData(orderTabsByParent(this.normalTabs, this.normalTabData));
      List orderedPrivate = MyPrefMgr.getPrivateModePasswordHash() != -1
              ? copyTabData(orderTabsByParent(this.privateTabs, this.privateTabData))
              : Collections.emptyList();
      SaveTabsTask task = new SaveTabsTask(this, tabInfosNormal, tabInfosPrivate, orderedNormal, orderedPrivate, baseTime);
      PresenterTask onSuccess = new PresenterTask(this, 1);
      TabStateConsumer onError = new TabStateConsumer(this, 0);
      // The task and its success and error handlers go to AppTaskHub.execute together.
      AppTaskHub.execute(AppTaskHub.DEFAULT, AppTaskHub.MAIN, task, onSuccess, onError);
   }

   public final TabState currentNormalTab() {
      // -1 gives null; any other value must be a valid position in normalTabs.
      return this.normalTabIndex > -1 ? (TabState) this.normalTabs.get(this.normalTabIndex) : null;
   }

   public final TabState currentPrivateTab() {
      return this.privateTabIndex > -1 ? (TabState) this.privateTabs.get(this.privateTabIndex) : null;
   }

   public final TabState currentTab() {
      return this.isPrivateMode() ? this.currentPrivateTab() : this.currentNormalTab();
   }

   public final Map getCurrentTabData() {
      return this.isPrivateMode() ? this.privateTabData : this.normalTabData;
   }

   public final TabState findNormalTabByKey(String key) {
      // Matches a normal tab's URL ignoring case and returns the first hit. An empty key, or an
      // exception while iterating, gives null.
      if (!TextUtils.isEmpty(key)) {
         try {
            for(TabState tab : (ArrayList<TabState>) this.normalTabs) {
               if (key.equalsIgnoreCase(tab.getUrl())) {
                  return tab;
               }
            }
         } catch (Exception ignored) {
            // intentionally empty — treated as not found
         }
      }

      return null;
   }

   public final TabState findTabByKey(String key) {
      // Matches the tab id exactly within the current mode. getOrCreateTabId may create an id for
      // a tab that has none yet.
      if (!TextUtils.isEmpty(key)) {
         ArrayList<TabState> list = this.isPrivateMode() ? this.privateTabs : this.normalTabs;

         for(TabState tab : list) {
            if (key.equals(tab.getOrCreateTabId())) {
               return tab;
            }
         }
      }

      return null;
   }

   public final TabFilter getSortedTabData() {
      // A new TabFilter over the current mode's folder map is built on each call.
      return new TabFilter(this.getCurrentTabData(), new FunctionDispatcher(23));
   }

   public final void navigateHistory(boolean back) {
      WebView webView = this.webViewContainer.getCurrentFocusedTab();
      // Moves the on-screen page one step back or forward; when that direction has no history, a
      // toast is shown instead.
      if (webView != null) {
         if (back) {
            SettingsDefaults defaults = SettingsConfigurer.DEFAULTS;
            if (webView.canGoBack()) {
               webView.goBack();
               return;
            }
         } else {
            SettingsDefaults defaults = SettingsConfigurer.DEFAULTS;
            if (webView.canGoForward()) {
               webView.goForward();
               return;
            }
         }

         Context context = this.mainActivity;
         String toastMessage = context.getString(R.string.noHistory);
         ToastUtils.makeInfoToastSeq(12, context, toastMessage).show();
      }
   }

   public final void focusUrlField(boolean example) {
      MyInlinerEditText urlField = this.mainActivity.urlEditor;
      // Posted to titleText so it runs after the work already queued on the main thread.
      TabRunnable activationTask = new TabRunnable(this, urlField, example, 2);
      this.titleText.post(activationTask);
   }

   public final void onExit() {
      // Takes every clearing option from preferences, exits the activity, and passes no extra exit
      // action.
      this.performExitCleanup(
         MyPrefMgr.isCloseTabsWhenExit(),
         MyPrefMgr.isClearHistoryWhenExit(),
         MyPrefMgr.isClearCacheWhenExit(),
         MyPrefMgr.isClearCookiesWhenExit(),
         MyPrefMgr.isClearCompletedDownloadsWhenExit(),
         MyPrefMgr.isClearAllDownloadsWhenExit(),
         true,
         false,
         null
      );
   }

   public final void performExitCleanup(boolean shouldCloseTabs, boolean clearHistory, boolean clearCache, boolean clearCookies, boolean clearCompletedDownloads, boolean clearAllDownloads, boolean shouldExit, boolean isTaskRemoved, Runnable exitAction) {
      if (shouldExit) {
         // On exit, PresenterTask code 5 is posted to the main looper 10000 ms later, whatever the
         // cleanup does.
         Handler handler = new Handler(Looper.getMainLooper());
         handler.postDelayed(new PresenterTask(this, 5), 10000L);
      }

      // The cleanup runs on a new background executor. TabRunnable code 3 handles success and
      // ClearDataOnExitCallback handles failure.
      AppTaskHub.execute(AppTaskHub.newBackground(), AppTaskHub.MAIN,
              new ExitCleanupTask(this, shouldCloseTabs, isTaskRemoved, clearHistory, clearCache, clearCookies, clearCompletedDownloads, clearAllDownloads),
              new TabRunnable(this, shouldExit, exitAction, 3),
              new ClearDataOnExitCallback(this, shouldExit));
   }

   /**
    * Start-up of the tabs: the data a session leaves behind (cache, cookies and site storage, as
    * the flags ask) is cleared in the background, the saved tabs are kept for the restore. Then
    * onReady runs on the main thread, or onError with the failure.
    */
   public final void initialize(boolean clearHistory, boolean clearCache, boolean clearCookies, boolean clearCompletedDownloads, boolean clearAllDownloads, boolean isTaskRemoved, Runnable onReady, java.util.function.Consumer onError) {
      // Same cleanup task as on exit, with shouldCloseTabs false, and the caller's success and
      // error handlers.
      AppTaskHub.execute(AppTaskHub.newBackground(), AppTaskHub.MAIN,
              new ExitCleanupTask(this, false, isTaskRemoved, clearHistory, clearCache, clearCookies, clearCompletedDownloads, clearAllDownloads),
              onReady, onError);
   }

   public final void hideTabPanel() {
      // The mirror of openTabSwitcher: the search is cleared, the bottom bar shown (0 is VISIBLE),
      // the panel slid down by its height and the title and dim view hidden (8 is GONE).
      this.tabPanelController.clearSearch();
      MainActivity activity = this.mainActivity;
      activity.bottomBar.setVisibility(0);
      View panel = this.tabSwitcherPanel;
      int height = panel.getHeight();
      panel.animate().translationY((float)height).withEndAction(new PresenterTask(this, 0)).start();
      this.tabSwitcherTitle.setVisibility(8);
      activity.backDimView.setVisibility(8);
      activity.backDimView.setBackgroundColor(ThemeColors.scrimColor);
   }

   /** Whether requestSave would save now: tabs are kept on exit, the activity is ready and a pin hash is stored. */
   public final boolean hasStateToSave() {
      // Must match the conditions in requestSave; if one changes, the other must change with it.
      return !MyPrefMgr.isCloseTabsWhenExit() && this.mainActivity.isTabsReady && !this.released && RequestDbHelper.hasPinHash();
   }

   public final boolean hasPrivateTabs() {
      return !this.privateTabs.isEmpty();
   }

   public final void setEditingTab(TabState tab) {
      this.editingTab = tab;
   }

   /** Adds the tabs open outside the tab lists, those of the overview sheet, to the given list. */
   public final void addPendingTabs(List out) {
      // Adds nothing when the activity has no urlLoader.
      BrowserMenuController controller = this.mainActivity.urlLoader;
      if (controller != null) {
         out.addAll(controller.overviewTabs);
      }
   }

   /** Slides the toolbar back into view. */
   public final void showToolbar() {
      this.pullRefreshLayout.postSwipeAction(true);
   }

   /** Re-tints the tab icons for the current theme and redraws the tab panel. */
   public final void applyTheme() {
      ThemeManager refresher = this.mainActivity.getThemeRefresher();
      // The shared static icons are tinted in place, so every view that uses them sees the new
      // tint.
      Drawable[] icons = {tabCloseIcon, tabNewIcon, tabUndoIcon, tabPinIcon, tabDesktopIcon, tabPrivateIcon, tabMenuIcon};
      for (Drawable icon : icons) {
         if (icon != null) {
            refresher.tintIconDrawable(icon);
         }
      }
      this.refreshTabPanel();
      this.updateTabCounter();
   }

   /** The first frame is drawn: the current tab gets its preview for the tab panel. */
   public final void onContentReady() {
      this.captureTabPreview(false);
   }

   /** Frees memory at the system's request: at critical levels every idle tab is suspended, otherwise all but one. */
   public final void trimMemory(int level) {
      // 15 is TRIM_MEMORY_RUNNING_CRITICAL, 80 TRIM_MEMORY_COMPLETE; 10 and 60 are RUNNING_LOW and MODERATE.
      if (level == 15 || level >= 80) {
         this.releaseIdleTabs(0);
      } else if (level == 10 || level >= 60) {
         this.releaseIdleTabs(1);
      } else {
         this.checkMemory();
      }
   }

   /** A private-mode password was set: private tabs can now be saved, once the new hash is stored. */
   public final void onPasswordSet() {
      // Posted to webViewContainer's queue rather than run directly, so the save attempt comes
      // after the work already queued.
      this.webViewContainer.post(this::requestSave);
   }

   /** Slides the tab panel into view over the toolbar; the mirror of hideTabPanel. */
   public static void openTabSwitcher(TabManager manager, boolean instant) {
      MainActivity activity = manager.mainActivity;
      // The panel is refreshed and reloaded for the current tab before it becomes visible; instant
      // skips the animation and sets the offset to zero.
      manager.refreshTabPanel();
      manager.tabPanelController.reloadForTab(manager.currentTab());
      activity.bottomBar.setVisibility(8);
      manager.tabSwitcherTitle.setVisibility(0);
      View panel = manager.tabSwitcherPanel;
      panel.setVisibility(0);
      if (instant) {
         panel.setTranslationY(0.0F);
      } else {
         panel.animate().translationY(0.0F).start();
      }
   }
}
