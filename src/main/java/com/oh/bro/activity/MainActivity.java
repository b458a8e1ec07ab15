/*
 * Runs the browser's main screen. onCreate builds the window, toolbar, address editor with its
 * suggestion list, the home page with its section grid, and the TabManager, then lets the manager
 * load tabs; most later work goes through that manager. Incoming intents first pass through
 * parseShortcutIntent, which parks shortcut and site-notification actions for handleShortcut. They
 * then reach handleIntent, which sends URLs to an existing tab, the on-the-fly controller or a new
 * tab, and falls back to openTabWithPin while tabs are not ready. Shared flags such as
 * isTabsReady, isOpeningTab, isRestoringSession and isPrivateScrollCleared decide which of these
 * paths may act right now. The lifecycle callbacks add app-lock bookkeeping, timed clearing of the
 * private session, pausing of page media before tabs are saved, and release of tabs, listeners and
 * static sessions on destroy.
 */
package com.oh.bro.activity;

import com.jp.adblock.obfuscated.SecondaryTabHost;
import com.jp.adblock.obfuscated.MainActivityLayoutTask;
import androidx.activity.SystemBarStyle;
import androidx.core.graphics.Insets;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import android.app.Activity;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Trace;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.activity;
import com.google.android.material.appbar.AppBarLayout;
import com.jp.adblock.obfuscated.ActivityCallback;
import com.jp.adblock.obfuscated.ActivityAction;
import com.jp.adblock.obfuscated.ActivityInsetsHelper;
import com.jp.adblock.obfuscated.ActivityTask;
import com.jp.adblock.obfuscated.AdapterSync;
import com.jp.adblock.obfuscated.AppBarOffsetListener;
import com.jp.adblock.obfuscated.AppDialog;
import com.jp.adblock.obfuscated.AppLock;
import com.jp.adblock.obfuscated.ArrayConversions;
import com.jp.adblock.obfuscated.ArrayLists;
import com.jp.adblock.obfuscated.BackDimClick;
import com.jp.adblock.obfuscated.BackCallback;
import com.jp.adblock.obfuscated.Backdrop;
import com.jp.adblock.obfuscated.BackdropCleanupTask;
import com.jp.adblock.obfuscated.BackdropDrawable;
import com.jp.adblock.obfuscated.BackdropLoader;
import com.jp.adblock.obfuscated.Backgrounds;
import com.jp.adblock.obfuscated.BillingIds;
import com.jp.adblock.obfuscated.BillingPeriod;
import com.jp.adblock.obfuscated.BillingPeriods;
import com.jp.adblock.obfuscated.BiometricPrompter;
import com.jp.adblock.obfuscated.BiometricSuccess;
import com.jp.adblock.obfuscated.BooleanHolder;
import com.jp.adblock.obfuscated.BottomBarDragListener;
import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.BrowserMenuController;
import com.jp.adblock.obfuscated.MultiTypeHolder;
import com.jp.adblock.obfuscated.NoOpLinksAdapter;
import com.jp.adblock.obfuscated.UiTask;
import com.jp.adblock.obfuscated.CacheCleaner;
import com.jp.adblock.obfuscated.CacheTrim;
import kotlin.text.Charsets;
import com.jp.adblock.obfuscated.Checks;
import com.jp.adblock.obfuscated.ClearDataCallback;
import com.jp.adblock.obfuscated.ClickWrapper;
import com.jp.adblock.obfuscated.CollectTask;
import com.jp.adblock.obfuscated.CollectionSizeUtils;
import com.jp.adblock.obfuscated.Collections2;
import com.jp.adblock.obfuscated.ColorSample;
import com.jp.adblock.obfuscated.ColorUtils;
import com.jp.adblock.obfuscated.ConfigChangeView;
import com.jp.adblock.obfuscated.ConnectivityWatcher;
import com.jp.adblock.obfuscated.ContrastUtils;
import com.jp.adblock.obfuscated.Coroutines;
import com.jp.adblock.obfuscated.DarkModeDetector;
import com.jp.adblock.obfuscated.WebViewResumeTask;
import com.jp.adblock.obfuscated.DelayedActivityTask;
import com.jp.adblock.obfuscated.DelayedRelease;
import com.jp.adblock.obfuscated.DeviceInfo;
import com.jp.adblock.obfuscated.Dialogs;
import com.jp.adblock.obfuscated.DialogAction;
import com.jp.adblock.obfuscated.ListenerRegistration;
import kotlinx.coroutines.Dispatchers;
import com.jp.adblock.obfuscated.DynamicColors;
import com.jp.adblock.obfuscated.EdgeToEdgeUpdater;
import kotlin.collections.EmptyList;
import com.jp.adblock.obfuscated.CollectionFactory;
import com.jp.adblock.obfuscated.Errors;
import com.jp.adblock.obfuscated.Exhaustive;
import kotlin.Result.Failure;
import com.jp.adblock.obfuscated.FeedReadState;
import com.jp.adblock.obfuscated.FeedRefreshTask;
import com.jp.adblock.obfuscated.FileBackdrop;
import com.jp.adblock.obfuscated.QuickGuideDialog;
import com.jp.adblock.obfuscated.FocusWaiter;
import com.jp.adblock.obfuscated.ForgotPinClick;
import com.jp.adblock.obfuscated.FullScreenTask;
import com.jp.adblock.obfuscated.FullscreenController;
import com.jp.adblock.obfuscated.FullscreenReason;
import kotlinx.coroutines.GlobalScope;
import com.jp.adblock.obfuscated.GridLayoutChangeListener;
import com.jp.adblock.obfuscated.HomeAdapterObserver;
import com.jp.adblock.obfuscated.HomeBackgroundApplier;
import com.jp.adblock.obfuscated.HomeCollapseUpdater;
import com.jp.adblock.obfuscated.HomeEmptyCheck;
import com.jp.adblock.obfuscated.HomeLayoutChangeListener;
import com.jp.adblock.obfuscated.HomeLongClickListener;
import com.jp.adblock.obfuscated.HomeScrollTargets;
import com.jp.adblock.obfuscated.HomeSection;
import com.jp.adblock.obfuscated.HomeSheet;
import com.jp.adblock.obfuscated.HomeSpanSizeLookup;
import com.jp.adblock.obfuscated.HomeTabCallback;
import com.jp.adblock.obfuscated.HomeTabReadyCallback;
import com.jp.adblock.obfuscated.HomeTouchHandler;
import com.jp.adblock.obfuscated.Hosts;
import com.jp.adblock.obfuscated.IntentTask;
import com.jp.adblock.obfuscated.IntentUrls;
import com.jp.adblock.obfuscated.ItemAnimatorSnapshot;
import com.jp.adblock.obfuscated.Lazies;
import com.jp.adblock.obfuscated.LazyMode;
import kotlin.Lazy;
import com.jp.adblock.obfuscated.LockState;
import com.jp.adblock.obfuscated.LockUtils;
import com.jp.adblock.obfuscated.MainActivityCompanion;
import com.jp.adblock.obfuscated.Maps;
import com.jp.adblock.obfuscated.MathUtils;
import com.jp.adblock.obfuscated.MaxHeightUpdater;
import com.jp.adblock.obfuscated.MediaSessions;
import com.jp.adblock.obfuscated.MethodReference;
import com.jp.adblock.obfuscated.NewIntentTask;
import com.jp.adblock.obfuscated.NewTabCallback;
import com.jp.adblock.obfuscated.NotificationRequest;
import com.jp.adblock.obfuscated.NotificationSessions;
import com.jp.adblock.obfuscated.NotificationTokens;
import com.jp.adblock.obfuscated.ObjectHolder;
import androidx.core.view.OneShotPreDrawListener;
import com.jp.adblock.obfuscated.OnTheFlyController;
import com.jp.adblock.obfuscated.OverflowMenu;
import com.jp.adblock.obfuscated.OverlayController;
import com.jp.adblock.obfuscated.Paths;
import com.jp.adblock.obfuscated.PendingNotification;
import com.jp.adblock.obfuscated.PendingPermissionRequests;
import com.jp.adblock.obfuscated.PendingSitePermissions;
import com.jp.adblock.obfuscated.PeriodParser;
import com.jp.adblock.obfuscated.PinCancel;
import com.jp.adblock.obfuscated.PinEditorListener;
import com.jp.adblock.obfuscated.PinSubmitAction;
import com.jp.adblock.obfuscated.PlanComparator;
import com.jp.adblock.obfuscated.PlanFormatter;
import com.jp.adblock.obfuscated.PlaceholderAdapter;
import com.jp.adblock.obfuscated.CloseableUtils;
import com.jp.adblock.obfuscated.DimensUtils;
import com.jp.adblock.obfuscated.PopupTab;
import com.jp.adblock.obfuscated.FinishingPrintAdapter;
import com.jp.adblock.obfuscated.PrintCallback;
import com.jp.adblock.obfuscated.PrintNames;
import com.jp.adblock.obfuscated.PrivateTabShortcut;
import com.jp.adblock.obfuscated.PurchaseEvents;
import com.jp.adblock.obfuscated.PurchaseObserver;
import com.jp.adblock.obfuscated.ReadEntry;
import com.jp.adblock.obfuscated.ReadStateStore;
import com.jp.adblock.obfuscated.RefreshTask;
import com.jp.adblock.obfuscated.RequestBatch;
import java.util.ArrayDeque;
import com.jp.adblock.obfuscated.ActivityResultHandler;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import com.jp.adblock.obfuscated.RunnableWrapper;
import androidx.webkit.JavaScriptReplyProxy;
import com.jp.adblock.obfuscated.ScriptChannels;
import com.jp.adblock.obfuscated.Scopes;
import androidx.webkit.ScriptHandler;
import com.jp.adblock.obfuscated.ScriptInjector;
import com.jp.adblock.obfuscated.ScriptIo;
import com.jp.adblock.obfuscated.SearchHistory;
import com.jp.adblock.obfuscated.SectionAdapter;
import com.jp.adblock.obfuscated.SectionListAdapter;
import com.jp.adblock.obfuscated.SectionSpacing;
import com.jp.adblock.obfuscated.SectionViewPool;
import com.jp.adblock.obfuscated.SeeThroughController;
import com.jp.adblock.obfuscated.SessionState;
import com.jp.adblock.obfuscated.SettingsAccess;
import com.jp.adblock.obfuscated.ShowWrapper;
import com.jp.adblock.obfuscated.Shortcuts;
import com.jp.adblock.obfuscated.SimpleFunction;
import com.jp.adblock.obfuscated.SiteNotifications;
import com.jp.adblock.obfuscated.SitePrefsStore;
import com.jp.adblock.obfuscated.SpanLookupSource;
import androidx.recyclerview.widget.GridLayoutManager;
import com.jp.adblock.obfuscated.StartupTask;
import com.jp.adblock.obfuscated.StringConcat;
import com.jp.adblock.obfuscated.StringOps;
import com.jp.adblock.obfuscated.Strings;
import com.jp.adblock.obfuscated.SubscriptionOffer;
import com.jp.adblock.obfuscated.Subscriptions;
import com.jp.adblock.obfuscated.SuggestionClickListener;
import com.jp.adblock.obfuscated.SuggestionsController;
import com.jp.adblock.obfuscated.ChipGroupBinder;
import androidx.core.util.Supplier;
import com.jp.adblock.obfuscated.TabState;
import com.jp.adblock.obfuscated.TabReadyHandler;
import com.jp.adblock.obfuscated.TabManager;
import com.jp.adblock.obfuscated.FileActionConsumer;
import com.jp.adblock.obfuscated.TabTask;
import kotlinx.coroutines.Job;
import com.jp.adblock.obfuscated.Tasks;
import com.jp.adblock.obfuscated.ThemeListener;
import com.jp.adblock.obfuscated.ThemePrefs;
import com.jp.adblock.obfuscated.ThemeManager;
import com.jp.adblock.obfuscated.ThemeState;
import com.jp.adblock.obfuscated.ThemedContext;
import com.jp.adblock.obfuscated.ToastUtils;
import com.jp.adblock.obfuscated.ToolbarController;
import com.jp.adblock.obfuscated.ToolbarLayoutState;
import com.jp.adblock.obfuscated.UnknownBackdrop;
import com.jp.adblock.obfuscated.RadioChoiceListener;
import com.jp.adblock.obfuscated.UrlEditorActions;
import com.jp.adblock.obfuscated.UrlEditorCommit;
import com.jp.adblock.obfuscated.UrlEditorFocusHelper;
import com.jp.adblock.obfuscated.UrlEditorVisibilityListener;
import com.jp.adblock.obfuscated.SearchTextWatcher;
import com.jp.adblock.obfuscated.UrlTools;
import com.jp.adblock.obfuscated.UrlUtils;
import com.jp.adblock.obfuscated.ValueInitializer;
import com.jp.adblock.obfuscated.ViewAction;
import com.jp.adblock.obfuscated.ViewController;
import com.jp.adblock.obfuscated.PopupTabHolder;
import com.jp.adblock.obfuscated.WebSearchClick;
import androidx.core.view.WindowInsetsCompat;
import com.jp.commons.IAPHelper;
import com.jp.commons.MyScreen;
import com.jp.commons.activity.MyActivityResult;
import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.MyHeader;
import com.jp.commons.view.recyclerView.NpaGridLayoutManager;
import com.oh.bro.db.domain_settings.SitePrefs;
import com.oh.bro.view.InlineAutocompleteEditText;
import com.oh.bro.view.MaxHeightRecyclerView;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.bro.view.SeeThroughFrameLayout;
import com.oh.bro.view.bottombar.PageToolPanel;
import com.oh.brop.R;
import com.jp.adblock.obfuscated.FileTextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Keeps nearly all of its screen state in public fields, so helper objects built with a reference
 * to this activity (tasks, listeners, controllers) can read and change that state directly. Most
 * fields are filled in onCreate, and the getters for the snack bar container, the suggestions and
 * the suggestion popup throw if they are read before then.
 */
public final class MainActivity extends MyActivityResult {
    /**
     * Last known vertical offset of the home app bar. syncAppBarOffset passes it through
     * clampAppBarOffset before handing it to the bar's behavior, so a stored value can't push the
     * bar outside the range the current content allows.
     */
    public static int appBarOffset;
    public static final MainActivityCompanion Companion = new MainActivityCompanion((byte) 0);
    // Layout listeners of the panels on screen: they add themselves when shown, and the toolbar
    // layout task runs them after laying out the bar.
    public static final MultiTypeHolder defaultSettings = new MultiTypeHolder(0, new CopyOnWriteArrayList());
    public boolean homeRefreshQueued;
    public long lastHomeRefresh;
    /**
     * True while the launch intent or a new intent carries data or a non-MAIN action. isIdleOnHome
     * reports not idle while it is set, and onStop clears it.
     */
    public boolean hasIntentUrl;
    /**
     * Checked by canShowHomeTip, which offers no tip while it is true.
     */
    public boolean isDragging;
    /**
     * Becomes true once the TabManager has its tabs. Until then handleIntent sends new tabs
     * through openTabWithPin instead of inserting them, handleShortcut defers its action, and
     * applyTheme skips re-theming dialogs. onStart sets it back to false when it clears the
     * private session in private-scroll mode.
     */
    public boolean isTabsReady;
    /**
     * Wall-clock time of the last onPause; onResume runs a RefreshTask when more than
     * resumeTimeoutMs have passed since then.
     */
    public long lastPauseTime;
    public int statusBarColor;
    public int navigationBarColor;
    /**
     * SystemClock.elapsedRealtime() at the last stop that wasn't a configuration change, so time
     * spent asleep counts too. Zero means no stop is pending, and onStart resets it to zero when
     * the private-session clear runs, so that clear runs once per stop.
     */
    public long lastStopTime;
    /**
     * Adapter that syncSections places right after the holder of the section with ordinal 0.
     */
    public PlaceholderAdapter homeHeaderAdapter;
    /**
     * Set when onStart clears the private session after the background timeout. While true,
     * isIdleOnHome reports not idle, handleShortcut defers its action, the auto-clear doesn't run
     * again, and regaining focus or entering picture-in-picture does not hide hideContentView.
     */
    public boolean isPrivateScrollCleared;
    /**
     * Inflated in onCreate from the themed context and not added to the layout here; HomeSheet
     * hosts it, and most home-page lookups call findViewById on it.
     */
    public ViewGroup homePageView;
    /**
     * Guards notifyContentReady so TabManager.onContentReady runs at most once per activity
     * instance.
     */
    public boolean contentReadyNotified;
    /**
     * Knows which tab the home page currently covers; isTabShownInHome and updateHomeVisibility
     * compare tabs with its covered tab.
     */
    public HomeSheet homeSheet;
    /**
     * Set as the adapter of bookmarkRecycler in onCreate, and watched by the same
     * HomeAdapterObserver as the bookmark and header adapters.
     */
    public SectionListAdapter frequentAdapter;
    /**
     * Vertical list inside the home page. onCreate takes its item animator away until the first
     * touch, and updateBookmarkMaxHeight may cap its height when it is a MaxHeightRecyclerView.
     */
    public RecyclerView bookmarkRecycler;
    /**
     * Grid that shows homeSectionsAdapter; its measured content height feeds clampAppBarOffset
     * through getSectionsContentHeight.
     */
    public RecyclerView sectionsRecycler;
    /**
     * When present, its headerAdapter is the first adapter syncSections puts in the section list.
     */
    public ViewController speedDialController;
    /**
     * Section order last read from settings by syncSections; refreshHomeSections walks the same
     * list.
     */
    public List homeSectionOrder;
    /**
     * Its height is the reference for updateBookmarkMaxHeight, clampAppBarOffset and
     * updateHomeCollapse; a height of zero means it hasn't been laid out yet and those methods
     * hold back or defer.
     */
    public CoordinatorLayout homeContainer;
    /**
     * Paints the home container background from the home backdrop; getDefaultStatusBarColor
     * samples the drawable it sets to color the status bar.
     */
    public HomeBackgroundApplier homeThemeApplier;
    /**
     * Holds the recycler and item-animator pairs taken off in onCreate; dispatchTouchEvent gives
     * them back on the first ACTION_DOWN and nulls the list, so the restore happens once.
     */
    public ItemAnimatorSnapshot itemAnimatorSnapshot;
    /**
     * Set by the first openTabWithPin call while tabs are not ready, so later calls don't start a
     * second load or restore; isIdleOnHome and handleShortcut also wait while it is set.
     */
    public boolean isOpeningTab;
    /**
     * Set when openTabWithPin finds a saved session in private-scroll mode and asks for the PIN,
     * biometrics or screen lock before restoring it.
     */
    public boolean isRestoringSession;
    /**
     * A tab from another app's intent that arrived while a session restore was pending; tabs not
     * created by a third-party intent are never stored here.
     */
    public TabState pendingRestoreTab;
    /**
     * Shortcut, downloads or site-notification action parked by parseShortcutIntent.
     * handleShortcut clears it only once tabs are ready and it actually runs the action; while it
     * is non-null isIdleOnHome reports not idle.
     */
    public String pendingShortcutAction;
    /**
     * Four strings copied from a site-notification intent: tab id, site, key and token, in that
     * order. handleShortcut reads them by index and then drops the list.
     */
    public List siteNotificationArgs;
    /**
     * Shared text that goes with pendingShortcutAction; only the SEND path of parseShortcutIntent
     * sets it non-null, and handleShortcut clears it together with the action.
     */
    public String pendingShortcutText;
    public boolean tabsRestored;
    /**
     * Set when handleIntent routes a URL into the on-the-fly controller instead of a tab.
     */
    public boolean openedOnTheFly;
    /**
     * When true and tabs are not ready, handleShortcut starts openTabWithPin(null) itself instead
     * of waiting.
     */
    public boolean isNewTabRequested;
    /**
     * Created in onCreate right after super.onCreate.
     */
    public ActivityInsetsHelper insetsHelper;
    /**
     * The outer frame of activity_main. Besides hosting overlays it is the view used to post UI
     * tasks such as dark-mode changes and home updates, so those calls need onCreate to have run.
     */
    public FrameLayout rootContainer;
    /**
     * Created in onCreate. Many methods call getClass() on it first, which throws
     * NullPointerException if it is still null; others test for null and quietly do nothing.
     */
    public TabManager tabManager;
    /**
     * True only for the duration of the handleIntent call inside handleNewIntent; while set,
     * handleIntent skips the see-through preview.
     */
    public boolean openInBackground;
    /**
     * Controller for URLs opened on the fly over the current tab. findHomeTab looks at the top of
     * its stack, handleShortcut closes it, and onDestroy unregisters its network callback.
     */
    public OnTheFlyController browserController;
    /**
     * Owns the toolbar layout state; onResume refreshes it and onDestroy removes its layout and
     * preference listeners and disposes the state.
     */
    public ToolbarController toolbarHelper;
    /**
     * Holds the last URL handleIntent accepted; together with lastIntentTime (wall-clock ms) it
     * drops a repeat of the same URL within one second.
     */
    public String lastIntentAction;
    /**
     * Bottom toolbar frame. It also hosts posted layout and screen-lock tasks, so
     * scheduleScreenLock and cancelScreenLock check it for null.
     */
    public FrameLayout bottomBar;
    public long lastIntentTime;
    /**
     * Hosts the find-on-page and text-zoom panels. Any child makes hasPageTools true, which hides
     * the toolbar buttons, fades the bottom bar and keeps isIdleOnHome false.
     */
    public PageToolPanel pageToolPanel;
    /**
     * Logo view of the home page; updateHomeBrand toggles it and its pro badge from preferences.
     */
    public View homeBrandView;
    /**
     * Only created when rootContainer exists; onDestroy releases it once and then drops the
     * reference.
     */
    public OverlayController overlayController;
    /**
     * App bar of the home page, looked up in onCreate; null when the home layout has none, in
     * which case the offset helpers do nothing.
     */
    public AppBarLayout homeAppBar;
    /**
     * Address editor. Its visibility is read by isIdleOnHome, updateToolbarVisibility and
     * handleIntent, and it is hidden by hideUrlEditor and submitUrlEditor.
     */
    public MyInlinerEditText urlEditor;
    /**
     * Dimming layer; updateDim shows it only in dark mode without full contrast.
     */
    public View dimView;
    /**
     * Cover over the content: shown when the window loses focus outside picture-in-picture and
     * after the private session is cleared, hidden again when focus returns.
     */
    public View hideContentView;
    /**
     * Snack bar host; canShowHomeTip offers no tip while it has any child.
     */
    public ViewGroup snackBarContainer;
    public boolean bottomBarMoved;
    /**
     * Dim layer behind the editor. Clicking it runs BackDimClick, and while it is visible
     * isIdleOnHome reports not idle unless an empty editor is allowed.
     */
    public View backDimView;
    /**
     * Reset to zero on every ACTION_DOWN in dispatchTouchEvent.
     */
    public long lastTouchTime;
    /**
     * Built in onCreate once the suggestion popup and editor exist; read through getSuggestions,
     * which throws before that.
     */
    public SuggestionsController suggestions;
    /** The chip-style suggestion list, while the address bar uses it (SearchBarToggle); else null. */
    public ChipGroupBinder suggestionsController;
    /**
     * The searchSuggestion view; read through getSuggestionsPopup, which throws before onCreate
     * sets it.
     */
    public ViewGroup suggestionsPopupView;
    /**
     * Cleared by showUnlockOptions as soon as it runs its one-time body.
     */
    public boolean isLoadingUnlockOptions;
    /**
     * Adapter that syncSections places right after the holder of the section with ordinal 1.
     */
    public SectionListAdapter bookmarkAdapter;
    /**
     * False on the first onResume, so ownership verification is skipped there and only later
     * resumes run it, and only when it is due.
     */
    public boolean hasResumedBefore;
    /**
     * Checked by canShowHomeTip, which offers no tip while it is true.
     */
    public boolean isMenuOpen;
    /**
     * Set by openSubscriptionManagement before leaving for the store; the next onResume clears it
     * and refreshes the subscription once.
     */
    public boolean pendingSubscriptionRefresh;
    public boolean toolbarHidden;
    /**
     * The action mode currently shown, so resetTabUi can finish it; onActionModeFinished clears it
     * only when the finishing mode is this same one.
     */
    public ActionMode actionMode;
    public Integer pendingOrientation;
    /**
     * True from scheduleScreenLock until cancelScreenLock; the cancel runs its cleanup only while
     * this is set.
     */
    public boolean isScreenLockTimerActive;
    // The system bar insets, recorded by the window insets listener on rootContainer; the toolbar
    // layout keeps the floating bar clear of the bottom one.
    public int topInset;
    public int bottomInset;
    // Whether the keyboard is up, from the same listener.
    public boolean imeVisible;
    // Set on the first visible page that finished loading, so reportFullyDrawn runs only once.
    public boolean fullyDrawnReported;
    // Set when closing a tab that another app opened leaves the browser: the exit is under way.
    public boolean isExiting;
    // True while a page shows a custom view (full-screen video) over the main screen.
    public boolean customViewShown;
    // Set when a dismissed popup tab that had focus gives the toolbar back.
    public boolean restoreToolbar;
    // Set when the notification shade was pulled down from a quick-look tab; the tab panel is
    // refreshed once the window has focus again.
    public boolean needsRefresh;
    /** Cleared when the home app bar can't be expanded after a resume (no app bar behavior). */
    public boolean resumeFlag;
    // The controller of menus, panels and overview tabs; built in onCreate after the tab manager.
    public BrowserMenuController urlLoader;
    // Adapter of the library panel's bookmark list.
    public final NoOpLinksAdapter recentAdapter = new NoOpLinksAdapter();
    /**
     * Registered in a field initializer, which runs during construction: registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher settingsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 3));
    /**
     * Same registration rule as settingsResultLauncher; only the handler variant differs.
     */
    public final ActivityResultLauncher pinResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 4));
    /**
     * Its popup tab, when one is showing, takes precedence over the focused tab in getActiveTab.
     */
    public final PopupTabHolder popupTabHolder = new PopupTabHolder(this);
    /**
     * Registered with the theme refresher in onCreate.
     */
    public final ThemeListener dragHandler = new ThemeListener(this, (byte) 1);
    public final ActivityTask deferredTask = new ActivityTask(this, (byte) 7);
    /**
     * Jobs submitted by openTabAsync; onDestroy cancels each one still listed.
     */
    public final ArrayList pendingResults = new ArrayList<>();
    /**
     * Concatenation of the home section adapters shown by sectionsRecycler; syncSections
     * rearranges its children in place instead of replacing it.
     */
    public final ConcatAdapter homeSectionsAdapter = new ConcatAdapter(ConcatAdapter.Config.DEFAULT, new RecyclerView.Adapter[0]);
    /**
     * Maps each HomeSection to its block view from the home layout; starts empty and is filled in
     * onCreate.
     */
    public Map sectionBlocks;
    /**
     * Both maps start as the shared empty map, so refreshHomeSections and syncSections iterate
     * nothing before onCreate. onCreate replaces this one with a LinkedHashMap of section to
     * SectionAdapter, one adapter per block view.
     */
    public Map sectionViewHolders = sectionBlocks = Collections.EMPTY_MAP;
    /**
     * Themed context built on first use; the home page is inflated from it, and its theme
     * refresher styles the home views separately from the window theme.
     */
    public final Lazy themedContextLazy;
    /**
     * Posted on rootContainer 60 seconds after focus is lost while private tabs exist, and removed
     * when focus comes back first.
     */
    public final DelayedActivityTask focusChangeRunnable;
    /**
     * SeeThroughController built on first use through getSeeThroughController.
     */
    public final Lazy seeThroughLazy;
    /**
     * App lock. It is checked in onCreate and onStart, can hold new intents until unlock, and
     * records whether an activity was launched for a result.
     */
    public final AppLock lockController;
    /**
     * True from construction and each onStop until the next onResume. onNewIntent passes its
     * negation as openInBackground, so an intent delivered to an activity that is still resumed
     * opens without the see-through preview, while one delivered on the way back from a stop may
     * use it.
     */
    public boolean isFirstStart;
    /**
     * Removes adapters from homeSectionsAdapter on behalf of syncSections.
     */
    public final AdapterSync homeSectionSync;
    /**
     * A single shared instance, so postRefreshHomeSections can remove a pending post before adding
     * one and leave at most one queued.
     */
    public final ActivityTask scrollPostRunnable;
    /**
     * Posted ten seconds after scheduleScreenLock; removed by both lock methods.
     */
    public final ActivityTask screenLockRunnable;
    /**
     * Added to the back dispatcher in onCreate; it starts disabled.
     */
    public final BackCallback backPressCallback;
    /**
     * 20 minutes (1,200,000 ms): onResume runs a refresh when the app was paused longer than this.
     */
    public final int resumeTimeoutMs;

    public MainActivity() {
        // Each helper below gets this activity and a byte code; several are kept in fields so the
        // same instance can be posted and later removed.
        ActivityAction themedContextInit = new ActivityAction(this, (byte) 2);
        LazyMode mode = LazyMode.NONE;
        themedContextLazy = Lazies.lazy(mode, themedContextInit);
        focusChangeRunnable = new DelayedActivityTask(this, (byte) 0);
        seeThroughLazy = Lazies.lazy(mode, new ActivityAction(this, (byte) 3));
        lockController = new AppLock(this, new ActivityAction(this, (byte) 4));
        isFirstStart = true;
        homeSectionSync = new AdapterSync(this, (byte) 1);
        scrollPostRunnable = new ActivityTask(this, (byte) 8);
        screenLockRunnable = new ActivityTask(this, (byte) 9);
        backPressCallback = new BackCallback(this, false, (byte) 1);
        resumeTimeoutMs = 1200000;
    }

    // Darkens a color step by step until it is dark enough for dark mode.
    public static final Integer adjustForDarkMode(Integer color) {
        // Null input gives null, which callers read as no color to use.
        if (color != null) {
            int value = color.intValue();
            // Outside dark mode the color comes back unchanged, alpha included.
            if (MyPrefMgr.isInDarkMode()) {
                // Alpha is forced to full so the luminance test and the result both describe an
                // opaque color.
                int opaque = value | 0xff000000;
                float low = 0.35F;
                // Cheap first try: if darkening by 0.35 already brings luminance to 0.02 or below,
                // that amount is used and the search is skipped.
                if (ContrastUtils.luminance(ColorUtils.darken(opaque, 0.35F)) <= 0.02) {
                    value = ColorUtils.darken(opaque, 0.35F);
                } else {
                    float high = 1.0F;
                    // Bisects the darkening amount between 0.35, known to be too light here, and
                    // 1.0 for twelve steps, leaving an interval of 0.65/4096, about 0.00016. high
                    // only moves to a middle that met the 0.02 target, so the result is the least
                    // tested amount that did, or 1.0 if none did. Example: if 0.6 is the smallest
                    // amount that works, the loop ends with high within 0.00016 above 0.6.
                    for (int step = 0; step < 12; step++) {
                        float middle = (low + high) / 2.0F;
                        if (ContrastUtils.luminance(ColorUtils.darken(opaque, middle)) <= 0.02) {
                            high = middle;
                        } else {
                            low = middle;
                        }
                    }
                    value = ColorUtils.darken(opaque, high);
                }
            }
            return value;
        }
        return null;
    }

    /**
     * Whether a section may appear at all, judged by its ordinal and preferences only: ordinal 0
     * never, ordinal 1 by the speed-dial setting, ordinal 2 always, ordinal 3 by the bookmarks
     * setting.
     */
    public static boolean isSectionVisible(HomeSection section) {
        int ordinal = section.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return MyPrefMgr.isShowBookmarksInHomePage();
                    }
                    // Any other ordinal goes to Exhaustive.noWhenBranchMatched; if that returns,
                    // the section counts as hidden.
                    Exhaustive.noWhenBranchMatched();
                    return false;
                }
                return true;
            }
            return MyPrefMgr.isShowSpeedDialInHomePage();
        }
        return false;
    }

    public static boolean dismissTextZoomPanel(BrowserTab fallbackTab, ViewGroup container) {
        // getClass() here is a null check: a null fallbackTab throws NullPointerException even
        // when no panel is open.
        fallbackTab.getClass();
        if (container != null) {
            View zoomView = container.findViewById(R.id.text_zoom_view);
            if (zoomView != null) {
                PageToolPanel toolPanel;
                if (container instanceof PageToolPanel) {
                    toolPanel = (PageToolPanel) container;
                } else {
                    toolPanel = null;
                }
                BrowserTab tab;
                // The panel's own tab wins over the fallback, since the panel may belong to a tab
                // that is no longer focused.
                if (toolPanel == null || (tab = toolPanel.getTab()) == null) {
                    tab = fallbackTab;
                }
                container.removeView(zoomView);
                // Reader mode keeps one text scale of its own for every page, stored as the reader
                // text scale.
                if (tab.inReaderMode) {
                    MyPrefMgr.INSTANCE.saveReaderTextScale(tab.getSettings().getTextZoom());
                } else {
                    String hostname = Hosts.host(tab.getUrl());
                    int textZoom = tab.getSettings().getTextZoom();
                    ConcurrentHashMap cache = SitePrefsStore.cache;
                    // A zoom equal to the global scale is stored as -1, so the site keeps
                    // following later global changes. Example: with a global scale of 100, a tab
                    // at 125 stores 125 and a tab at 100 stores -1.
                    int siteZoom = MyPrefMgr.getGlobalTextScale() == textZoom ? -1 : textZoom;
                    SitePrefs prefs = SitePrefsStore.get(hostname);
                    prefs.getClass();
                    // Writes back a copy of the host's site preferences carrying the new zoom.
                    SitePrefsStore.put(hostname, SitePrefs.copy(prefs, siteZoom, false, 0, false, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, null, null, 131070));
                }
                return true;
            }
        }
        return false;
    }

    public static final void showUnlockOptions(BooleanHolder shown, MainActivity activity, ObjectHolder loadJob,
            ObjectHolder offersHolder, ObjectHolder lifetimePriceHolder, AppDialog loadingDialog) {
        // The shared flag lets only the first of several calls with the same holder get past here;
        // later ones return at once.
        if (!shown.value) {
            shown.value = true;
            int index = 0;
            activity.isLoadingUnlockOptions = false;
            Job job = (Job) loadJob.value;
            if (job != null) {
                // Stops the loading job if it is still running.
                job.cancel(null);
            }
            try {
                // Errors from dismissing the loading dialog are ignored so the choice can still be
                // shown.
                loadingDialog.dismiss(false);
            } catch (Throwable e) {}
            // Nothing is shown on a finishing or destroyed activity.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                String controllerTag = OnTheFlyController.TAG;
                List offers = (List) offersHolder.value;
                String lifetimePrice = (String) lifetimePriceHolder.value;
                offers.getClass();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // No offers came back: an info dialog about the full version is shown instead
                    // of the plan list.
                    if (offers.isEmpty()) {
                        Dialogs.showInfo(activity, activity.getString(R.string.unlock_options_benefit),
                                R.drawable.ic_play_store,
                                activity.getString(R.string.getTheFullVersion),
                                new DialogAction(activity, activity)).show(false);
                    } else {
                        PeriodParser parser = BillingPeriods.PARSER;
                        // Offers are sorted by PlanComparator and radio ids follow this order
                        // starting at 1, so the lifetime option gets size + 1 and the positive
                        // button can map an id back to an offer.
                        List sortedOffers = Collections2.sortedWith(offers, new PlanComparator((byte) 19));
                        View dialogView = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_unlock_options, null);
                        RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.unlock_options_group);
                        for (Object item : sortedOffers) {
                            int optionId = index + 1;
                            // index only goes negative after int overflow; the check throws
                            // instead of giving an option a bad id.
                            if (index < 0) {
                                ArrayLists.throwIndexOverflow();
                                throw null;
                            }
                            SubscriptionOffer offer = (SubscriptionOffer) item;
                            String offerTag = OnTheFlyController.TAG;
                            group.getClass();
                            String trialPeriod = offer.trialPeriod;
                            int introCycles = offer.introCycles;
                            String introPeriod = offer.introPeriod;
                            String price = offer.price;
                            String billingPeriod = offer.billingPeriod;
                            String introPrice = offer.introPrice;
                            String label;
                            // Without a trial or intro price the label is just period and price.
                            if (trialPeriod == null && introPrice == null) {
                                // When the billing period parses, its unit ordinal picks the day,
                                // week, month or year strings: a count of 1 uses the singular word
                                // (for example monthly), other counts the plural form (for example
                                // every 3 months). If it doesn't parse, the raw period string goes
                                // into the label.
                                BillingPeriod period = BillingPeriods.parse(billingPeriod);
                                if (period != null) {
                                    int count = period.count;
                                    Resources resources = activity.getResources();
                                    int unit = period.unit.ordinal();
                                    if (unit != 0) {
                                        if (unit != 1) {
                                            if (unit != 2) {
                                                billingPeriod = count == 1
                                                        ? activity.getString(R.string.billing_period_yearly)
                                                        : resources.getQuantityString(R.plurals.billing_period_every_n_years,
                                                        count, Integer.valueOf(count));
                                                billingPeriod.getClass();
                                            } else {
                                                billingPeriod = count == 1
                                                        ? activity.getString(R.string.billing_period_monthly)
                                                        : resources.getQuantityString(R.plurals.billing_period_every_n_months,
                                                        count, Integer.valueOf(count));
                                                billingPeriod.getClass();
                                            }
                                        } else {
                                            billingPeriod = count == 1
                                                    ? activity.getString(R.string.billing_period_weekly)
                                                    : resources.getQuantityString(R.plurals.billing_period_every_n_weeks,
                                                    count, Integer.valueOf(count));
                                            billingPeriod.getClass();
                                        }
                                    } else {
                                        billingPeriod = count == 1 ? activity.getString(R.string.billing_period_daily)
                                                : resources.getQuantityString(R.plurals.billing_period_every_n_days,
                                                count, Integer.valueOf(count));
                                        billingPeriod.getClass();
                                    }
                                }
                                label = activity.getString(R.string.subscription_plan_plain, billingPeriod, price);
                                label.getClass();
                            } else {
                                // With a trial or intro price, the regular price is shown per
                                // period, and the trial and intro parts are formatted with their
                                // cycle counts.
                                String regularPrice = PlanFormatter.pricePerPeriod(activity, price, billingPeriod);
                                String trialText;
                                if (trialPeriod != null) {
                                    trialText = PlanFormatter.formatPeriod(offer.trialCycles, activity, trialPeriod);
                                } else {
                                    trialText = null;
                                }
                                String introDuration;
                                if (introPrice != null) {
                                    introDuration = PlanFormatter.formatPeriod(introCycles, activity, introPeriod);
                                } else {
                                    introDuration = null;
                                }
                                String introPriceText;
                                if (introPrice != null) {
                                    // An intro price that lasts more than one cycle is shown per
                                    // period; for a single cycle the bare price is used.
                                    if (introCycles > 1) {
                                        introPriceText = PlanFormatter.pricePerPeriod(activity, introPrice, introPeriod);
                                    } else {
                                        introPriceText = introPrice;
                                    }
                                } else {
                                    introPriceText = null;
                                }
                                // Three label shapes: trial then intro then regular price, trial
                                // then regular price, or intro then regular price.
                                if (trialPeriod != null) {
                                    if (introPrice != null) {
                                        label = activity.getString(R.string.subscription_plan_trial_then_intro,
                                                trialText, introPriceText, introDuration, regularPrice);
                                        label.getClass();
                                    } else {
                                        label = activity.getString(R.string.subscription_plan_trial, trialText,
                                                regularPrice);
                                        label.getClass();
                                    }
                                } else {
                                    label = activity.getString(R.string.subscription_plan_intro, introPriceText,
                                            introDuration, regularPrice);
                                    label.getClass();
                                }
                            }
                            // Adds a radio button with id optionId; index then advances to that
                            // id.
                            PlanFormatter.addOption(activity, group, optionId, label);
                            index = optionId;
                        }
                        int lifetimeId = sortedOffers.size() + 1;
                        group.getClass();
                        String lifetimeLabel;
                        // Without a known lifetime price the option uses a label with no price.
                        if (lifetimePrice != null) {
                            lifetimeLabel = activity.getString(R.string.unlock_option_lifetime, lifetimePrice);
                        } else {
                            lifetimeLabel = activity.getString(R.string.unlock_option_lifetime_no_price);
                        }
                        lifetimeLabel.getClass();
                        PlanFormatter.addOption(activity, group, lifetimeId, lifetimeLabel);
                        // Preselects id 1, the first offer after sorting.
                        group.check(1);
                        // Subscribers get the note about switching plans in front of the
                        // disclosure text.
                        if (MyPrefMgr.isSubscribed()) {
                            TextView disclosure = (TextView) dialogView.findViewById(R.id.unlock_options_disclosure);
                            disclosure.setText(activity.getString(R.string.unlock_options_switch_note) + "\n\n"
                                    + disclosure.getText());
                        }
                        AtomicInteger openDialogs = AppDialog.openCount;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        Context context = builder.getContext();
                        builder.setTitle(context.getText(R.string.getTheFullVersion));
                        builder.setView(dialogView);
                        // The listener gets the group, the lifetime id and the sorted offers, so
                        // it can tell the lifetime choice from an offer and look the offer up by
                        // id.
                        RadioChoiceListener onContinue = new RadioChoiceListener(group, lifetimeId, activity, sortedOffers);
                        builder.setPositiveButton(context.getText(R.string.unlock_continue), onContinue);
                        builder.setNegativeButton(context.getText(R.string.cancel), null);
                        Dialog dialog = builder.create();
                        dialog.show();
                        AppDialog.dialogs.add(dialog);
                    }
                }
            }
        }
    }

    // Switches dark mode on or off and re-themes the screen, the tabs and the overview tabs.
    public final void setDarkMode(boolean enabled) {
        // Posted on rootContainer, so it runs on the UI thread after the current message and needs
        // onCreate to have set rootContainer.
        rootContainer.post(new UiTask(this, enabled, 1));
    }

    // Height of the home page's top bar (its app bar), or null while there is none.
    public final Integer getTopBarHeight() {
        AppBarLayout appBar = this.homeAppBar;
        return appBar != null ? Integer.valueOf(appBar.getHeight()) : null;
    }

    /**
     * Posts a layout task on the bottom bar; bottomBar must already be set, since getClass() on it
     * throws otherwise.
     */
    public static void requestLayoutRefresh(MainActivity activity) {
        View bottomBarView = activity.bottomBar;
        bottomBarView.getClass();
        bottomBarView.post(new MainActivityLayoutTask(activity, null, 0));
    }

    public static void applyHomeTheme(ThemeManager refresher) {
        boolean inDarkMode = MyPrefMgr.isInDarkMode();
        int white = -1;
        Backdrop homeBackdrop;
        Backdrop adjustedBackdrop;
        // Home backdrops are only used in light mode, and here they are rebased onto white.
        if (!inDarkMode && (homeBackdrop = ThemePrefs.homeBackdrop()) != null) {
            adjustedBackdrop = homeBackdrop.withBase(MyPrefMgr.isInDarkMode() ? -16777216 : -1);
        } else {
            adjustedBackdrop = null;
        }
        if (adjustedBackdrop != null) {
            refresher.getClass();
            // The text color attribute is resolved twice, with true and with false, so the two
            // variants can be compared on this backdrop.
            int darkText = refresher.resolveColor(R.attr.myTextColor, true);
            int lightText = refresher.resolveColor(R.attr.myTextColor, false);
            int baseColor = adjustedBackdrop.baseColor();
            int topColor = ColorUtils.compositeOver(adjustedBackdrop.topColor(), 0);
            int opaqueDarkText = darkText | 0xff000000;
            // The worst contrast of each variant against the top and bottom backdrop colors
            // decides; the last apply argument is true when the true variant's worst case beats
            // the false variant's. Example: a true-variant worst of 4.5 against a false-variant
            // worst of 2.1 passes true.
            double darkTextContrast = Math.min(ContrastUtils.contrastRatio(opaqueDarkText, topColor),
                    ContrastUtils.contrastRatio(opaqueDarkText, ColorUtils.compositeOver(adjustedBackdrop.bottomColor(), 0)));
            int topColor2 = ColorUtils.compositeOver(adjustedBackdrop.topColor(), 0);
            int opaqueLightText = lightText | 0xff000000;
            refresher.apply(baseColor, null, false, darkTextContrast > Math.min(
                    ContrastUtils.contrastRatio(opaqueLightText, topColor2),
                    ContrastUtils.contrastRatio(opaqueLightText, ColorUtils.compositeOver(adjustedBackdrop.bottomColor(), 0))));
            return;
        }
        // No usable backdrop: black in dark mode, white otherwise, with null in place of the text
        // choice.
        int color = MyPrefMgr.isInDarkMode() ? -16777216 : white;
        SparseIntArray colorCache = ThemeManager.attrIndexMap;
        refresher.apply(color, null, false, null);
    }

    public final int getDefaultStatusBarColor() {
        TabManager manager = this.tabManager;
        Integer noColor = null;
        BrowserTab currentTab;
        if (manager != null) {
            currentTab = manager.webViewContainer.getCurrentFocusedTab();
        } else {
            currentTab = null;
        }
        // While the home page shows over the focused tab, its actual background decides, so the
        // bar matches what is on screen.
        if (currentTab != null && isTabShownInHome(currentTab)) {
            HomeBackgroundApplier applier = homeThemeApplier;
            if (applier != null) {
                Drawable background = applier.view.getBackground();
                ColorSample sample;
                // A backdrop drawable gives its color composited over its fallback and is marked
                // as backdrop-based; a plain color drawable gives its color made opaque; any other
                // drawable gives no sample and falls through to the preference below.
                if (background instanceof BackdropDrawable) {
                    BackdropDrawable backdropDrawable;
                    sample = new ColorSample(ColorUtils.compositeOver(
                            (backdropDrawable = (BackdropDrawable) background).backdrop.color(),
                            backdropDrawable.fallbackColor), true);
                } else if (background instanceof ColorDrawable) {
                    sample = new ColorSample(((ColorDrawable) background).getColor() | 0xff000000, false);
                } else {
                    sample = null;
                }
                if (sample != null) {
                    int color = sample.color;
                    // Only backdrop samples are darkened for dark mode; plain colors are used as
                    // they are.
                    if (sample.fromBackdrop) {
                        Integer adjusted = adjustForDarkMode(color);
                        if (adjusted != null) {
                            color = adjusted;
                        }
                    }
                    return color;
                }
            }
        }
        // Mode 1 follows the theme; mode 2 follows the page's theme color in light mode; any other
        // mode gives white in light mode and black in dark mode.
        int statusBarColorMode = MyPrefMgr.getStatusBarColorMode();
        if (statusBarColorMode != 1) {
            if (statusBarColorMode != 2) {
                if (!MyPrefMgr.isInDarkMode()) {
                    return -1;
                }
            } else {
                // Page theme colors are ignored in dark mode and when no tab is focused; then
                // white or black is used as in the default mode.
                if (!MyPrefMgr.isInDarkMode() && currentTab != null) {
                    noColor = currentTab.getThemeColor();
                }
                if (noColor != null) {
                    return noColor;
                }
                if (!MyPrefMgr.isInDarkMode()) {
                    return -1;
                }
            }
            return -16777216;
        }
        // Mode 1: the theme backdrop composited over the theme background and darkened for dark
        // mode. Without a backdrop adjustForDarkMode receives null, and computeThemeColor supplies
        // the color instead.
        ThemeState state = getThemeRefresher().state();
        Backdrop backdrop = state.backdrop;
        Integer adjusted = adjustForDarkMode(
                backdrop != null ? Integer.valueOf(ColorUtils.compositeOver(backdrop.color(), state.backgroundColor))
                        : noColor);
        if (adjusted != null) {
            return adjusted;
        }
        return computeThemeColor();
    }

    public final int getThemeAccentColor() {
        return getThemeRefresher().state().accentColor;
    }

    public final boolean handleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null
                && !StringOps.same(intent.getAction(), "android.intent.action.MAIN")
                && !StringOps.same(intent.getAction(), "oh.intent.action.launch_from_widget")
                && !StringOps.same(intent.getAction(), "oh.intent.action.launch_from_widget_voice_search")) {
            // IntentUrls.extractUrl decides where the URL comes from; an empty result means there
            // is nothing to open and the intent is not consumed.
            String url = IntentUrls.extractUrl(intent);
            if (!TextUtils.isEmpty(url)) {
                long now = System.currentTimeMillis();
                boolean sameAsLast = Checks.areEqual(url, lastIntentAction);
                BrowserTab matchingTab = null;
                // The same URL delivered twice within a second is ignored.
                if (sameAsLast && now - lastIntentTime < 1000L) {
                    setIntent(null);
                    return true;
                }
                // Remembered with a wall-clock time for the duplicate check just above.
                lastIntentAction = url;
                lastIntentTime = now;
                // Feed items opened from the widget are marked read before the page itself is
                // opened.
                if (Checks.areEqual(intent.getAction(), "oh.intent.action.open_url_from_widget")) {
                    Object isFeedItem;
                    // getBooleanExtra runs inside try, so any failure reading the extras counts as
                    // false instead of ending intent handling.
                    try {
                        isFeedItem = intent.getBooleanExtra("oh.extra.feed_item", false);
                    } catch (Throwable e) {
                        isFeedItem = new Failure(e);
                    }
                    Boolean fallback = Boolean.FALSE;
                    if ((Boolean) (isFeedItem instanceof Failure ? fallback : isFeedItem)) {
                        FeedReadState readState = FeedReadState.INSTANCE;
                        // Double-checked load of the read-state file under the FeedReadState lock,
                        // so only the first caller reads the file.
                        if (FeedReadState.file == null) {
                            synchronized (readState) {
                                if (FeedReadState.file == null) {
                                    File file = new File(getApplicationContext().getNoBackupFilesDir(),
                                            "feed_read_state.json");
                                    try {
                                        // When the file exists, its entries replace the in-memory
                                        // ones and are saved back.
                                        if (file.exists()) {
                                            ReadStateStore store = FeedReadState.store;
                                            Map loaded = FeedReadState.parse(FileTextUtils.readText(file));
                                            store.getClass();
                                            HashMap entries = store.entries;
                                            entries.clear();
                                            entries.putAll(loaded);
                                            store.save();
                                        }
                                    } catch (Exception e) {
                                        // A file that can't be read or parsed leaves the store
                                        // empty instead of half loaded.
                                        HashMap entries = FeedReadState.store.entries;
                                        if (!entries.isEmpty()) {
                                            entries.clear();
                                        }
                                    }
                                    // Set even after a failure, so the load is not retried on
                                    // later intents.
                                    FeedReadState.file = file;
                                }
                            }
                        }
                        url.getClass();
                        // The ids to mark come from the URL string itself.
                        Collection ids = MathUtils.splitIds(url);
                        if (FeedReadState.file != null) {
                            int changed;
                            synchronized (readState) {
                                ReadStateStore store = FeedReadState.store;
                                long readAt = System.currentTimeMillis();
                                HashMap entries = store.entries;
                                changed = 0;
                                for (String id : (Collection<String>) ids) {
                                    // Empty ids are skipped, and an id already stamped with this
                                    // exact millisecond is left alone; every other id gets readAt,
                                    // and the store is saved once afterwards if anything changed.
                                    if (id.length() != 0) {
                                        ReadEntry entry = (ReadEntry) entries.get(id);
                                        if (entry != null && entry.readAt == readAt) {
                                            continue;
                                        }
                                        entries.put(id, new ReadEntry(readAt, readAt));
                                        changed = 1;
                                    }
                                }
                                if (changed != 0) {
                                    store.save();
                                }
                            }
                            if (changed != 0) {
                                // Collectors of the version flow see the change; the compareAndSet
                                // loop retries whenever another writer changed the value between
                                // the read and the write.
                                MutableStateFlow version = FeedReadState.version;
                                Object current;
                                // Increments the read-state version.
                                while (!version.compareAndSet(current = version.getValue(), ((Number) current).intValue() + 1)) {}
                                GlobalScope scope = GlobalScope.INSTANCE;
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                // A feed refresh is launched on the IO dispatcher in GlobalScope,
                                // so it is not tied to this activity's lifecycle.
                                Coroutines.launch(scope, Dispatchers.getIO(), new FeedRefreshTask(2, null, (byte) 0), 2);
                            }
                        }
                    }
                }
                // Clears the activity's intent so this URL is not handled a second time, for
                // instance when openTabWithPin checks getIntent() again.
                setIntent(null);
                View editor = this.urlEditor;
                // An open address editor is closed first, since a page is about to load.
                if (editor != null && editor.getVisibility() == 0) {
                    ColorUtils.hideKeyboard(this);
                    hideEditorOverlays();
                }
                int originTabHash;
                if (intent.getExtras() != null) {
                    BaseBundle extras = intent.getExtras();
                    extras.getClass();
                    // URL_INTENT_ORIGIN holds the hashCode of the tab that sent the intent; zero
                    // means there is none.
                    originTabHash = extras.getInt("URL_INTENT_ORIGIN", 0);
                } else {
                    originTabHash = 0;
                }
                if (originTabHash != 0) {
                    TabManager manager = this.tabManager;
                    manager.getClass();
                    // Normal, private and pending tabs are all searched for a web view with that
                    // hash.
                    ArrayList allTabs = new ArrayList<>();
                    allTabs.addAll(manager.normalTabs);
                    allTabs.addAll(manager.privateTabs);
                    manager.addPendingTabs(allTabs);
                    Iterator iterator = allTabs.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        next.getClass();
                        BrowserTab webView = ((TabState) next).webView;
                        if (webView != null && webView.hashCode() == originTabHash) {
                            matchingTab = webView;
                            break;
                        }
                    }
                    // When no tab matches, the URL is dropped but the intent still counts as
                    // handled.
                    if (matchingTab != null) {
                        url.getClass();
                        matchingTab.loadUrl(UrlUtils.normalize(url, true, matchingTab.isIncognito));
                    }
                    return true;
                }
                onTheFly: {
                    // Intents other than widget URLs go to the on-the-fly controller when that
                    // mode is on or an overlay dialog is showing; otherwise they fall through to a
                    // normal tab below.
                    if (!Checks.areEqual(intent.getAction(), "oh.intent.action.open_url_from_widget")) {
                        if (!MyPrefMgr.isEnabledOnTheFlyMode()) {
                            AtomicInteger openDialogs = AppDialog.openCount;
                            if (!Dialogs.isOverlayShown(this)) {
                                break onTheFly;
                            }
                        }
                        openedOnTheFly = true;
                        // The see-through preview is skipped for intents opened in the background.
                        if (!openInBackground && MyPrefMgr.isSeeThroughPreview()) {
                            SeeThroughController seeThrough = getSeeThroughController();
                            MainActivity owner = seeThrough.activity;
                            if (!seeThrough.active) {
                                FrameLayout outerFrame = owner.rootContainer;
                                SeeThroughFrameLayout layout;
                                if (outerFrame instanceof SeeThroughFrameLayout) {
                                    layout = (SeeThroughFrameLayout) outerFrame;
                                } else {
                                    layout = null;
                                }
                                // The preview needs a SeeThroughFrameLayout root and API level 30
                                // or higher; setTranslucent may throw or refuse, which leaves the
                                // window as it was.
                                if (layout != null && Build.VERSION.SDK_INT >= 30) {
                                    boolean translucent;
                                    try {
                                        translucent = owner.setTranslucent(true);
                                    } catch (RuntimeException e) {
                                        Log.w("SeeThroughWindow", "Couldn't make the window translucent", e);
                                        translucent = false;
                                    }
                                    if (translucent) {
                                        seeThrough.active = true;
                                        Window window = owner.getWindow();
                                        // The window background and pixel format are saved before
                                        // being made transparent; -3 is PixelFormat.TRANSLUCENT.
                                        seeThrough.savedBackground = window.getDecorView().getBackground();
                                        seeThrough.savedFormat = window.getAttributes().format;
                                        window.setFormat(-3);
                                        window.setBackgroundDrawable(seeThrough.transparentBackground = new ColorDrawable(0));
                                        View snackBar = owner.findViewById(R.id.snack_bar_container);
                                        layout.hideChildrenWhere(new ViewAction(snackBar, (byte) 21));
                                        // The visibility of the tab flow, the suggestion popup and
                                        // the editor is saved as view and visibility pairs, so the
                                        // controller can put each back later.
                                        List hiddenViews = ArrayConversions.asList(new View[]{owner.findViewById(R.id.tab_flow),
                                                owner.findViewById(R.id.searchSuggestion), owner.urlEditor});
                                        ArrayList visibilities = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(hiddenViews, 10));
                                        ArrayList viewList = (ArrayList) hiddenViews;
                                        int size = viewList.size();
                                        int position = 0;
                                        while (position < size) {
                                            Object next = viewList.get(position);
                                            position++;
                                            View view = (View) next;
                                            Integer visibility = view.getVisibility();
                                            visibilities.add(new Pair(view, visibility));
                                        }
                                        seeThrough.savedVisibilities = visibilities;
                                        // The controller's pre-draw listener is added last, once
                                        // its saved state is complete.
                                        layout.getViewTreeObserver().addOnPreDrawListener(seeThrough.preDrawListener);
                                    }
                                }
                            }
                        }
                        OnTheFlyController controller = this.browserController;
                        controller.getClass();
                        url.getClass();
                        // Opens the URL on top of the current tab and re-applies the theme.
                        controller.open(null, url, true);
                        applyTheme();
                        return true;
                    }
                }
                url.getClass();
                // Normal tabs get the URL normalized as a non-private URL.
                String normalizedUrl = UrlUtils.normalize(url, true, false);
                TabState newTab = new TabState(this, normalizedUrl, false);
                boolean fromWidget = Checks.areEqual(intent.getAction(), "oh.intent.action.open_url_from_widget");
                // createdByIntent is true for every intent except the widget's own open action,
                // and the same value is set on the web view if one exists yet.
                boolean fromThirdParty = newTab.createdByIntent = !fromWidget;
                BrowserTab webView = newTab.webView;
                if (webView != null) {
                    webView.setCreatedByThirdPartyIntent(fromThirdParty);
                }
                if (isTabsReady) {
                    TabManager manager = this.tabManager;
                    manager.getClass();
                    // An existing normal tab for the same normalized URL is reused: its web view
                    // is created if needed, the tab panel is hidden and the tab is selected; the
                    // fresh TabState is not used then.
                    TabState existing = manager.findNormalTabByKey(normalizedUrl);
                    if (existing != null) {
                        existing.getOrCreateWebView();
                        if (!fromWidget) {
                            BrowserTab existingWebView = existing.webView;
                            existingWebView.getClass();
                            existingWebView.setCreatedByThirdPartyIntent(true);
                        }
                        TabManager switcherManager = this.tabManager;
                        switcherManager.getClass();
                        switcherManager.hideTabPanel();
                        TabManager selectManager = this.tabManager;
                        selectManager.getClass();
                        selectManager.selectTab(existing, false);
                    } else {
                        TabManager addManager = this.tabManager;
                        addManager.getClass();
                        // Otherwise the new tab is inserted, with -1 as the position argument.
                        addManager.insertTab(newTab, true, -1, true, null);
                    }
                } else {
                    // Before tabs are ready the tab goes through openTabWithPin, which may hold it
                    // back while a saved session is restored.
                    openTabWithPin(newTab);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the editor's dim layer, the suggestion popup and the editor itself; backDimView and
     * urlEditor must be set, or getClass() throws.
     */
    public final void hideEditorOverlays() {
        View backDim = this.backDimView;
        backDim.getClass();
        backDim.setVisibility(8);
        getSuggestionsPopup().setVisibility(8);
        MyInlinerEditText editor = this.urlEditor;
        editor.getClass();
        editor.setVisibility(8);
    }

    public final void updateBookmarksSection(BrowserTab tab) {
        if (tab != null && isTabShownInHome(tab)) {
            SectionAdapter bookmarks = (SectionAdapter) sectionViewHolders.get(HomeSection.BOOKMARKS);
        }
    }

    /**
     * Finds the tab the home page should cover, or null. Only the built-in home page is covered;
     * in order it prefers the top on-the-fly tab showing a home URL, then the current tab when
     * currentIsHome, then the secondary tab when it differs from the current one and shows a home
     * URL.
     */
    public final BrowserTab findHomeTab(boolean currentIsHome, BrowserTab currentTab) {
        if (!MyPrefMgr.isCustomHomePage()) {
            OnTheFlyController controller = this.browserController;
            if (controller != null) {
                TabState lastItem = (TabState) Collections2.lastOrNull(controller.stack);
                BrowserTab webView;
                if (lastItem != null) {
                    webView = lastItem.webView;
                } else {
                    webView = null;
                }
                if (webView != null) {
                    if (!UrlUtils.isHomeUrl(webView.getUrl())) {
                        webView = null;
                    }
                    if (webView != null) {
                        return webView;
                    }
                }
            }
            BrowserTab candidate;
            // currentIsHome comes from the caller, so the current tab's URL is not checked again
            // here.
            if (currentTab != null && currentIsHome) {
                candidate = currentTab;
            } else {
                candidate = null;
            }
            if (candidate != null) {
                return candidate;
            }
            TabManager manager = this.tabManager;
            if (manager != null) {
                SecondaryTabHost secondaryHost = manager.secondaryHost;
                if (secondaryHost != null) {
                    BrowserTab secondaryTab = secondaryHost.getSecondaryTab();
                    if (secondaryTab != null && currentTab != null && secondaryTab != currentTab
                            && UrlUtils.isHomeUrl(secondaryTab.getUrl())) {
                        return secondaryTab;
                    }
                }
            }
        }
        return null;
    }

    public final Integer getSectionsContentHeight() {
        RecyclerView recycler = sectionsRecycler;
        if (recycler != null) {
            // With no adapter the item count is treated as zero.
            RecyclerView.Adapter adapter = recycler.getAdapter();
            int zero = 0;
            int itemCount;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            } else {
                itemCount = 0;
            }
            if (itemCount == 0) {
                return 0;
            }
            // Measuring needs laid-out children and a layout manager; without them the result is
            // null.
            if (recycler.getChildCount() != 0 && recycler.getLayoutManager() != null) {
                int childCount = recycler.getChildCount();
                int firstPosition = Integer.MAX_VALUE;
                int lastPosition = -1;
                int maxBottom = Integer.MIN_VALUE;
                int minTop = Integer.MAX_VALUE;
                for (int index = 0; index < childCount; index++) {
                    View child = recycler.getChildAt(index);
                    int adapterPosition = recycler.getChildAdapterPosition(child);
                    // A child without an adapter position is being added or removed, so the height
                    // is unknown for now.
                    if (adapterPosition == -1) {
                        return null;
                    }
                    firstPosition = Math.min(firstPosition, adapterPosition);
                    lastPosition = Math.max(lastPosition, adapterPosition);
                    minTop = Math.min(minTop, recycler.getLayoutManager().getDecoratedTop(child));
                    maxBottom = Math.max(maxBottom, recycler.getLayoutManager().getDecoratedBottom(child));
                }
                // Only known when every item is laid out.
                if (firstPosition == 0 && lastPosition == --itemCount) {
                    // Decorated bounds include item decorations. Example: five items at positions
                    // 0 to 4 whose tops start at 0 and bottoms reach 600 give 600; a negative span
                    // is reported as 0.
                    int height = maxBottom - minTop;
                    return height >= 0 ? height : zero;
                }
            }
        }
        return null;
    }

    /**
     * Loads or restores tabs off the main thread: the FileActionConsumer work runs on the IO
     * executor, and its result or error handler runs on the main executor.
     */
    public final void openTabAsync(TabState pendingTab) {
        ArrayList results = this.pendingResults;
        TabManager manager = this.tabManager;
        manager.getClass();
        ActivityTask resultHandler = new ActivityTask(this, (byte) 16);
        TabReadyHandler errorHandler = new TabReadyHandler(this, (byte) 1);
        Job task;
        // Submitted while holding the manager's own lock, the same object other tab code
        // synchronizes on.
        synchronized (manager) {
            FileActionConsumer restoreTask = new FileActionConsumer(manager, this, pendingTab, 2);
            task = Tasks.submit(Tasks.IO_EXECUTOR, Tasks.MAIN_EXECUTOR, restoreTask, resultHandler, errorHandler);
        }
        // The job is kept so onDestroy can cancel it.
        results.add(task);
    }

    /**
     * True when a home tip may appear: idle on home with window focus, no drag, menu, quick guide,
     * dialog or snack bar, and the home tab really visible.
     */
    public final boolean canShowHomeTip() {
        if (isIdleOnHome(false) && hasWindowFocus() && !isDragging && !isMenuOpen && DimensUtils.activeQuickGuide == null) {
            if (DimensUtils.activeQuickGuide != null) {
                return false;
            }
            AtomicInteger openDialogs = AppDialog.openCount;
            if (!Dialogs.hasOpenDialog() && getSnackBarContainer().getChildCount() <= 0) {
                return isHomeTabVisible();
            }
        }
        return false;
    }

    /**
     * Whether the user is on the main screen with nothing in progress: activity alive, unlocked,
     * resumed, not in picture-in-picture, tabs loaded and no restore, clear or shortcut pending;
     * then no editor, dialog, overlay, tab flow, back dim or page tool in the way, and no URL
     * intent being handled.
     */
    public final boolean isIdleOnHome(boolean allowEmptyEditor) {
        if (!isFinishing() && !isDestroyed() && !lockController.isLocked()
                && getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0
                && !isInPictureInPictureMode() && isTabsReady && !isOpeningTab && !isRestoringSession
                && !isPrivateScrollCleared) {
            int editorEmpty;
            // With allowEmptyEditor, a visible editor holding no text doesn't count as being in
            // the way, and neither does the back dim shown with it.
            if (allowEmptyEditor) {
                MyInlinerEditText editor = this.urlEditor;
                if (editor != null && editor.getVisibility() == 0) {
                    CharSequence text = editor.getText();
                    if (text == null || text.length() == 0) {
                        editorEmpty = 1;
                    } else {
                        editorEmpty = 0;
                    }
                } else {
                    editorEmpty = 0;
                }
            } else {
                editorEmpty = 0;
            }
            if (pendingShortcutAction == null) {
                View editor = this.urlEditor;
                // A visible editor blocks unless it is empty and allowed; any open counted dialog
                // or overlay blocks too.
                if ((editor == null || editor.getVisibility() != 0 || editorEmpty != 0)
                        && AppDialog.openCount.get() <= 0 && !Dialogs.isOverlayShown(this)) {
                    View tabFlow = findViewById(R.id.tab_flow);
                    if (tabFlow == null || tabFlow.getVisibility() != 0) {
                        View backDim = this.backDimView;
                        if ((backDim == null || backDim.getVisibility() != 0 || editorEmpty != 0) && bottomBar != null
                                && !hasPageTools()) {
                            return !hasIntentUrl;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final boolean hasSectionContent(HomeSection section) {
        if (isSectionVisible(section)) {
            int ordinal = section.ordinal();
            if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                Exhaustive.noWhenBranchMatched();
            }
        }
        return false;
    }

    /**
     * True only when the home sheet covers this tab and the tab is attached to a window;
     * getClass() makes a null tab throw.
     */
    public final boolean isTabShownInHome(BrowserTab tab) {
        tab.getClass();
        HomeSheet sheet = homeSheet;
        if (sheet != null) {
            sheet.getClass();
            if (sheet.getCovered() == tab && tab.isAttachedToWindow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the focused tab is a normal, non-reader tab on a home URL under the home sheet,
     * and is really on screen.
     */
    public final boolean isHomeTabVisible() {
        TabManager manager = this.tabManager;
        if (manager != null) {
            BrowserTab currentTab = manager.webViewContainer.getCurrentFocusedTab();
            if (currentTab != null && !currentTab.isIncognito && !currentTab.inReaderMode
                    && UrlUtils.isHomeUrl(currentTab.getUrl()) && isTabShownInHome(currentTab)) {
                boolean visible;
                // In overview mode being attached is enough; otherwise the tab must still be the
                // focused one and the pull-to-refresh layout must not be visible.
                if (currentTab.inOverViewMode) {
                    visible = currentTab.isAttachedToWindow();
                } else {
                    TabManager focusManager = this.tabManager;
                    visible = focusManager != null && focusManager.webViewContainer.getCurrentFocusedTab() == currentTab
                            && focusManager.pullRefreshLayout.getVisibility() != 0;
                }
                if (visible) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasPageTools() {
        ViewGroup panel = this.pageToolPanel;
        return panel != null && panel.getChildCount() > 0;
    }

    // Gravity of the tab strip: LEFT, RIGHT or CENTER by where its anchor sits.
    public final Integer getTabStripGravity() {
        // Only large screens that aren't compact width get a gravity; null means no preference.
        if (DeviceInfo.isLargeScreen() && !MyScreen.isCompactWidth(this)) {
            ToolbarController toolbar = this.toolbarHelper;
            if (toolbar != null) {
                ToolbarLayoutState layoutState = toolbar.layoutState;
                if (layoutState != null) {
                    Number anchor = layoutState.getAnchorX();
                    if (anchor != null) {
                        int anchorX = anchor.intValue();
                        int width = layoutState.getWidth();
                        if (width > 0) {
                            // Compares the anchor with thirds of the width using anchorX * 3,
                            // which avoids division. Example with width 900: anchor 200 gives 600
                            // < 900, so 3 (LEFT); anchor 700 gives 2100 > 1800, so 5 (RIGHT);
                            // anchor 450 gives 1350, so 1 (center).
                            int tripled = anchorX * 3;
                            if (tripled < width) {
                                return 3;
                            }
                            if (tripled > width << 1) {
                                return 5;
                            }
                            return 1;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens the store's subscription page for this app's subscription; pendingSubscriptionRefresh
     * is set before leaving so onResume refreshes the status on return.
     */
    public final void openSubscriptionManagement() {
        String packageName = getPackageName();
        packageName.getClass();
        String sku = BillingIds.SUBSCRIPTION_SKU;
        MethodReference statusSink = Subscriptions.statusSink;
        sku.getClass();
        String url = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName;
        // The intent is first tied to the store app's package; if it can't be started, any app
        // that handles the link is tried, and only when that fails too a toast asks to try later.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url)).setPackage("com.android.vending");
        intent.getClass();
        pendingSubscriptionRefresh = true;
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e1) {
                String message = getString(R.string.try_after_some_time);
                message.getClass();
                Checks.toast(1, this, message);
            }
            return;
        }
    }

    public final void openHomeOrUrl(String url) {
        TabManager manager = this.tabManager;
        if (manager == null) {
            return;
        }
        String targetUrl = url != null && url.length() != 0 ? UrlUtils.normalize(url, true, false)
                : MyPrefMgr.isCustomHomePage() ? UrlUtils.normalize(MyPrefMgr.getCustomHomePageUrl(), true, false)
                : Paths.join("file://", MyPrefMgr.getHomeHtmlPath());
        TabState homeTab = new TabState(this, targetUrl, false);
        // The web view is created before insertion; the callback also gets the original url, which
        // may be null.
        homeTab.getOrCreateWebView();
        manager.insertTab(homeTab, true, -1, true, new NewTabCallback(url, manager, (byte) 1));
    }

    /**
     * Sends the tab's page to the system print service; any failure shows an error toast and still
     * runs onFinished, so a caller waiting on it is not left hanging.
     */
    public final void print(BrowserTab tab, PrintCallback onFinished) {
        try {
            Context primaryBaseActivity = getPrimaryBaseActivity();
            Object systemService;
            if (primaryBaseActivity != null) {
                systemService = primaryBaseActivity.getSystemService("print");
            } else {
                systemService = null;
            }
            // A missing print service makes getClass() throw, which the catch below turns into the
            // toast.
            systemService.getClass();
            PrintManager printManager = (PrintManager) systemService;
            PrintDocumentAdapter adapter = tab.createPrintDocumentAdapter(PrintNames.jobName(tab.getTitle(), tab.getUrl(), ""));
            adapter.getClass();
            // With a callback the adapter is wrapped so the callback runs when printing ends; the
            // job name is fixed, while the document name comes from the page title and URL.
            printManager.print("OH_Print_Job", onFinished != null ? new FinishingPrintAdapter(adapter, onFinished) : adapter,
                    new PrintAttributes.Builder().build());
            return;
        } catch (Exception e) {
            ToastUtils.makeErrorToastSeq(this, e.toString(), 0, 12).show();
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
    }

    /**
     * Schedules a home page update only when the tab the sheet covers differs from the one
     * findHomeTab picks, so repeated calls with no change post nothing.
     */
    public final void updateHomeVisibility() {
        TabManager manager = this.tabManager;
        BrowserTab noTab = null;
        BrowserTab currentTab;
        if (manager != null) {
            currentTab = manager.webViewContainer.getCurrentFocusedTab();
        } else {
            currentTab = null;
        }
        boolean homeMode;
        if (currentTab != null && UrlUtils.isHomeUrl(currentTab.getUrl())) {
            homeMode = true;
        } else {
            homeMode = false;
        }
        HomeSheet sheet = homeSheet;
        if ((sheet != null ? sheet.getCovered() : noTab) != findHomeTab(homeMode, currentTab)) {
            scheduleHomeUpdate(homeMode, currentTab);
        }
    }

    /**
     * Shows or hides each section holder's single item to match the preferences, then recomputes
     * the collapsing header.
     */
    public final void refreshHomeSections() {
        RecyclerView recycler = sectionsRecycler;
        // RecyclerView rejects adapter change notifications while it computes a layout, so the
        // refresh is posted to run afterwards.
        if (recycler != null && recycler.isComputingLayout()) {
            postRefreshHomeSections();
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) sectionViewHolders.entrySet()) {
            HomeSection section = (HomeSection) entry.getKey();
            SectionAdapter holder = (SectionAdapter) entry.getValue();
            boolean visible;
            if (isSectionVisible(section)) {
                // Feeds stay visible whenever the section is allowed; other sections also need
                // hasSectionContent.
                if (section == HomeSection.FEEDS) {
                    visible = true;
                } else {
                    visible = hasSectionContent(section);
                }
            } else {
                visible = false;
            }
            // Each holder has one item at position 0, so inserting or removing that item is how
            // the section appears or disappears; nothing is notified when the state is unchanged.
            if (holder.visible != visible) {
                holder.visible = visible;
                if (visible) {
                    holder.notifyItemInserted(0);
                    continue;
                }
                holder.notifyItemRemoved(0);
            }
        }
        float density = getResources().getDisplayMetrics().density;
        List order = homeSectionOrder;
        if (order != null) {
            for (HomeSection section : (List<HomeSection>) order) {
                if ((View) sectionBlocks.get(section) != null) {
                    hasSectionContent(section);
                }
            }
        }
        updateHomeCollapse();
    }

    /**
     * Removing before posting keeps at most one refresh queued on the grid.
     */
    public final void postRefreshHomeSections() {
        View recycler = sectionsRecycler;
        if (recycler == null) {
            return;
        }
        ActivityTask refreshTask = this.scrollPostRunnable;
        recycler.removeCallbacks(refreshTask);
        recycler.post(refreshTask);
    }

    /**
     * Re-themes the whole screen from current preferences: window theme, home page and its
     * background, dialogs once tabs are ready, bottom bar and popup borders, and the tab manager's
     * views.
     */
    public final void applyTheme() {
        int themeColor = computeThemeColor();
        getThemeRefresher().apply(themeColor, ThemePrefs.themeBackdrop(), MyPrefMgr.isInDarkMode(), null);
        if (homePageView != null) {
            // The home page has its own themed context, so it is refreshed through that context's
            // refresher.
            applyHomeTheme(((ThemedContext) themedContextLazy.getValue()).themeRefresher);
        }
        HomeBackgroundApplier applier = homeThemeApplier;
        if (applier != null) {
            Backdrop homeBackdrop = ThemePrefs.homeBackdrop();
            boolean inDarkMode = MyPrefMgr.isInDarkMode();
            applier.backdrop = homeBackdrop;
            applier.darkMode = inDarkMode;
            applier.apply(applier.themeRefresher.state());
        }
        if (isTabsReady) {
            AtomicInteger openDialogs = AppDialog.openCount;
            Dialogs.refreshTheme(this);
        }
        FrameLayout bottomBarView = this.bottomBar;
        bottomBarView.getClass();
        // A full-width toolbar gets the fixed bottom bar border; otherwise it shares the overflow
        // menu border with the suggestion popup.
        Backgrounds.setBorder(bottomBarView, MyPrefMgr.isFullWidthToolbar() ? R.drawable.border_fixed_bottom_bar
                : R.drawable.border_overflow_menu);
        Backgrounds.setBorder(getSuggestionsPopup(), R.drawable.border_overflow_menu);
        ThemeManager themeRefresher = getThemeRefresher();
        FrameLayout bottomBarView2 = this.bottomBar;
        bottomBarView2.getClass();
        themeRefresher.getClass();
        themeRefresher.refresh(bottomBarView2, false);
        ThemeManager popupRefresher = getThemeRefresher();
        ViewGroup popup = getSuggestionsPopup();
        popupRefresher.getClass();
        popupRefresher.refresh(popup, false);
        TabManager manager = this.tabManager;
        manager.getClass();
        manager.applyTheme();
        TabManager contentManager = this.tabManager;
        contentManager.getClass();
        View content = contentManager.pullRefreshLayout;
        // Content with bottom padding is invalidated so it redraws with the new colors.
        if (content.getPaddingBottom() > 0) {
            content.invalidate();
        }
    }

    /** Shows the main menu (BrowserMenuController.MAIN_MENU_LABELS and their actions). */
    public final void openMenuScreen() {
        urlLoader.showMainMenu();
    }

    /**
     * Closes find-on-page in container if it is open, clears the highlighted matches and removes
     * the find listener; returns true when something was closed.
     */
    public final boolean dismissFindOnPage(WebView webView, ViewGroup container) {
        webView.getClass();
        if (container != null) {
            View findOnPageView = container.findViewById(R.id.find_on_page_layout);
            if (findOnPageView != null) {
                PageToolPanel toolPanel;
                if (container instanceof PageToolPanel) {
                    toolPanel = (PageToolPanel) container;
                } else {
                    toolPanel = null;
                }
                // The panel's own tab is cleared in place of the given one, since the panel may
                // belong to another tab.
                if (toolPanel != null) {
                    WebView panelTab = toolPanel.getTab();
                    if (panelTab != null) {
                        webView = panelTab;
                    }
                }
                // The keyboard is hidden only if the find field had focus.
                if (findOnPageView.hasFocus()) {
                    ColorUtils.hideKeyboard(this);
                }
                container.removeView(findOnPageView);
                webView.clearMatches();
                webView.setFindListener(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts loading tabs the first time it runs before tabs are ready; in private-scroll mode
     * with a saved session, it first asks for the PIN, biometrics or screen lock.
     */
    public final void openTabWithPin(TabState pendingTab) {
        // The current intent is offered to handleIntent first; if that consumed it, that path has
        // already dealt with the tab. handleIntent clears the intent before calling here, so calls
        // made from it get false and carry on.
        if (!handleIntent(getIntent()) && !isTabsReady) {
            if (!isOpeningTab) {
                isOpeningTab = true;
                View bottomBarView = this.bottomBar;
                bottomBarView.getClass();
                bottomBarView.setVisibility(0);
                // Only private-scroll mode checks for a saved session; the JSON file, its
                // temporary file or the parcel file each count.
                if (Checks.isPrivateScrollEnabled()) {
                    TabManager manager = this.tabManager;
                    manager.getClass();
                    File filesDir = manager.application.getFilesDir();
                    if (new File(filesDir, "saved_tabs.json").exists()
                            || new File(filesDir, "saved_tabs.json.tmp").exists()
                            || new File(filesDir, "SAVED_TABS.parcel").exists()) {
                        isRestoringSession = true;
                        if (pendingTab != null) {
                            BrowserTab webView = pendingTab.webView;
                            // Only a tab opened by another app's intent is kept through the
                            // restore; others are dropped.
                            if (webView != null ? !webView.createdByThirdPartyIntent : !pendingTab.createdByIntent) {
                                pendingTab = null;
                            }
                        } else {
                            pendingTab = null;
                        }
                        pendingRestoreTab = pendingTab;
                        ActivityTask onUnlocked = new ActivityTask(this, (byte) 11);
                        TabManager restoreManager = this.tabManager;
                        restoreManager.getClass();
                        ActivityTask onCancelled = new ActivityTask(this, (byte) 12);
                        boolean lockSavedTabsWithScreenLock;
                        // Screen-lock mode applies when no restore PIN is set (hash -1) and the
                        // screen-lock option is on.
                        if (Checks.isPrivateScrollEnabled() && MyPrefMgr.getPrivateScrollRestoreTabsPinHash() == -1
                                && MyPrefMgr.isPrivateScrollRestoreTabsScreenLock()) {
                            lockSavedTabsWithScreenLock = true;
                        } else {
                            lockSavedTabsWithScreenLock = false;
                        }
                        // With no device lock to check against, or just unlocked, the restore runs
                        // at once without a dialog.
                        if (lockSavedTabsWithScreenLock && (!LockUtils.isDeviceSecure(this) || LockState.unlockedNow)) {
                            onUnlocked.run();
                            return;
                        }
                        View pinView = getLayoutInflater().inflate(R.layout.private_scroll_pin, null);
                        EditText confirmPinInput = (EditText) pinView.findViewById(R.id.confirm_pin);
                        View forgotPinButton = (Button) pinView.findViewById(R.id.forgot_pin_button);
                        // The shared PIN layout shows only the confirm field, used as the PIN
                        // input, and in screen-lock mode not even that.
                        pinView.findViewById(R.id.current_pin).setVisibility(8);
                        pinView.findViewById(R.id.new_pin).setVisibility(8);
                        ((TextView) pinView.findViewById(R.id.pin_info))
                                .setText(lockSavedTabsWithScreenLock ? R.string.unlock_to_restore_tabs
                                : R.string.enter_pin_to_restore_tabs);
                        confirmPinInput.setHint(R.string.enter_pin);
                        if (lockSavedTabsWithScreenLock) {
                            confirmPinInput.setVisibility(8);
                        }
                        forgotPinButton.setVisibility(0);
                        BooleanHolder unlocked = new BooleanHolder();
                        int showBiometricUnlock;
                        // Biometrics are offered in screen-lock mode, or when a PIN is set, the
                        // biometric option is on and the device supports it.
                        if (!lockSavedTabsWithScreenLock && (!Checks.isPrivateScrollEnabled()
                                || MyPrefMgr.getPrivateScrollRestoreTabsPinHash() == -1
                                || !MyPrefMgr.isPrivateScrollRestoreTabsBiometric() || !LockUtils.canUseBiometric(this))) {
                            showBiometricUnlock = 0;
                        } else {
                            showBiometricUnlock = 1;
                        }
                        int sidePaddingPx = Checks.dp(5.0F);
                        AppDialog dialog = new AppDialog(pinView);
                        dialog.setPadding(sidePaddingPx, sidePaddingPx, sidePaddingPx);
                        dialog.width = -2;
                        // Without biometrics, onShow gets the PIN submit action; with biometrics
                        // it is replaced below by the prompter, so the prompt opens with the
                        // dialog.
                        if (showBiometricUnlock == 0) {
                            dialog.onShow = new PinSubmitAction(this, confirmPinInput, (byte) 1);
                        }
                        // The dialog can't be cancelled by the user directly; dismissal goes
                        // through onDismiss with the shared unlocked flag and the cancel task.
                        dialog.cancelable = false;
                        dialog.onDismiss = new DialogAction(unlocked, onCancelled, (byte) 17);
                        // Entering a PIN is handled by the editor action listener, which gets the
                        // same unlocked flag, dialog and unlock task.
                        PinEditorListener pinEditorActionListener = new PinEditorListener(confirmPinInput, unlocked,
                                dialog, onUnlocked, this);
                        confirmPinInput.setOnEditorActionListener(pinEditorActionListener);
                        ObjectHolder biometricPromptHolder = new ObjectHolder();
                        if (showBiometricUnlock != 0) {
                            Button biometricButton = (Button) pinView.findViewById(R.id.pin_biometric_button);
                            BiometricSuccess onBiometricSuccess = new BiometricSuccess(unlocked, dialog, onUnlocked, (byte) 28);
                            if (lockSavedTabsWithScreenLock) {
                                biometricButton.setText(getString(R.string.app_lock_unlock,
                                        getString(R.string.app_label)));
                                biometricButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.ic_lock_open_black_24dp, 0, 0, 0);
                            }
                            BiometricPrompter prompter = new BiometricPrompter(biometricPromptHolder,
                                    lockSavedTabsWithScreenLock, this, onBiometricSuccess);
                            biometricButton.setVisibility(0);
                            biometricButton.setOnClickListener(new ClickWrapper(prompter, (byte) 18));
                            dialog.onShow = new ShowWrapper(prompter, (byte) 27);
                        }
                        // The prompt holder lets the cancel handler reach the biometric prompt,
                        // which is created only when the button or dialog asks for it.
                        dialog.onCancel = new PinCancel(biometricPromptHolder, this);
                        // The forgot-PIN handler also gets the unlock task, the tab manager and
                        // the shared flag.
                        forgotPinButton.setOnClickListener(new ForgotPinClick(onUnlocked, dialog, restoreManager,
                                unlocked, this));
                        dialog.show(false);
                        return;
                    }
                }
                // No saved session to guard: tabs load straight away.
                openTabAsync(pendingTab);
                return;
            }
            // Later calls during a restore only remember a tab from a third-party intent.
            if (isRestoringSession && pendingTab != null) {
                BrowserTab webView = pendingTab.webView;
                if (webView != null ? webView.createdByThirdPartyIntent : pendingTab.createdByIntent) {
                    pendingRestoreTab = pendingTab;
                }
            }
        }
    }

    /**
     * Runs the action parked by parseShortcutIntent. It returns false only when none is parked;
     * true means the action was handled or is still waiting for tabs.
     */
    public final boolean handleShortcut() {
        String action = pendingShortcutAction;
        if (action == null) {
            return false;
        }
        TabManager manager = this.tabManager;
        if (manager != null) {
            boolean tabsReady = isTabsReady;
            TabState foundTab = null;
            Object match = null;
            // Tabs not loaded yet and a new tab asked for: start loading and keep the action for a
            // later call.
            if (!tabsReady && isNewTabRequested && !isOpeningTab && !isRestoringSession && !isPrivateScrollCleared) {
                openTabWithPin(null);
                return true;
            }
            if (tabsReady && !isOpeningTab && !isRestoringSession && !isPrivateScrollCleared) {
                String text = this.pendingShortcutText;
                // The parked action is cleared before it runs, so it runs once.
                pendingShortcutAction = null;
                this.pendingShortcutText = null;
                if (Collections2.contains(Shortcuts.ACTIONS, action)) {
                    // Known shortcut actions are reported on the IO executor.
                    MainActivityLayoutTask reportTask = new MainActivityLayoutTask(this, action, 3);
                    Tasks.execute(Tasks.IO_EXECUTOR, reportTask);
                }
                OnTheFlyController controller = this.browserController;
                if (controller != null) {
                    // Any on-the-fly page and the editor are closed before the action opens
                    // something.
                    controller.close();
                }
                hideUrlEditor();
                switch (action) {
                    case "oh.intent.action.shortcut_new_private_tab":
                        // Actions that need a tab use openHomeThenRun, which adds a home tab first
                        // when none exist.
                        openHomeThenRun(new PrivateTabShortcut(manager, this, text));
                        return true;
                    case "oh.intent.action.shortcut_paste_and_go":
                        {
                            ActivityAction pasteAndGo = new ActivityAction(this, (byte) 9);
                            // Paste-and-go waits for window focus when the window doesn't have it,
                            // since Android lets only a focused app read the clipboard.
                            if (hasWindowFocus()) {
                                pasteAndGo.invoke();
                                return true;
                            }
                            getWindow().getDecorView().getViewTreeObserver()
                                    .addOnWindowFocusChangeListener(new FocusWaiter(this, pasteAndGo));
                            return true;
                        }
                    case "oh.intent.action.shortcut_downloads":
                        break;
                    case "com.oh.bro.action.SITE_NOTIFICATION_CLICK":
                        {
                            List args = this.siteNotificationArgs;
                            if (args != null) {
                                // Arguments are read by position: tab id, site, key, token.
                                String tabId = (String) args.get(0);
                                String site = (String) args.get(1);
                                String key = (String) args.get(2);
                                String token = (String) args.get(3);
                                this.siteNotificationArgs = null;
                                TabManager notificationManager = this.tabManager;
                                if (notificationManager != null) {
                                    TabState targetTab = notificationManager.fullscreenController.activeTab;
                                    // The fullscreen controller's tab is used when its id matches;
                                    // otherwise normal tabs are searched by id, and with no id
                                    // nothing is found.
                                    if (targetTab == null || tabId == null || !tabId.equals(targetTab.getOrCreateTabId())) {
                                        ArrayList tabs = notificationManager.normalTabs;
                                        if (tabId != null) {
                                            int size = tabs.size();
                                            int position = 0;
                                            while (position < size) {
                                                Object candidate = tabs.get(position);
                                                position++;
                                                if (tabId.equals(((TabState) candidate).getOrCreateTabId())) {
                                                    match = candidate;
                                                    break;
                                                }
                                            }
                                            foundTab = (TabState) match;
                                            match = foundTab;
                                        }
                                        targetTab = foundTab;
                                    }
                                    // A token equal to the current one means the notification
                                    // belongs to this session; its pending entry for key is then
                                    // removed.
                                    if (Checks.areEqual(token, NotificationTokens.currentToken)) {
                                        AbstractMap pending = NotificationTokens.pending;
                                        if (key != null) {
                                            PendingNotification removed = (PendingNotification) pending.remove(key);
                                        }
                                    }
                                    // The found tab is selected; otherwise the site's URL opens in
                                    // a new tab, or just the home tab when the site has no URL.
                                    if (targetTab != null) {
                                        notificationManager.selectTab(targetTab, true);
                                        return true;
                                    }
                                    SiteNotifications notificationsState = SiteNotifications.INSTANCE;
                                    String siteUrl = NotificationSessions.siteUrl(site);
                                    if (siteUrl == null) {
                                        openHomeThenRun(new ValueInitializer((byte) 17));
                                        return true;
                                    }
                                    TabState siteTab = new TabState(this, siteUrl, false);
                                    siteTab.getOrCreateWebView();
                                    notificationManager.insertTab(siteTab, true, -1, true, null);
                                    return true;
                                }
                                return true;
                            }
                            return true;
                        }
                    case "oh.intent.action.shortcut_new_tab":
                        openHomeOrUrl(null);
                        return true;
                    case "KEY_ACTION_SHOW_DOWNLOADS_LIST":
                        break;
                    default:
                        return true;
                }
                // Both downloads actions land here after their case breaks out of the switch.
                openHomeThenRun(new ActivityAction(this, (byte) 10));
                return true;
            }
        }
        return true;
    }

    /**
     * Restarts the ten-second screen-lock timer; the earlier post is removed so only one is
     * pending.
     */
    public final void scheduleScreenLock() {
        isScreenLockTimerActive = true;
        View bottomBarView = this.bottomBar;
        ActivityTask lockTask = screenLockRunnable;
        if (bottomBarView != null) {
            bottomBarView.removeCallbacks(lockTask);
        }
        View bottomBarView2 = this.bottomBar;
        if (bottomBarView2 != null) {
            bottomBarView2.postDelayed(lockTask, 10000L);
        }
    }

    /**
     * Stops the timer and runs the tab manager's task on the IO executor, but only when the timer
     * was active.
     */
    public final void cancelScreenLock() {
        if (isScreenLockTimerActive) {
            isScreenLockTimerActive = false;
            View bottomBarView = this.bottomBar;
            if (bottomBarView != null) {
                bottomBarView.removeCallbacks(screenLockRunnable);
            }
            TabManager manager = this.tabManager;
            if (manager != null) {
                Tasks.execute(Tasks.IO_EXECUTOR, new TabTask(manager, (byte) 13));
            }
        }
    }

    /**
     * Sees every touch before the views: the first ACTION_DOWN restores item animators, and in
     * fullscreen a tap outside the controls and the gesture edges toggles the controls. The event
     * is always passed on to the superclass.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getClass();
        int actionMasked = event.getActionMasked();
        boolean tapOutsideEdges = false;
        // 0 is ACTION_DOWN.
        if (actionMasked == 0) {
            lastTouchTime = 0L;
            ItemAnimatorSnapshot snapshot = itemAnimatorSnapshot;
            if (snapshot != null) {
                ArrayList savedAnimators = snapshot.animators;
                if (savedAnimators != null) {
                    // Item animators held back during startup come back on the first touch.
                    snapshot.animators = null;
                    int size = savedAnimators.size();
                    int position = 0;
                    while (position < size) {
                        Object item = savedAnimators.get(position);
                        position++;
                        Pair pair = (Pair) item;
                        RecyclerView recycler = (RecyclerView) pair.getFirst();
                        RecyclerView.ItemAnimator animator = (RecyclerView.ItemAnimator) pair.getSecond();
                        // An animator is put back only if the recycler has none now, so one set in
                        // the meantime is kept.
                        if (recycler.getItemAnimator() == null) {
                            recycler.setItemAnimator(animator);
                        }
                    }
                }
            }
            // The touch X position is stored for LockUtils.
            LockUtils.lastTouchX = (int) event.getX();
            event.getY();
        }
        TabManager manager = this.tabManager;
        if (manager != null) {
            FullscreenController fullscreen = manager.fullscreenController;
            if (fullscreen != null) {
                // With fullscreen off, any pending tap is forgotten.
                if (!fullscreen.enabled) {
                    fullscreen.pendingTap = false;
                } else {
                    int fullscreenAction = event.getActionMasked();
                    // UP (1) toggles the controls only for a tap that began outside them and still
                    // ends outside; CANCEL (3) drops the tap.
                    if (fullscreenAction != 0) {
                        if (fullscreenAction != 1) {
                            if (fullscreenAction == 3) {
                                fullscreen.pendingTap = false;
                            }
                        } else {
                            if (fullscreen.pendingTap && !fullscreen.isInsideControls(event.getRawX(), event.getRawY())) {
                                fullscreen.toggleControls(false);
                            }
                            fullscreen.pendingTap = false;
                        }
                    } else {
                        // On DOWN outside the controls, the tap counts unless it lands in a system
                        // gesture edge; a missing window, decor view or insets make it count as a
                        // tap.
                        if (!fullscreen.isInsideControls(event.getRawX(), event.getRawY())) {
                            float rawX = event.getRawX();
                            MainActivity owner = fullscreen.activity;
                            Window window = owner.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null) {
                                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
                                    if (insets != null) {
                                        // 16 is the system gesture inset type.
                                        Insets gestureInsets = insets.getInsets(16);
                                        if (gestureInsets != null) {
                                            int left = gestureInsets.left;
                                            int right = gestureInsets.right;
                                            if (left != 0 || right != 0) {
                                                // Touches on the system gesture edges don't count as taps.
                                                float margin = owner.getResources().getDisplayMetrics().density * 12.0F;
                                                // The edge zone is the gesture inset plus 12 dp.
                                                // Example at density 3 with a 48 px left inset: the
                                                // margin is 36 px, so taps with x below 84 px,
                                                // measured from the decor view, are ignored.
                                                int[] location = new int[2];
                                                decorView.getLocationOnScreen(location);
                                                float x = rawX - location[0];
                                                if ((left <= 0 || !(x < left + margin))
                                                        && (right <= 0 || !(x > decorView.getWidth() - right - margin))) {
                                                    tapOutsideEdges = true;
                                                }
                                            } else {
                                                tapOutsideEdges = true;
                                            }
                                        } else {
                                            tapOutsideEdges = true;
                                        }
                                    } else {
                                        tapOutsideEdges = true;
                                    }
                                } else {
                                    tapOutsideEdges = true;
                                }
                            } else {
                                tapOutsideEdges = true;
                            }
                        }
                        fullscreen.pendingTap = tapOutsideEdges;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * With no normal tabs, inserts a home tab and hands showSwitcher to its callback; otherwise
     * switches to normal tabs and opens the switcher if asked.
     */
    public final void openHomeTab(boolean showSwitcher) {
        this.tabManager.getClass();
        TabManager manager = this.tabManager;
        manager.getClass();
        int size = manager.normalTabs.size();
        TabManager targetManager = this.tabManager;
        if (size == 0) {
            targetManager.getClass();
            targetManager.insertTab(new TabState(this,
                    MyPrefMgr.isCustomHomePage() ? UrlUtils.normalize(MyPrefMgr.getCustomHomePageUrl(), true, false)
                    : Paths.join("file://", MyPrefMgr.getHomeHtmlPath()), false), true, -1, true,
                    new HomeTabCallback(this, showSwitcher));
            return;
        }
        targetManager.getClass();
        targetManager.switchTabMode(false);
        if (showSwitcher) {
            TabManager switcherManager = this.tabManager;
            switcherManager.getClass();
            TabManager.openTabSwitcher(switcherManager, false);
        }
    }

    /**
     * Posted so the home update runs after the current UI work; rootContainer must be set.
     */
    public final void scheduleHomeUpdate(boolean homeMode, BrowserTab currentTab) {
        View outerFrame = rootContainer;
        outerFrame.getClass();
        outerFrame.post(new IntentTask(this, homeMode, currentTab, (byte) 2));
    }

    /**
     * Rebuilds homeSectionsAdapter to match the section order and visibility in settings, changing
     * only what differs, then refreshes the sections.
     */
    public final void syncSections() {
        HomeSection.Companion.getClass();
        List order = homeSectionOrder = SettingsAccess.homeSectionOrder();
        ArrayList adapters = new ArrayList<>();
        ViewController controller = speedDialController;
        if (controller != null) {
            // The speed dial header leads the list when the controller exists.
            adapters.add((SectionAdapter) controller.headerAdapter);
        }
        for (HomeSection section : (List<HomeSection>) order) {
            if (isSectionVisible(section)) {
                SectionAdapter holder = (SectionAdapter) sectionViewHolders.get(section);
                if (holder != null) {
                    adapters.add(holder);
                }
                // Each visible section adds its holder, then ordinal 0 adds homeHeaderAdapter and
                // ordinal 1 adds bookmarkAdapter after it.
                int ordinal = section.ordinal();
                RecyclerView.Adapter sectionAdapter = null;
                RecyclerView.Adapter candidate;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        candidate = bookmarkAdapter;
                        if (candidate != null) {
                            sectionAdapter = candidate;
                        }
                    }
                } else {
                    candidate = homeHeaderAdapter;
                    if (candidate != null) {
                        sectionAdapter = candidate;
                    }
                }
                if (sectionAdapter != null) {
                    adapters.add(sectionAdapter);
                }
            }
        }
        AdapterSync sync = this.homeSectionSync;
        sync.getClass();
        MainActivity owner = sync.activity;
        // A list with the same adapter twice ends in the IllegalArgumentException at the bottom
        // instead of being applied.
        if (adapters.size() == Collections2.toSet(adapters).size()) {
            List currentView = owner.homeSectionsAdapter.getAdapters();
            currentView.getClass();
            // Removes adapters that are no longer wanted.
            removeStale: for (Object existing : Collections2.toList(currentView)) {
                // Adapters are compared by identity, not equals; iterating a copy lets removal
                // happen during the walk.
                if (!adapters.isEmpty()) {
                    int size = adapters.size();
                    int position = 0;
                    while (position < size) {
                        Object wanted = adapters.get(position);
                        position++;
                        if (wanted == existing) {
                            continue removeStale;
                        }
                    }
                }
                sync.removeAdapter(existing);
            }
            // Then walks the wanted list by index: an adapter already at its index stays;
            // otherwise it is removed from wherever it sits and added at the index. Example:
            // current [A, C], wanted [C, A]: C moves to index 0, giving [C, A], and A already
            // matches at index 1.
            Iterator iterator = adapters.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                Object wanted = iterator.next();
                List presentView = owner.homeSectionsAdapter.getAdapters();
                presentView.getClass();
                if (index >= presentView.size() || presentView.get(index) != wanted) {
                    removeMisplaced: {
                        if (!presentView.isEmpty()) {
                            Iterator presentIterator = presentView.iterator();
                            do {
                                if (!presentIterator.hasNext()) {
                                    break removeMisplaced;
                                }
                            } while (presentIterator.next() != wanted);
                            sync.removeAdapter(wanted);
                        }
                    }
                    RecyclerView.Adapter adapter = (RecyclerView.Adapter) wanted;
                    adapter.getClass();
                    owner.homeSectionsAdapter.addAdapter(index, adapter);
                }
                index = nextIndex;
            }
            // Holder visibility is brought up to date once the order is right.
            refreshHomeSections();
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage("an adapter may appear only once");
    }

    /**
     * Hides the toolbar buttons while page tools or the editor are shown, and fades out the bottom
     * bar for page tools.
     */
    public final void updateToolbarVisibility() {
        boolean pageToolsVisible = hasPageTools();
        int notImportant = 0;
        int hideToolbar;
        if (!pageToolsVisible) {
            View editor = this.urlEditor;
            if (editor == null || editor.getVisibility() != 0) {
                hideToolbar = 0;
            } else {
                hideToolbar = 1;
            }
        } else {
            hideToolbar = 1;
        }
        View toolButtonsContainer = findViewById(R.id.mainToolButtonsConatiner);
        if (toolButtonsContainer != null) {
            toolButtonsContainer.setVisibility(hideToolbar != 0 ? 8 : 0);
        }
        View bottomBarView = this.bottomBar;
        if (bottomBarView != null) {
            bottomBarView.setAlpha(pageToolsVisible ? 0.0F : 1.0F);
            // While page tools show, the faded bar and its children are hidden from accessibility
            // (4); otherwise the value is 0, the automatic default.
            bottomBarView.setImportantForAccessibility(pageToolsVisible ? 4 : notImportant);
        }
    }

    /**
     * Parks shortcut-like intents for handleShortcut and rewrites their action to MAIN, so
     * handleIntent ignores them.
     */
    public final void parseShortcutIntent(Intent intent) {
        if (intent != null) {
            boolean isSend = Checks.areEqual(intent.getAction(), "android.intent.action.SEND");
            String extraText = null;
            if (!isSend) {
                // Site-notification clicks keep their four extras in siteNotificationArgs, then
                // the extras are cleared from the intent.
                if (Checks.areEqual(intent.getAction(), "com.oh.bro.action.SITE_NOTIFICATION_CLICK")) {
                    siteNotificationArgs = ArrayLists.listOf(new String[]{
                            intent.getStringExtra("com.oh.bro.extra.SITE_NOTIFICATION_TAB"),
                            intent.getStringExtra("com.oh.bro.extra.SITE_NOTIFICATION_SITE"),
                            intent.getStringExtra("com.oh.bro.extra.SITE_NOTIFICATION_KEY"),
                            intent.getStringExtra("com.oh.bro.extra.SITE_NOTIFICATION_TOKEN")});
                    intent.replaceExtras((Bundle) null);
                } else {
                    String action = intent.getAction();
                    // Other actions are parked only when they are known shortcut actions or the
                    // downloads list action.
                    if (!Collections2.contains(Shortcuts.ACTIONS, action)
                            && !Checks.areEqual(intent.getAction(), "KEY_ACTION_SHOW_DOWNLOADS_LIST")) {
                        return;
                    }
                }
                pendingShortcutAction = intent.getAction();
                pendingShortcutText = null;
                intent.setAction("android.intent.action.MAIN");
                return;
            }
            List actions = Shortcuts.ACTIONS;
            String shortcutId = intent.getStringExtra("android.intent.extra.shortcut.ID");
            // A SEND intent is a shortcut only when its shortcut ID is the new-private-tab action
            // and that action is in the list; anything else is left to normal handling.
            if (shortcutId == null || !shortcutId.equals("oh.intent.action.shortcut_new_private_tab")
                    || !Collections2.contains(Shortcuts.ACTIONS, shortcutId)) {
                shortcutId = null;
            }
            if (shortcutId != null) {
                String sharedText = IntentUrls.extractUrl(intent);
                if (sharedText != null) {
                    extraText = Strings.trim(sharedText).toString();
                }
                // Shared text that is empty after trimming is ignored, leaving the intent
                // untouched.
                if (extraText != null && extraText.length() != 0) {
                    pendingShortcutAction = shortcutId;
                    pendingShortcutText = extraText;
                    intent.setAction("android.intent.action.MAIN");
                }
                return;
            }
        }
    }

    /**
     * Handles an intent delivered to a running activity: flags URL intents and dismisses the quick
     * guide for them, parks shortcuts, then tries handleIntent; anything left over goes to a
     * posted IntentTask.
     */
    public final void handleNewIntent(Intent intent, boolean openInBackground) {
        String action = intent.getAction();
        // Same test as in onCreate: a non-MAIN action or any data counts as carrying a URL.
        if (action != null && !action.equals("android.intent.action.MAIN") || intent.getData() != null) {
            hasIntentUrl = true;
            QuickGuideDialog activePopup = DimensUtils.activeQuickGuide;
            if (activePopup != null) {
                activePopup.dismiss(false);
            }
        }
        parseShortcutIntent(intent);
        this.openInBackground = openInBackground;
        boolean handled = handleIntent(intent);
        // Reset right after the call, so later handleIntent calls default to foreground.
        this.openInBackground = false;
        if (!handled) {
            TabManager manager = this.tabManager;
            manager.getClass();
            // Unhandled intents are passed on by posting on the web view container, after its
            // pending work.
            manager.webViewContainer.post(new IntentTask((byte) 3, this, intent, false));
        }
    }

    /**
     * Posted to the main looper so fullscreen changes run on the UI thread whichever thread calls
     * this.
     */
    public final void scheduleMainHandler(boolean fullScreen) {
        new Handler(getMainLooper()).post(new FullScreenTask(fullScreen, this, (byte) 1));
    }

    public final void updateDim() {
        View dim = this.dimView;
        dim.getClass();
        dim.setVisibility(MyPrefMgr.isInDarkMode() && !MyPrefMgr.isFullContrastInDarkMode() ? 0 : 8);
    }

    /**
     * Shows the pro badge only for paid premium users who keep it enabled, and the logo only when
     * its preference is on; the brand's visibility is set only when it changes.
     */
    public final void updateHomeBrand() {
        View brand = this.homeBrandView;
        if (brand != null) {
            View proBadge = brand.findViewById(R.id.home_brand_pro);
            boolean paidPremium = MyPrefMgr.isPaidPremium();
            int visibility = 8;
            proBadge.setVisibility(paidPremium && MyPrefMgr.isShowProBadge() ? 0 : 8);
            if (MyPrefMgr.isShowHomeLogo()) {
                visibility = 0;
            }
            if (brand.getVisibility() != visibility) {
                brand.setVisibility(visibility);
                return;
            }
        }
    }

    /**
     * Moves the home app bar to the stored offset through its AppBarLayout.Behavior; without
     * coordinator layout params or such a behavior nothing happens.
     */
    public final void syncAppBarOffset() {
        View appBar = this.homeAppBar;
        if (appBar != null) {
            ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
            boolean isCoordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams;
            AppBarLayout.Behavior behavior = null;
            CoordinatorLayout.LayoutParams params;
            if (isCoordinatorParams) {
                params = (CoordinatorLayout.LayoutParams) layoutParams;
            } else {
                params = null;
            }
            CoordinatorLayout.Behavior anyBehavior;
            if (params != null) {
                anyBehavior = params.getBehavior();
            } else {
                anyBehavior = null;
            }
            if (anyBehavior instanceof AppBarLayout.Behavior) {
                behavior = (AppBarLayout.Behavior) anyBehavior;
            }
            if (behavior != null) {
                // appBarOffset is static, so the offset carries over to a new instance.
                int offset = clampAppBarOffset(appBarOffset);
                if (behavior.getTopAndBottomOffset() != offset) {
                    // The offset is applied right away once the behavior is laid out; before that
                    // it is kept as pending.
                    behavior.setTopAndBottomOffset(offset);
                }
            }
        }
    }

    /**
     * Needs the collapsing view, the top header and the section grid; runs the updater now if the
     * container has a height, else posts it so it runs after layout.
     */
    public final void updateHomeCollapse() {
        View home = homePageView;
        if (home != null) {
            View collapsing = home.findViewById(R.id.home_collapsing);
            if (collapsing != null) {
                View homeAgain = homePageView;
                if (homeAgain != null) {
                    View topHeader = homeAgain.findViewById(R.id.home_top_header);
                    if (topHeader != null) {
                        RecyclerView recycler = sectionsRecycler;
                        if (recycler != null) {
                            HomeCollapseUpdater updater = new HomeCollapseUpdater(this, collapsing, recycler, topHeader, (byte) 3);
                            View container = homeContainer;
                            if ((container != null ? container.getHeight() : 0) > 0) {
                                updater.update();
                                return;
                            }
                            View containerAgain = homeContainer;
                            if (containerAgain != null) {
                                containerAgain.post(new RunnableWrapper(updater, (byte) 24));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the content-ready signal to the tab manager once.
     */
    public final void notifyContentReady() {
        if (contentReadyNotified) {
            return;
        }
        contentReadyNotified = true;
        TabManager manager = this.tabManager;
        manager.getClass();
        manager.onContentReady();
    }

    /**
     * Loads what is in the editor: in search mode the text becomes a search URL, otherwise it is
     * normalized as a URL. The editor is hidden afterwards.
     */
    public final void submitUrlEditor(boolean search) {
        try {
            ColorUtils.hideKeyboard(this);
            getSuggestionsPopup().setVisibility(8);
            BrowserTab tab = getActiveTab();
            InlineAutocompleteEditText editor = this.urlEditor;
            editor.getClass();
            String input = editor.getText().toString();
            int end = input.length() - 1;
            boolean isWebUrl = false;
            int start = 0;
            int startFound = 0;
            // Trims leading and trailing whitespace.
            while (start <= end) {
                int isSpace;
                // Characters at or below the space code count as blank, as in String.trim; for
                // example "  news" followed by a newline becomes "news".
                if (input.charAt(startFound == 0 ? start : end) <= ' ') {
                    isSpace = 1;
                } else {
                    isSpace = 0;
                }
                if (startFound == 0) {
                    if (isSpace == 0) {
                        startFound = 1;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (isSpace == 0) {
                    break;
                }
                end--;
            }
            String text = input.subSequence(start, end + 1).toString();
            // Nothing is loaded without a tab or with empty text, but the editor is still hidden
            // below.
            if (tab != null) {
                boolean privateMode = tab.isIncognito;
                if (!TextUtils.isEmpty(text)) {
                    String targetUrl;
                    if (search) {
                        Pattern urlPattern = UrlUtils.URL_PATTERN;
                        text.getClass();
                        String query = Strings.trim(text).toString();
                        List engines = UrlTools.ENGINES;
                        // The engine depends on whether the tab is private; if composing the
                        // search URL fails, the text is loaded as typed.
                        targetUrl = URLUtil.composeSearchUrl(query, UrlTools.searchUrl(MyPrefMgr.searchEngineFor(privateMode)), "%s");
                        if (targetUrl == null) {
                            targetUrl = text;
                        }
                    } else {
                        // Private tabs get their URL normalized in private mode.
                        targetUrl = UrlUtils.normalize(text, true, privateMode);
                    }
                    int hostVersion = Hosts.VERSION;
                    tab.loadUrl(targetUrl);
                    if (!search) {
                        try {
                            // A typed address that matches Patterns.WEB_URL hides the editor and
                            // returns here.
                            isWebUrl = Patterns.WEB_URL.matcher(text).matches();
                        } catch (Exception e) {}
                        if (isWebUrl) {
                            MyInlinerEditText urlEditorView = this.urlEditor;
                            urlEditorView.getClass();
                            urlEditorView.setVisibility(8);
                            return;
                        }
                    }
                    if (!privateMode) {
                        int historyVersion = SearchHistory.VERSION;
                        synchronized (SearchHistory.class) {
                            text.getClass();
                        }
                    }
                }
            }
            MyInlinerEditText urlEditorView = this.urlEditor;
            urlEditorView.getClass();
            urlEditorView.setVisibility(8);
            return;
        } catch (Exception e) {}
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        mode.getClass();
        super.onActionModeFinished(mode);
        if (actionMode == mode) {
            actionMode = null;
        }
    }

    /**
     * Remembers the mode; when its fourth item is titled "Web search", that item's click goes to
     * WebSearchClick. Any exception while reading the menu is ignored.
     */
    @Override
    public final void onActionModeStarted(ActionMode mode) {
        mode.getClass();
        super.onActionModeStarted(mode);
        this.actionMode = mode;
        try {
            if (mode.getMenu().size() >= 4) {
                MenuItem item = mode.getMenu().getItem(3);
                if (item != null && Checks.areEqual(item.getTitle(), "Web search")) {
                    item.setOnMenuItemClickListener(new WebSearchClick(this, mode, (byte) 0));
                }
            }
        } catch (Exception e) {}
    }

    /**
     * A quick guide opened under another orientation, layout direction or locale is closed and
     * shown again on the same page, so it is rebuilt for the new configuration; then the layout,
     * web views and theme are refreshed.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        QuickGuideDialog activePopup = DimensUtils.activeQuickGuide;
        if (activePopup != null) {
            Configuration current = getResources().getConfiguration();
            current.getClass();
            int orientation = current.orientation;
            Configuration popupConfiguration = activePopup.initialConfig;
            if (orientation != popupConfiguration.orientation
                    || current.getLayoutDirection() != popupConfiguration.getLayoutDirection()
                    || !Checks.areEqual(current.getLocales(), popupConfiguration.getLocales())) {
                int popupType = activePopup.currentPage;
                activePopup.dismiss(false);
                DimensUtils.showQuickGuide(this, popupType);
            }
        }
        requestLayoutRefresh(this);
        TabManager manager = this.tabManager;
        manager.getClass();
        manager.webViewContainer.relayout();
        Lazies.runWhenReady(this, new RefreshTask(this, (byte) 1));
        applyTheme();
    }

    /**
     * Builds the screen. Order matters: edge-to-edge is set up before super.onCreate, the theme
     * before setContentView, the tab manager before the menu controller and anything that reads
     * it, and the tab manager's initialize call comes at the end, after the views it may touch
     * exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        activity.onCreate(this);
        DarkModeDetector lightDetector = new DarkModeDetector((byte) 22);
        // The status bar style is transparent in both modes; the navigation bar gets light and
        // dark scrim colors. Both use DarkModeDetector to choose.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0, lightDetector);
        DarkModeDetector darkDetector = new DarkModeDetector((byte) 22);
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(-419430401, -2145707237, darkDetector);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        EdgeToEdgeUpdater updater = new EdgeToEdgeUpdater(statusBarStyle, navigationBarStyle, this);
        ViewGroup decorGroup = (ViewGroup) decorView;
        int childIndex = 0;
        // Adds the view that re-applies edge-to-edge on configuration changes, once.
        while (true) {
            if (childIndex >= decorGroup.getChildCount()) {
                Context context = decorGroup.getContext();
                View handlerView = new ConfigChangeView(updater, context, (byte) 0);
                handlerView.setTag(updater);
                handlerView.setVisibility(8);
                handlerView.setWillNotDraw(true);
                decorGroup.addView(handlerView);
                break;
            }
            int nextIndex = childIndex + 1;
            View child = decorGroup.getChildAt(childIndex);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof EdgeToEdgeUpdater) {
                break;
            }
            childIndex = nextIndex;
        }
        // Applies the bar styles now as well.
        updater.run();
        super.onCreate(savedInstanceState);
        insetsHelper = new ActivityInsetsHelper(this);
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        Intent intent = getIntent();
        intent.getClass();
        // 0x100000 is FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY. Launches from recents and recreations
        // get a plain MAIN launcher intent with the same flags, component and package, so an old
        // URL or shortcut isn't replayed.
        if ((intent.getFlags() & 0x100000) != 0 || savedInstanceState != null) {
            intent = new Intent("android.intent.action.MAIN").setFlags(intent.getFlags())
                    .addCategory("android.intent.category.LAUNCHER").setComponent(intent.getComponent())
                    .setPackage(intent.getPackage());
            intent.getClass();
        }
        setIntent(intent);
        Intent currentIntent = getIntent();
        boolean intentHasUrl;
        if (currentIntent != null) {
            String action = currentIntent.getAction();
            if (action != null && !action.equals("android.intent.action.MAIN") || currentIntent.getData() != null) {
                intentHasUrl = true;
            } else {
                intentHasUrl = false;
            }
        } else {
            intentHasUrl = false;
        }
        hasIntentUrl = intentHasUrl;
        parseShortcutIntent(getIntent());
        if (savedInstanceState == null && !hasIntentUrl && pendingShortcutAction == null) {
            getIntent().getBooleanExtra("com.oh.bro.extra.APP_RESTART", false);
        }
        // beginTrace opens a trace section that Trace.endSection below closes; the work between
        // them is timed together.
        ThemePrefs.beginTrace("MainActivity.onCreate:preContentView");
        Lazies.runWhenReady(this, new StartupTask());
        Executor executor = Tasks.IO_EXECUTOR;
        Tasks.execute(executor, new ActivityTask(this, (byte) 4));
        File cacheDir = getCacheDir();
        // Cache cleanup runs on the IO executor, off the main thread.
        Tasks.execute(executor, new CacheCleaner(cacheDir, (byte) 1));
        if (MyPrefMgr.isSecureScreen()) {
            // 8192 is FLAG_SECURE: with the secure-screen preference on, screenshots are blocked
            // and the window content is hidden in recents.
            getWindow().setFlags(8192, 8192);
        }
        Trace.endSection();
        // The theme is applied before setContentView inflates the layout.
        getThemeRefresher().apply(computeThemeColor(), ThemePrefs.themeBackdrop(), MyPrefMgr.isInDarkMode(), null);
        ArrayList backdrops = (ArrayList) ArrayConversions.asList(new Backdrop[]{MyPrefMgr.getThemeBackdrop(), MyPrefMgr.getHomeBackdrop()});
        int backdropCount = backdrops.size();
        int backdropIndex = 0;
        while (backdropIndex < backdropCount) {
            Object item = backdrops.get(backdropIndex);
            backdropIndex++;
            Backdrop backdrop = (Backdrop) item;
            // Image file backdrops for the theme and the home page start loading early.
            if (backdrop instanceof FileBackdrop) {
                byte defaultMode = BackdropLoader.DEFAULT_MODE;
                FileBackdrop fileBackdrop = (FileBackdrop) backdrop;
                BackdropLoader.preload(this, fileBackdrop.path, fileBackdrop.options, null);
            }
        }
        Context applicationContext = getApplicationContext();
        long now = System.currentTimeMillis();
        Set<String> backdropFiles = MyPrefMgr.getBackdropFiles();
        LifecycleCoroutineScope scope = Scopes.lifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Backdrop cleanup gets the files the preferences still list and the current time, and
        // runs on the IO dispatcher within the activity's lifecycle scope.
        Coroutines.launch(scope, Dispatchers.getIO(), new BackdropCleanupTask(applicationContext, backdropFiles, now, null), 2);
        setContentView(R.layout.activity_main);
        // The lock check runs once content exists, before the rest is built.
        lockController.check();
        MyPrefMgr prefs = MyPrefMgr.INSTANCE;
        // Purchase ownership and subscription status from billing are routed to MyPrefMgr.
        IAPHelper.setOwnershipSink(new MethodReference(1, prefs, MyPrefMgr.class, "applyPurchaseOwnership",
                "applyPurchaseOwnership(Lcom/jp/commons/OwnershipStatus;)V", 0, (byte) 4));
        Subscriptions.statusSink = new MethodReference(1, prefs, MyPrefMgr.class, "applySubscriptionStatus",
                "applySubscriptionStatus(Lcom/jp/commons/SubscriptionStatus;)V", 0, (byte) 5);
        // Two collectors run on the lifecycle scope and are cancelled with it.
        Coroutines.launch(Scopes.lifecycleScope(this), null, new CollectTask(this, null, (byte) 2), 3);
        Coroutines.launch(Scopes.lifecycleScope(this), null, new CollectTask(this, null, (byte) 3), 3);
        rootContainer = (FrameLayout) findViewById(R.id.outerFrameLayout);
        dimView = findViewById(R.id.dim);
        hideContentView = findViewById(R.id.hide_content_view);
        MyScreen.setFullScreen(this, false);
        FrameLayout outerFrame = rootContainer;
        if (outerFrame != null) {
            // The insets listener records the system bar insets and the keyboard state in the
            // fields above.
            ListenerRegistration insetsListener = new ListenerRegistration(6, this, outerFrame);
            ViewCompat.setOnApplyWindowInsetsListener(outerFrame, insetsListener);
        }
        View backDimLayout = findViewById(R.id.backDim_layout);
        this.backDimView = backDimLayout;
        if (backDimLayout != null) {
            backDimLayout.setOnClickListener(new BackDimClick(this, (byte) 6));
        }
        // -1 means no brightness override: the system brightness applies.
        getWindow().getAttributes().screenBrightness = -1.0F;
        View suggestionsPopup = findViewById(R.id.searchSuggestion);
        suggestionsPopup.getClass();
        suggestionsPopupView = (ViewGroup) suggestionsPopup;
        View snackBar = findViewById(R.id.snack_bar_container);
        snackBar.getClass();
        this.snackBarContainer = (ViewGroup) snackBar;
        FrameLayout bottomBarView = (FrameLayout) findViewById(R.id.bottomBar);
        bottomBar = bottomBarView;
        if (bottomBarView != null) {
            ActivityAction shouldRestore = new ActivityAction(this, (byte) 1);
            ActivityCallback swapWebViews = new ActivityCallback(this, (byte) 2);
            ObjectHolder dragState = new ObjectHolder();
            // Drag listener on the bottom bar; its state holder is shared across the events of a
            // drag.
            bottomBarView.setOnDragListener(new BottomBarDragListener(shouldRestore, swapWebViews, dragState, bottomBarView));
        }
        updateNavArrows();
        View toolButtonsContainer = findViewById(R.id.mainToolButtonsConatiner);
        PageToolPanel toolPanel = (PageToolPanel) findViewById(R.id.page_tool_panel);
        this.pageToolPanel = toolPanel;
        if (toolPanel != null) {
            toolPanel.setOnToolChanged(new ActivityCallback(this, (byte) 3));
        }
        MyInlinerEditText urlEditorView = (MyInlinerEditText) findViewById(R.id.txt_url_editor);
        this.urlEditor = urlEditorView;
        ObjectHolder focusHelperHolder = new ObjectHolder();
        urlEditorView.getClass();
        // UrlEditorCommit gets focusHelperHolder while it is still empty; the focus helper is put
        // into it further down.
        UrlEditorCommit enterUrl = new UrlEditorCommit(focusHelperHolder, (byte) 0);
        UrlEditorActions editorActions = new UrlEditorActions(this, urlEditorView, enterUrl);
        // The tab manager is created here, after the editor lookups and before the menu controller
        // and everything else that reads tabManager.
        this.tabManager = new TabManager(this);
        this.urlLoader = new BrowserMenuController(this);
        LiveData purchaseEvents = PurchaseEvents.LIVE_DATA;
        ActivityCallback onPurchase = new ActivityCallback(this, (byte) 4);
        PurchaseObserver purchaseObserver = new PurchaseObserver(onPurchase);
        purchaseEvents.getClass();
        // No observer is added once the lifecycle is DESTROYED. A purchase observer may be bound to
        // one lifecycle only: adding it again for this activity does nothing, adding it for another
        // lifecycle fails.
        purchaseEvents.observe(this, purchaseObserver);
        this.browserController = new OnTheFlyController(this);
        toolbarHelper = new ToolbarController(this);
        FrameLayout overlayHost = rootContainer;
        if (overlayHost != null) {
            overlayController = new OverlayController(this, overlayHost);
        }
        Lazy themedContext = themedContextLazy;
        // Inflated with the themed context and no parent; the HomeSheet below owns it.
        View inflatedHomePage = LayoutInflater.from((ThemedContext) themedContext.getValue()).inflate(R.layout.home_page, null);
        inflatedHomePage.getClass();
        homePageView = (ViewGroup) inflatedHomePage;
        ViewGroup homePage = homePageView;
        homePage.getClass();
        HomeSheet sheet = new HomeSheet(this, homePage);
        // The home sheet is given a predicate for whether it is still wanted.
        sheet.setStillWanted(new SimpleFunction((byte) 3));
        homeSheet = sheet;
        View homeForAppBar = homePageView;
        homeForAppBar.getClass();
        this.homeAppBar = (AppBarLayout) homeForAppBar.findViewById(R.id.home_appbar);
        bookmarkAdapter = new SectionListAdapter();
        homeHeaderAdapter = new PlaceholderAdapter((byte) 1);
        View homeForBookmarks = homePageView;
        homeForBookmarks.getClass();
        RecyclerView bookmarkGrid = (RecyclerView) homeForBookmarks.findViewById(R.id.grid_bookmark_recyclerview);
        bookmarkRecycler = bookmarkGrid;
        if (bookmarkGrid != null) {
            bookmarkGrid.setHasFixedSize(false);
        }
        RecyclerView bookmarkGridForLayout = bookmarkRecycler;
        if (bookmarkGridForLayout != null) {
            // The bookmark list is a vertical list, not a grid.
            bookmarkGridForLayout.setLayoutManager(new LinearLayoutManager(this));
        }
        SectionListAdapter gridAdapter = frequentAdapter = new SectionListAdapter();
        RecyclerView bookmarkGridForAdapter = bookmarkRecycler;
        if (bookmarkGridForAdapter != null) {
            bookmarkGridForAdapter.setAdapter(gridAdapter);
        }
        View homeForContainer = homePageView;
        homeForContainer.getClass();
        homeContainer = (CoordinatorLayout) homeForContainer.findViewById(R.id.home_container);
        View homeForTouch = homePageView;
        homeForTouch.getClass();
        RecyclerView topTouchRecycler = (RecyclerView) homeForTouch.findViewById(R.id.home_touch_rv);
        if (topTouchRecycler != null) {
            topTouchRecycler.setAdapter(new PlaceholderAdapter((byte) 0));
        }
        ViewGroup homeForTouchHandler = homePageView;
        homeForTouchHandler.getClass();
        HomeEmptyCheck emptyCheck = new HomeEmptyCheck(2, this, MainActivity.class, "isHomeEmptyAt", "isHomeEmptyAt(FF)Z", 0, (byte) 0);
        ActivityAction onHomeTouch = new ActivityAction(this, (byte) 6);
        HomeTouchHandler touchHandler = new HomeTouchHandler(this, homeForTouchHandler, emptyCheck, onHomeTouch);
        HomeSheet sheetForTouch = homeSheet;
        sheetForTouch.getClass();
        sheetForTouch.setTouchObserver(new MethodReference(1, touchHandler, HomeTouchHandler.class, "onTouch",
                "onTouch(Landroid/view/MotionEvent;)V", 0, (byte) 6));
        HomeLongClickListener onLongClick = new HomeLongClickListener(this, (byte) 0);
        View homeForSpacer = homePageView;
        homeForSpacer.getClass();
        ((MyHeader) homeForSpacer.findViewById(R.id.home_spacer)).setOnLongClickListener(onLongClick);
        View homeForBrand = homePageView;
        homeForBrand.getClass();
        View brand = homeForBrand.findViewById(R.id.home_brand);
        brand.setOnLongClickListener(onLongClick);
        brand.setContentDescription(getString(R.string.oh_private_browser));
        homeBrandView = brand;
        updateHomeBrand();
        View homeForFrequentTitle = homePageView;
        homeForFrequentTitle.getClass();
        TextView frequentTitle = (TextView) homeForFrequentTitle.findViewById(R.id.frequently_visited_title);
        View homeForBookmarksTitle = homePageView;
        homeForBookmarksTitle.getClass();
        TextView bookmarksTitle = (TextView) homeForBookmarksTitle.findViewById(R.id.home_bookmarks_title);
        View homeForSpeedDialTitle = homePageView;
        homeForSpeedDialTitle.getClass();
        TextView speedDialTitle = (TextView) homeForSpeedDialTitle.findViewById(R.id.speed_dial_title);
        View homeForSections = homePageView;
        homeForSections.getClass();
        RecyclerView sectionsList = (RecyclerView) homeForSections.findViewById(R.id.home_sections_rv);
        sectionsRecycler = sectionsList;
        if (sectionsList != null) {
            DefaultItemAnimator animator = new DefaultItemAnimator();
            // No change animations, so rebinding an item doesn't cross-fade.
            animator.setSupportsChangeAnimations(false);
            sectionsList.setItemAnimator(animator);
        }
        ActivityCallback onSpanCountResolved = new ActivityCallback(this, (byte) 5);
        ConcatAdapter concatAdapter = homeSectionsAdapter;
        SpanLookupSource lookupSource = new SpanLookupSource(concatAdapter, onSpanCountResolved);
        RecyclerView sectionRecycler = sectionsRecycler;
        sectionRecycler.getClass();
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_home_page_recyclerview);
        Context recyclerContext = sectionRecycler.getContext();
        // One column per 96 dp of width, between 4 and 8. Example: 411 dp gives 4, 600 dp gives 6,
        // 1280 dp gives 13, clamped to 8.
        int spanCount = MathUtils.clamp(sectionRecycler.getContext().getResources().getConfiguration().screenWidthDp / 96, 4, 8);
        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(recyclerContext, spanCount);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new HomeSpanSizeLookup(lookupSource, layoutManager);
        // Caching span indexes and group indexes saves recomputing them on every layout pass.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        spanSizeLookup.setSpanGroupIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        sectionRecycler.setLayoutManager(layoutManager);
        // SectionViewPool becomes the grid's recycled view pool.
        sectionRecycler.setRecycledViewPool(new SectionViewPool());
        sectionRecycler.addItemDecoration(new SectionSpacing(spacing));
        sectionRecycler.addOnLayoutChangeListener(new GridLayoutChangeListener(layoutManager, sectionRecycler, (byte) 1));
        // Saves each list's current item animator together with the list, then removes the
        // animators; they come back on the first touch.
        List recyclerViews = ArrayConversions.asList(new RecyclerView[]{sectionsRecycler, bookmarkRecycler});
        ItemAnimatorSnapshot snapshot = new ItemAnimatorSnapshot();
        int capacity = CollectionSizeUtils.sizeOrDefault(recyclerViews, 10);
        ArrayList animatorPairs = new ArrayList<>(capacity);
        ArrayList recyclerList = (ArrayList) recyclerViews;
        int recyclerCount = recyclerList.size();
        int recyclerIndex = 0;
        while (recyclerIndex < recyclerCount) {
            Object item = recyclerList.get(recyclerIndex);
            recyclerIndex++;
            RecyclerView recyclerView = (RecyclerView) item;
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            animatorPairs.add(new Pair(recyclerView, itemAnimator));
        }
        // Item animators stay off until the first touch.
        int pairCount = animatorPairs.size();
        int pairIndex = 0;
        while (pairIndex < pairCount) {
            Object item = animatorPairs.get(pairIndex);
            pairIndex++;
            ((RecyclerView) ((Pair) item).getFirst()).setItemAnimator(null);
        }
        snapshot.animators = animatorPairs;
        itemAnimatorSnapshot = snapshot;
        Pair[] sectionPairs = new Pair[4];
        View homeForFrequent = homePageView;
        homeForFrequent.getClass();
        View frequentBlock = homeForFrequent.findViewById(R.id.home_block_frequent);
        HomeSection frequentSection = HomeSection.FREQUENTLY_VISITED;
        sectionPairs[0] = new Pair(frequentSection, frequentBlock);
        View homeForSpeedDial = homePageView;
        homeForSpeedDial.getClass();
        View speedDialBlock = homeForSpeedDial.findViewById(R.id.home_block_speed_dial);
        HomeSection speedDialSection = HomeSection.SPEED_DIAL;
        sectionPairs[1] = new Pair(speedDialSection, speedDialBlock);
        View homeForFeeds = homePageView;
        homeForFeeds.getClass();
        View feedsBlock = homeForFeeds.findViewById(R.id.home_block_feeds);
        HomeSection feedsSection = HomeSection.FEEDS;
        sectionPairs[2] = new Pair(feedsSection, feedsBlock);
        View homeForBookmarkBlock = homePageView;
        homeForBookmarkBlock.getClass();
        View bookmarksBlock = homeForBookmarkBlock.findViewById(R.id.home_block_bookmarks);
        HomeSection bookmarksSection = HomeSection.BOOKMARKS;
        sectionPairs[3] = new Pair(bookmarksSection, bookmarksBlock);
        sectionBlocks = Maps.mapOf(sectionPairs);
        View homeForBlocks = homePageView;
        homeForBlocks.getClass();
        ViewGroup hiddenSectionContainer = (ViewGroup) homeForBlocks.findViewById(R.id.home_section_blocks);
        // The blocks start inside a container in the layout; emptying and removing it frees each
        // block view from its parent, since a view can have only one parent, so each block can
        // become a grid item.
        if (hiddenSectionContainer != null) {
            hiddenSectionContainer.removeAllViews();
            ViewGroup homeForRemoval = homePageView;
            homeForRemoval.getClass();
            homeForRemoval.removeView(hiddenSectionContainer);
        }
        Map blocks = sectionBlocks;
        int holderCapacity = Maps.capacity(blocks.size());
        Map holders = new LinkedHashMap<>(holderCapacity);
        for (Map.Entry entry : (Set<Map.Entry>) blocks.entrySet()) {
            Object section = entry.getKey();
            View itemView = (View) entry.getValue();
            // One SectionAdapter per block view, keyed by section.
            holders.put(section, new SectionAdapter(itemView));
        }
        sectionViewHolders = holders;
        CoordinatorLayout container = homeContainer;
        container.getClass();
        ThemeManager homeRefresher = ((ThemedContext) themedContext.getValue()).themeRefresher;
        List sectionViews = Collections2.toList(sectionBlocks.values());
        List scrollTargets = ArrayConversions.asList(new RecyclerView[]{sectionsRecycler, bookmarkRecycler});
        HomeScrollTargets targets = new HomeScrollTargets(sectionViews, scrollTargets);
        // The background applier covers the container, with the section blocks and both lists as
        // scroll targets.
        HomeBackgroundApplier applier = new HomeBackgroundApplier(container, homeRefresher, targets);
        Backdrop homeBackdrop = ThemePrefs.homeBackdrop();
        boolean inDarkMode = MyPrefMgr.isInDarkMode();
        applier.backdrop = homeBackdrop;
        applier.darkMode = inDarkMode;
        applier.apply(homeRefresher.state());
        homeThemeApplier = applier;
        LayoutInflater homeInflater = LayoutInflater.from((ThemedContext) themedContext.getValue());
        homeInflater.getClass();
        RecyclerView speedDialRecycler = sectionsRecycler;
        speedDialRecycler.getClass();
        ActivityAction speedDialAction = new ActivityAction(this, (byte) 7);
        speedDialController = new ViewController(homeInflater, speedDialRecycler, speedDialAction);
        RecyclerView sectionsForAdapter = sectionsRecycler;
        if (sectionsForAdapter != null) {
            // The concatenated adapter is attached before syncSections fills it.
            sectionsForAdapter.setAdapter(concatAdapter);
        }
        syncSections();
        // One observer watches the bookmark, header and frequent adapters.
        HomeAdapterObserver sectionObserver = new HomeAdapterObserver(this, (byte) 0);
        for (Object candidate : ArrayLists.listOf(bookmarkAdapter, homeHeaderAdapter, frequentAdapter)) {
            RecyclerView.Adapter adapter;
            if (candidate instanceof RecyclerView.Adapter) {
                adapter = (RecyclerView.Adapter) candidate;
            } else {
                adapter = null;
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(sectionObserver);
            }
        }
        View sectionsForLayout = sectionsRecycler;
        if (sectionsForLayout != null) {
            // Layout listeners go on the grid, the app bar, the home page and the container, each
            // with its own variant.
            sectionsForLayout.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, (byte) 2));
        }
        View appBarForLayout = this.homeAppBar;
        if (appBarForLayout != null) {
            appBarForLayout.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, (byte) 3));
        }
        AppBarLayout appBarForOffset = this.homeAppBar;
        if (appBarForOffset != null) {
            appBarForOffset.addOnOffsetChangedListener(new AppBarOffsetListener(this, (byte) 2));
        }
        View homeForLayout = homePageView;
        homeForLayout.getClass();
        homeForLayout.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, (byte) 4));
        View containerForLayout = homeContainer;
        if (containerForLayout != null) {
            containerForLayout.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, (byte) 0));
        }
        View sectionsForSecondLayout = sectionsRecycler;
        if (sectionsForSecondLayout != null) {
            sectionsForSecondLayout.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, (byte) 1));
        }
        frequentAdapter.getClass();
        bookmarkAdapter.getClass();
        ActivityCallback refreshPopup = new ActivityCallback(this, (byte) 6);
        Object suggestionsCompanion = SuggestionsController.COMPANION;
        ViewGroup suggestionsRoot = getSuggestionsPopup();
        View suggestionList = getSuggestionsPopup().findViewById(R.id.suggestion_list);
        suggestionList.getClass();
        RecyclerView suggestionRecycler = (RecyclerView) suggestionList;
        MyInlinerEditText editorForSuggestions = this.urlEditor;
        editorForSuggestions.getClass();
        this.suggestions = new SuggestionsController(this, suggestionsRoot, suggestionRecycler, editorForSuggestions);
        getThemeRefresher().register(dragHandler);
        TextView editorForWatcher = this.urlEditor;
        editorForWatcher.getClass();
        editorForWatcher.addTextChangedListener(new SearchTextWatcher(2, this));
        getSuggestions().onSuggestionClick = new SuggestionClickListener(editorActions, (byte) 7);
        MyInlinerEditText editorForFocus = this.urlEditor;
        editorForFocus.getClass();
        // Fills the holder handed to UrlEditorCommit earlier.
        UrlEditorFocusHelper focusHelper = (UrlEditorFocusHelper) (focusHelperHolder.value = new UrlEditorFocusHelper(this, editorForFocus));
        MyInlinerEditText editorForVisibility = this.urlEditor;
        if (editorForVisibility != null) {
            editorForVisibility.setMyEditTextVisibilityChangeListener(new UrlEditorVisibilityListener(editorActions,
                    focusHelper, this, toolButtonsContainer, refreshPopup, (byte) 0));
        }
        InlineAutocompleteEditText editorForCommit = this.urlEditor;
        if (editorForCommit != null) {
            editorForCommit.setOnCommitListener(new ActivityAction(this, (byte) 8));
        }
        // -1 means no private-mode password is set; then ValueInitializer(16) runs once before the
        // first draw.
        if (MyPrefMgr.getPrivateModePasswordHash() == -1) {
            ValueInitializer clearPrivateData = new ValueInitializer((byte) 16);
            View decor = getWindow().getDecorView();
            decor.getClass();
            OneShotPreDrawListener.add(decor, clearPrivateData);
        }
        ActivityAction afterFirstDraw = new ActivityAction(this, (byte) 12);
        View decor = getWindow().getDecorView();
        decor.getClass();
        // Another task runs once before the first draw.
        OneShotPreDrawListener.add(decor, afterFirstDraw);
        TabManager manager = this.tabManager;
        manager.getClass();
        // Starts tab loading with the completion and ready handlers; the fifth flag is on unless
        // incomplete downloads are to be kept.
        manager.initialize(true, true, true, true, !MyPrefMgr.isDontRemoveIncompleteDownloadsWhenExit(), false,
                new ActivityTask(this, (byte) 3), new TabReadyHandler(this, (byte) 0));
        if (MyPrefMgr.isAutoRotate()) {
            // 4 is SCREEN_ORIENTATION_SENSOR: with auto-rotate on, the screen follows the device's
            // orientation sensor.
            setRequestedOrientation(4);
        }
    }

    /**
     * Releases what this instance registered in shared or static state, destroys every web view
     * when truly finishing, and cancels pending jobs.
     */
    @Override
    public final void onDestroy() {
        WeakHashMap webViewMap = NotificationSessions.webViewMap;
        ArrayDeque activeRequests = NotificationSessions.activeRequests;
        List queued = Collections2.toList(activeRequests);
        RequestBatch currentBatch = NotificationSessions.currentBatch;
        List empty = EmptyList.INSTANCE;
        // Queued, in-progress and waiting notification requests are gathered into one list.
        ArrayList toCancel = Collections2.plus(Collections2.plus(queued,
                currentBatch != null ? (ArrayList) currentBatch.requests : empty), NotificationSessions.queued);
        // Session state is reset to idle before the gathered requests are cancelled.
        activeRequests.clear();
        NotificationSessions.currentBatch = null;
        NotificationSessions.queued = empty;
        NotificationSessions.currentCallback = null;
        NotificationSessions.state = SessionState.IDLE;
        int cancelCount = toCancel.size();
        int cancelIndex = 0;
        while (cancelIndex < cancelCount) {
            Object request = toCancel.get(cancelIndex);
            cancelIndex++;
            ((NotificationRequest) request).cancel();
        }
        // Only tabs whose context is this activity are removed from the shared map; they are
        // collected first and removed afterwards, so the map isn't changed while its keys are
        // iterated.
        Iterable registeredTabs = webViewMap.keySet();
        registeredTabs.getClass();
        ArrayList ownTabs = new ArrayList<>();
        for (Object tab : registeredTabs) {
            if (((BrowserTab) tab).getContext() == this) {
                ownTabs.add(tab);
            }
        }
        int ownCount = ownTabs.size();
        int ownIndex = 0;
        while (ownIndex < ownCount) {
            Object tab = ownTabs.get(ownIndex);
            ownIndex++;
            webViewMap.remove((BrowserTab) tab);
        }
        OnTheFlyController controller = this.browserController;
        if (controller != null) {
            ConnectivityWatcher.get().unregister(controller.networkCallback);
            // Each disposable is a Supplier and get() runs it; the list is copied first.
            Iterator iterator = Collections2.toList(controller.disposables).iterator();
            while (iterator.hasNext()) {
                ((Supplier) iterator.next()).get();
            }
        }
        ToolbarController toolbar = this.toolbarHelper;
        if (toolbar != null) {
            // The toolbar's layout and preference listeners are removed and its layout state
            // disposed.
            View outerFrame = toolbar.activity.rootContainer;
            if (outerFrame != null) {
                outerFrame.removeOnLayoutChangeListener(toolbar.layoutListener);
            }
            SharedPreferences mPrefs = MyPrefMgr.INSTANCE.getMPrefs();
            if (mPrefs != null) {
                mPrefs.unregisterOnSharedPreferenceChangeListener(toolbar.prefsListener);
            }
            ToolbarLayoutState layoutState = toolbar.layoutState;
            if (layoutState != null) {
                layoutState.dispose();
            }
            toolbar.layoutState = null;
        }
        OverlayController overlay = this.overlayController;
        if (overlay != null) {
            View overlayView = overlay.overlayView;
            // released makes the overlay cleanup run once; errors while unregistering are ignored.
            if (!overlay.released) {
                overlay.released = true;
                overlay.handler.removeCallbacksAndMessages(null);
                try {
                    ConnectivityWatcher.get().unregister(overlay.callback);
                } catch (Throwable e) {}
                overlayView.getViewTreeObserver().removeOnPreDrawListener(overlay.preDrawListener);
                ViewParent parent = overlayView.getParent();
                ViewGroup parentGroup;
                if (parent instanceof FrameLayout) {
                    parentGroup = (FrameLayout) parent;
                } else {
                    parentGroup = null;
                }
                if (parentGroup != null) {
                    parentGroup.removeView(overlayView);
                }
                overlay.items.clear();
            }
        }
        this.overlayController = null;
        MediaSessions sessions = MediaSessions.INSTANCE;
        DelayedRelease pendingRelease = MediaSessions.pendingRelease;
        if (pendingRelease != null) {
            MediaSessions.handler.removeCallbacks(pendingRelease);
        }
        MediaSessions.pendingRelease = null;
        // Cached site preferences are dropped.
        SitePrefsStore.cache.clear();
        // Skipped on configuration changes and whenever the activity isn't finishing.
        if (isFinishing() && !isChangingConfigurations()) {
            TabManager manager = this.tabManager;
            if (manager != null) {
                ArrayList privateTabs = manager.privateTabs;
                ArrayList tabs = manager.normalTabs;
                if (!manager.released) {
                    // A queued save is replaced by one last save if there is state to save; a
                    // failure to start it is only logged.
                    manager.isSaveQueued = false;
                    if (manager.hasStateToSave()) {
                        try {
                            manager.requestSave();
                        } catch (Throwable e) {
                            Log.e("MyTabMgr", "releaseWebViewsOnFinish: the last save failed to start", e);
                        }
                    }
                    // Marked released before the web views go, so this block runs once.
                    manager.released = true;
                    int tabCount = tabs.size();
                    int capacity = privateTabs.size() + tabCount + 1;
                    ArrayList allTabs = new ArrayList<>(capacity);
                    CollectionsKt.addAll(allTabs, tabs);
                    CollectionsKt.addAll(allTabs, privateTabs);
                    // The fullscreen tab is destroyed along with the normal and private tabs; a
                    // web view that fails to destroy is only logged.
                    TabState fullscreenTab = manager.fullscreenController.activeTab;
                    if (fullscreenTab != null) {
                        allTabs.add(fullscreenTab);
                    }
                    Iterator iterator = allTabs.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        next.getClass();
                        TabState item = (TabState) next;
                        try {
                            BrowserTab webView = item.webView;
                            if (webView != null) {
                                webView.destroy();
                            }
                        } catch (Exception e) {
                            Log.w("MyTabMgr", "releaseWebViewsOnFinish: a WebView could not be destroyed", e);
                        }
                    }
                }
            }
        }
        // Each pending tab job is cancelled.
        List results = (new List[]{pendingResults})[0];
        Iterator resultIterator = (results != null ? results : empty).iterator();
        while (resultIterator.hasNext()) {
            Job job = (new Job[]{(Job) resultIterator.next()})[0];
            if (job != null) {
                job.cancel(null);
            }
        }
        Job noJob = (new Job[]{null})[0];
        if (noJob != null) {
            noJob.cancel(null);
        }
        super.onDestroy();
        // Billing cleanup runs after super.onDestroy.
        IAPHelper.cleanup(this);
        MethodReference statusSink = Subscriptions.statusSink;
        // Subscriptions are disconnected only if this activity is the one they hold; off the main
        // thread the check is posted to it.
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Reference activityRef = Subscriptions.activityRef;
            if ((activityRef != null ? (Activity) activityRef.get() : null) == this) {
                Subscriptions.disconnect();
                Subscriptions.listener = null;
                Subscriptions.activityRef = null;
            }
        } else {
            Subscriptions.mainHandler.post(new DelayedActivityTask(this, (byte) 1));
        }
    }

    /**
     * A long press on back (key code 4) closes the current tab.
     */
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        event.getClass();
        if (keyCode == 4) {
            TabManager manager = this.tabManager;
            manager.getClass();
            manager.closeTab(manager.currentTab(), false, true);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Treated like the strongest trim level (80), plus a trim of the backdrop cache.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        TabManager manager = this.tabManager;
        if (manager != null) {
            manager.trimMemory(80);
        }
        BackdropLoader.handler.post(new CacheTrim((byte) 1));
    }

    /**
     * While the app lock is up, the intent waits for unlock; otherwise it is handled now.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        AppLock lock = this.lockController;
        if (lock.isLocked()) {
            lock.runAfterUnlock(new NewIntentTask(this, intent), true);
            return;
        }
        handleNewIntent(intent, !isFirstStart);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!MyPrefMgr.isCustomHomePage()) {
            MyPrefMgr.isShowFrequentlyVisitedSitesInHome();
        }
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * Entering picture-in-picture removes the cover so the video stays visible, unless the private
     * session was cleared; the fullscreen controller gets the PiP reason either way.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration configuration) {
        configuration.getClass();
        super.onPictureInPictureModeChanged(inPictureInPicture, configuration);
        if (inPictureInPicture && !isPrivateScrollCleared) {
            View hideView = this.hideContentView;
            if (hideView != null) {
                hideView.setVisibility(8);
            }
        }
        TabManager manager = this.tabManager;
        if (manager != null) {
            FullscreenController fullscreen = manager.fullscreenController;
            if (fullscreen != null) {
                fullscreen.setReason(FullscreenReason.SYSTEM_PIP, inPictureInPicture);
            }
        }
    }

    /**
     * Brings tabs and shared services back after a pause, and catches up on permission,
     * notification and billing state that may have changed meanwhile.
     */
    @Override
    public final void onResume() {
        try {
            super.onResume();
            isFirstStart = false;
            // A long absence, more than resumeTimeoutMs, triggers a refresh once the activity is
            // ready.
            if (System.currentTimeMillis() - lastPauseTime > resumeTimeoutMs) {
                Lazies.runWhenReady(this, new RefreshTask(this, (byte) 0));
            }
            TabManager manager = this.tabManager;
            manager.getClass();
            WebView currentTab = manager.webViewContainer.getCurrentFocusedTab();
            if (currentTab != null) {
                // Timers are resumed and the static TabManager.timersPaused flag cleared before
                // the focused and secondary tabs resume.
                currentTab.resumeTimers();
                TabManager.timersPaused = false;
                currentTab.onResume();
                TabManager secondaryManager = this.tabManager;
                secondaryManager.getClass();
                WebView secondaryTab = secondaryManager.secondaryHost.getSecondaryTab();
                if (secondaryTab != null) {
                    secondaryTab.onResume();
                }
            }
            TabManager fullscreenManager = this.tabManager;
            if (fullscreenManager != null) {
                FullscreenController fullscreen = fullscreenManager.fullscreenController;
                if (fullscreen != null) {
                    LinkedHashSet pendingWebViews = fullscreen.pendingWebViews;
                    try {
                        // The fullscreen tab is resumed, ignoring runtime failures. Web views
                        // waiting in pendingWebViews are resumed later by a posted task from a
                        // copy of the set, which is cleared now.
                        TabState fullscreenTab = fullscreen.activeTab;
                        if (fullscreenTab != null) {
                            WebView webView = fullscreenTab.webView;
                            if (webView != null) {
                                webView.onResume();
                            }
                        }
                    } catch (RuntimeException e) {}
                    if (!pendingWebViews.isEmpty()) {
                        List pendingList = Collections2.toList(pendingWebViews);
                        pendingWebViews.clear();
                        View outerFrame = fullscreen.activity.rootContainer;
                        if (outerFrame != null) {
                            outerFrame.post(new WebViewResumeTask(pendingList, fullscreen));
                        }
                    }
                }
            }
            OnTheFlyController controller = this.browserController;
            if (controller != null) {
                // Network state is read again, as it may have changed while paused.
                controller.networkState = IntentUrls.read(controller.context);
            }
            // ActivityTask(5) runs two seconds after resume.
            new Handler(getMainLooper()).postDelayed(new ActivityTask(this, (byte) 5), 2000L);
            if (findViewById(R.id.btn_overflow_menu) != null) {
                OverflowMenu menu = OverflowMenu.INSTANCE;
            }
            ToolbarController toolbar = this.toolbarHelper;
            if (toolbar != null) {
                toolbar.refresh();
            }
            // With a quick guide open and tabs ready, ActivityTask(6) runs after 1.5 seconds.
            if (isTabsReady && DimensUtils.activeQuickGuide != null) {
                View bottomBarView = this.bottomBar;
                if (bottomBarView != null) {
                    bottomBarView.postDelayed(new ActivityTask(this, (byte) 6), 1500L);
                }
            }
            // Site permissions asked for in system settings are granted once the system permission
            // is held.
            if (!PendingSitePermissions.pending.isEmpty() && PendingSitePermissions.isGranted(this)) {
                PendingSitePermissions.grant();
            }
            // When the notification state differs from what was last pushed to pages, each
            // notification tab gets a new document-start script with the state built in, and its
            // open channels get a state message.
            if (!SiteNotifications.webViews.isEmpty()
                    && !Checks.areEqual(SiteNotifications.stateJson().toString(), SiteNotifications.lastState)) {
                SiteNotifications.INSTANCE.getClass();
                SitePrefsStore.query(new SimpleFunction((byte) 27));
                Iterable tokens = (Iterable) SitePrefsStore.query(new SimpleFunction((byte) 28));
                LinkedHashMap pendingTokens = NotificationTokens.pending;
                for (String token : (Iterable<String>) tokens) {
                    token.getClass();
                    LinkedHashMap pendingAgain = NotificationTokens.pending;
                }
                for (BrowserTab tab : (List<BrowserTab>) Collections2.toList(SiteNotifications.webViews)) {
                    Context context = tab.getContext();
                    context.getClass();
                    String script = SiteNotifications.pageScript;
                    String pageScript;
                    buildScript: {
                        scriptLoaded: {
                            // The asset script is read once and cached in pageScript; a failure to
                            // open, read or close it is logged and no script is built.
                            if (script == null) {
                                Exception failure;
                                loadFailed: {
                                    BufferedReader reader;
                                    try {
                                        InputStream stream = context.getAssets()
                                                .open("site_notifications/notifications.js");
                                        stream.getClass();
                                        Charset utf8 = Charsets.UTF_8;
                                        InputStreamReader streamReader = new InputStreamReader(stream, utf8);
                                        reader = new BufferedReader(streamReader, 8192);
                                    } catch (Exception e) {
                                        failure = e;
                                        break loadFailed;
                                    }
                                    try {
                                        script = ScriptIo.readText(reader);
                                    } catch (Throwable readError) {
                                        try {
                                            throw readError;
                                        } catch (Throwable rethrown) {
                                            try {
                                                CloseableUtils.closeFinally(reader, readError);
                                                throw rethrown;
                                            } catch (Exception e) {
                                                failure = e;
                                                break loadFailed;
                                            }
                                        }
                                    }
                                    try {
                                        reader.close();
                                        SiteNotifications.pageScript = script;
                                        break scriptLoaded;
                                    } catch (Exception e) {
                                        failure = e;
                                    }
                                }
                                Log.w("SiteNotifications", "page script missing", failure);
                                pageScript = null;
                                break buildScript;
                            }
                        }
                        // Puts the current state between the script's state markers.
                        int stateStart = Strings.indexOf(script, "/*STATE*/", 0, false, 6);
                        int stateEnd = Strings.indexOf(script, "/*END*/", 0, false, 6);
                        if (stateStart >= 0 && stateEnd >= stateStart) {
                            String state = SiteNotifications.stateJson().toString();
                            SiteNotifications.lastState = state;
                            state.getClass();
                            stateStart += 9;
                            pageScript = StringConcat.concat(script.substring(0, stateStart), state, script.substring(stateEnd));
                        } else {
                            pageScript = null;
                        }
                    }
                    if (pageScript != null) {
                        WeakHashMap scriptHandlers = SiteNotifications.scriptHandlers;
                        // The tab's old script handler is removed first, so the page doesn't get
                        // two scripts.
                        ScriptHandler oldHandler = (ScriptHandler) scriptHandlers.remove(tab);
                        if (oldHandler != null) {
                            ScriptIo.removeHandler(oldHandler);
                        }
                        // The script applies to all origins ("*").
                        scriptHandlers.put(tab, ScriptInjector.addDocumentStartScript(tab, pageScript, Collections.singleton("*")));
                        String lastState = SiteNotifications.lastState;
                        if (lastState != null) {
                            // Open channels also get the state now, tagged with t = "state"; send
                            // failures are ignored.
                            String message = new JSONObject(lastState).put("t", "state").toString();
                            message.getClass();
                            Iterable channels = (List) SiteNotifications.channels.get(tab);
                            if (channels != null) {
                                for (JavaScriptReplyProxy channel : (Iterable<JavaScriptReplyProxy>) channels) {
                                    try {
                                        channel.postMessage(message);
                                    } catch (Throwable e) {}
                                }
                            }
                        }
                        continue;
                    }
                    // Without a script the loop stops and the remaining tabs are not updated.
                    break;
                }
            }
            // Pending permission requests are granted or denied by the current system permission.
            if (!PendingPermissionRequests.pending.isEmpty()) {
                if (PendingPermissionRequests.isGranted(this)) {
                    PendingPermissionRequests.grant();
                } else {
                    PendingPermissionRequests.deny();
                }
            }
            // Ownership verification runs only on later resumes and only when due.
            if (hasResumedBefore && MyPrefMgr.isPurchaseVerificationDue()) {
                IAPHelper.verifyOwnership(this);
            }
            hasResumedBefore = true;
            if (pendingSubscriptionRefresh) {
                pendingSubscriptionRefresh = false;
                Subscriptions.refresh(this, BillingIds.SUBSCRIPTION_SKU, null);
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Cancels a pending delayed save, ends media pausing, checks the app lock and may clear the
     * private session after a long stop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        MediaSessions sessions = MediaSessions.INSTANCE;
        DelayedRelease pendingRelease = MediaSessions.pendingRelease;
        if (pendingRelease != null) {
            MediaSessions.handler.removeCallbacks(pendingRelease);
        }
        MediaSessions.pendingRelease = null;
        // Media sessions paused by onStop are released again, walking a copy of the list.
        if (MediaSessions.paused) {
            MediaSessions.paused = false;
            Iterator iterator = Collections2.toList(MediaSessions.webViews).iterator();
            while (iterator.hasNext()) {
                MediaSessions.release((BrowserTab) iterator.next());
            }
        }
        lockController.check();
        // Clears the private session after the configured time in the background.
        if (lastStopTime != 0L && !isPrivateScrollCleared && isTabsReady && SystemClock.elapsedRealtime() - lastStopTime
                >= MathUtils.clamp(MyPrefMgr.getPrivateScrollAutoClearMinutes(), 1, 99) * 60 * 1000L) {
            // Example: a setting of 30 minutes means 1,800,000 ms; values outside 1 to 99 are
            // clamped, so 0 acts as one minute. lastStopTime is reset so the clear runs once per
            // stop.
            lastStopTime = 0L;
            TabManager manager = this.tabManager;
            if (manager != null) {
                MainActivity owner = manager.mainActivity;
                // The cover goes up and the tab UI is reset before tab data is cleared.
                isPrivateScrollCleared = true;
                View hideView = this.hideContentView;
                if (hideView != null) {
                    hideView.setVisibility(0);
                }
                resetTabUi(manager);
                SitePrefsStore.cache.clear();
                // In private-scroll mode tabs count as not ready until the cleanup is done; the
                // callback gets its two arguments in a different order in the two branches.
                if (Checks.isPrivateScrollEnabled()) {
                    isTabsReady = false;
                    ClearDataCallback callback = new ClearDataCallback(manager, this);
                    AtomicInteger openDialogs = AppDialog.openCount;
                    Dialogs.dismissAll(owner);
                    // Dialogs are dismissed and the tab manager clears data; the
                    // incomplete-downloads flag follows the preference.
                    manager.performExitCleanup(true, true, true, true, true, !MyPrefMgr.isDontRemoveIncompleteDownloadsWhenExit(),
                            false, Checks.isPrivateScrollEnabled(), callback);
                    return;
                }
                ClearDataCallback callback = new ClearDataCallback(this, manager);
                AtomicInteger openDialogs = AppDialog.openCount;
                Dialogs.dismissAll(owner);
                manager.performExitCleanup(true, true, true, true, true, !MyPrefMgr.isDontRemoveIncompleteDownloadsWhenExit(),
                        false, Checks.isPrivateScrollEnabled(), callback);
            }
        }
    }

    /**
     * Cancels the screen-lock timer, records app-lock state, undoes the see-through preview,
     * pauses page media and saves tabs, after a short delay if media was paused.
     */
    @Override
    public final void onStop() {
        super.onStop();
        cancelScreenLock();
        AppLock lock = this.lockController;
        boolean changingConfigurations = isChangingConfigurations();
        PowerManager powerManager = lock.activity.getSystemService(PowerManager.class);
        int pausedMedia = 0;
        // The screen counts as off when the power manager reports the device as not interactive.
        int screenOff = powerManager != null && !powerManager.isInteractive() ? 1 : 0;
        if (!changingConfigurations) {
            // Outside configuration changes the unlocked-now flag is cleared. With the lock
            // enabled, a screen-off stop with lock-on-screen-off set turns LockState.enabled off;
            // otherwise the background time and whether a launch for result or a picker was under
            // way are recorded.
            boolean launchedForResult = lock.launchedForResult;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LockState.unlockedNow = false;
            if (LockState.enabled) {
                if (screenOff != 0 && LockState.lockOnScreenOff()) {
                    LockState.enabled = false;
                } else {
                    LockState.lastBackgroundTime = elapsedRealtime;
                    LockState.wasLaunchingExternal = launchedForResult || LockUtils.isPickerOpen;
                }
            }
        }
        // Reset every stop, so it only covers launches since the previous one.
        lock.launchedForResult = false;
        hasIntentUrl = false;
        isFirstStart = true;
        // The see-through preview is undone only when no on-the-fly page remains.
        if (getSeeThroughController().active) {
            OnTheFlyController controller = this.browserController;
            if (controller == null || !!controller.stack.isEmpty()) {
                getSeeThroughController().restore();
            }
        }
        if (!isChangingConfigurations()) {
            lastStopTime = SystemClock.elapsedRealtime();
        }
        TabManager manager = this.tabManager;
        manager.getClass();
        TabManager saveManager = this.tabManager;
        saveManager.getClass();
        TabTask saveTask = new TabTask(saveManager, (byte) 1);
        MediaSessions.paused = true;
        MediaSessions sessions = MediaSessions.INSTANCE;
        DelayedRelease pendingRelease = MediaSessions.pendingRelease;
        if (pendingRelease != null) {
            MediaSessions.handler.removeCallbacks(pendingRelease);
        }
        MediaSessions.pendingRelease = null;
        // Each media channel gets "pause", and pausedMedia records whether any message went out;
        // each tab's session is released.
        for (BrowserTab tab : (List<BrowserTab>) Collections2.toList(MediaSessions.webViews)) {
            ScriptChannels tabChannels = (ScriptChannels) MediaSessions.channels.get(tab);
            if (tabChannels != null) {
                Iterable channels = tabChannels.channels.values();
                if (channels != null) {
                    for (JavaScriptReplyProxy channel : (Iterable<JavaScriptReplyProxy>) channels) {
                        try {
                            channel.postMessage("pause");
                            pausedMedia = 1;
                        } catch (RuntimeException e) {}
                    }
                }
            }
            MediaSessions.release(tab);
        }
        // Gives paused media a moment before saving.
        if (pausedMedia == 0) {
            saveTask.run();
        } else {
            // The delayed save is kept in pendingRelease, so onStart and onDestroy can cancel it.
            DelayedRelease delayed = MediaSessions.pendingRelease = new DelayedRelease(saveTask, (byte) 22);
            MediaSessions.handler.postDelayed(delayed, 500L);
        }
    }

    /**
     * Every trim level goes to the tab manager; from 40 (TRIM_MEMORY_BACKGROUND) up, the backdrop
     * cache is trimmed as well.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        TabManager manager = this.tabManager;
        if (manager != null) {
            manager.trimMemory(level);
        }
        if (level >= 40) {
            BackdropLoader.handler.post(new CacheTrim((byte) 1));
        }
    }

    /**
     * Handles focus for the lock, fullscreen, the private-tab timer, FLAG_SECURE and the content
     * cover; nothing beyond the lock runs without a focused tab.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        lockController.onFocusChanged(hasFocus);
        TabManager manager = this.tabManager;
        manager.getClass();
        BrowserTab currentTab = manager.webViewContainer.getCurrentFocusedTab();
        if (currentTab != null) {
            DelayedActivityTask focusTask = focusChangeRunnable;
            if (hasFocus) {
                // The tab panel is refreshed once the notification shade, pulled down from a
                // quick-look tab, is closed again.
                if (needsRefresh) {
                    needsRefresh = false;
                    manager.refreshTabPanel();
                }
                View outerFrame = rootContainer;
                outerFrame.getClass();
                // Focus back: the private-tab task is cancelled and fullscreen is applied again if
                // the tab or the preference wants it.
                outerFrame.removeCallbacks(focusTask);
                if (currentTab.isFullScreen() || MyPrefMgr.isInFullScreenMode()) {
                    MyScreen.setFullScreen(this, true);
                }
            } else {
                TabManager privateManager = this.tabManager;
                privateManager.getClass();
                // Focus lost with private tabs: the task runs after 60 seconds unless focus
                // returns first.
                if (privateManager.hasPrivateTabs()) {
                    View outerFrame = rootContainer;
                    outerFrame.getClass();
                    outerFrame.postDelayed(focusTask, 60000L);
                }
            }
            TabManager secureManager = this.tabManager;
            secureManager.getClass();
            // FLAG_SECURE (8192) is kept while private tabs exist or the preference is on, and
            // cleared otherwise.
            if (!secureManager.hasPrivateTabs() && !MyPrefMgr.isSecureScreen()) {
                if (!MyPrefMgr.isSecureScreen()) {
                    getWindow().clearFlags(8192);
                }
            } else {
                getWindow().setFlags(8192, 8192);
            }
            if (hasFocus) {
                // On focus the cover comes down unless the private session was cleared; on loss it
                // goes up, except in picture-in-picture.
                if (!isPrivateScrollCleared) {
                    View hideView = this.hideContentView;
                    if (hideView != null) {
                        hideView.setVisibility(8);
                        return;
                    }
                }
            } else {
                TabManager hideManager = this.tabManager;
                hideManager.getClass();
                if (!hideManager.hasPrivateTabs()) {
                    MyPrefMgr.isSecureScreen();
                }
                if (!isInPictureInPictureMode()) {
                    View hideView = this.hideContentView;
                    if (hideView != null) {
                        hideView.setVisibility(0);
                    }
                }
            }
        }
    }

    /**
     * Caps the bookmark list at the container height minus the grid's vertical padding, but never
     * below a third of the container; the new cap is posted only when it changes. Example: height
     * 1800 with paddings 100 and 200 gives 1500; paddings of 700 and 700 would give 400, raised to
     * 600.
     */
    public final void updateBookmarkMaxHeight() {
        RecyclerView recycler = bookmarkRecycler;
        MaxHeightRecyclerView maxHeightRecycler;
        if (recycler instanceof MaxHeightRecyclerView) {
            maxHeightRecycler = (MaxHeightRecyclerView) recycler;
        } else {
            maxHeightRecycler = null;
        }
        if (maxHeightRecycler != null) {
            View container = homeContainer;
            if (container != null) {
                int height = container.getHeight();
                View sections = sectionsRecycler;
                if (sections != null && height > 0) {
                    int maxHeight = height - sections.getPaddingTop() - sections.getPaddingBottom();
                    int minHeight = height / 3;
                    if (maxHeight < minHeight) {
                        maxHeight = minHeight;
                    }
                    if (maxHeightRecycler.getMaxHeightPx() != maxHeight) {
                        maxHeightRecycler.post(new MaxHeightUpdater(maxHeightRecycler, maxHeight, (byte) 2));
                    }
                }
            }
        }
    }

    /**
     * Limits an app bar offset to what the current content allows, from 0 (expanded) down to minus
     * the total scroll range.
     */
    public final int clampAppBarOffset(int offset) {
        AppBarLayout appBar = this.homeAppBar;
        int zero = 0;
        if (appBar == null) {
            return 0;
        }
        View container = homeContainer;
        int height;
        if (container != null) {
            height = container.getHeight();
        } else {
            height = 0;
        }
        View home = homePageView;
        View spacer;
        int spacerBottom;
        if (home != null && (spacer = home.findViewById(R.id.home_spacer)) != null) {
            spacerBottom = spacer.getBottom();
        } else {
            spacerBottom = 0;
        }
        // The app bar's height below the home spacer, at least zero, counts as content.
        int belowSpacer = appBar.getHeight() - spacerBottom;
        int appBarRest = belowSpacer < 0 ? 0 : belowSpacer;
        Integer contentHeight = getSectionsContentHeight();
        // An unknown grid height counts as very large, so the 160 dp cap below decides.
        int totalContent = appBarRest + (contentHeight != null ? contentHeight.intValue() : 1073741823);
        int clamped = MathUtils.clamp(offset, -appBar.getTotalScrollRange(), 0);
        if (height > 0 && totalContent > 0) {
            // spare is the room left below the spacer after up to 160 dp of content; when
            // negative, the offset is held at or below spare, but never past the scroll range.
            // Example at density 3: height 1500, spacer bottom 1200 and a cap of 480 give spare
            // -180, so with a 400 px range the offset ends between -400 and -180.
            int spare = height - spacerBottom - Math.min(totalContent, (int) (160.0F * getResources().getDisplayMetrics().density));
            int limited = Math.min(clamped, spare <= 0 ? spare : zero);
            int minOffset = -appBar.getTotalScrollRange();
            if (limited < minOffset) {
                return minOffset;
            }
            return limited;
        }
        return clamped;
    }

    /**
     * Shows or hides the forward and back arrows by preference; bottomBar must be set.
     */
    public final void updateNavArrows() {
        int arrowVisibility;
        if (MyPrefMgr.isShowNavigationArrows()) {
            arrowVisibility = 0;
        } else {
            arrowVisibility = 8;
        }
        View bottomBarView = this.bottomBar;
        bottomBarView.getClass();
        bottomBarView.findViewById(R.id.bottombar_btn_go_forward).setVisibility(arrowVisibility);
        View bottomBarView2 = this.bottomBar;
        bottomBarView2.getClass();
        bottomBarView2.findViewById(R.id.bottombar_btn_go_backward).setVisibility(arrowVisibility);
    }

    /**
     * Runs action right away when any normal or private tab exists; otherwise it first inserts a
     * home tab and hands action to that tab's ready callback. Does nothing without a tab manager.
     */
    public final void openHomeThenRun(Supplier action) {
        TabManager manager = this.tabManager;
        if (manager == null) {
            return;
        }
        int size = manager.normalTabs.size();
        if (manager.privateTabs.size() + size > 0) {
            action.get();
            return;
        }
        manager.insertTab(new TabState(this,
                MyPrefMgr.isCustomHomePage() ? UrlUtils.normalize(MyPrefMgr.getCustomHomePageUrl(), true, false)
                : Paths.join("file://", MyPrefMgr.getHomeHtmlPath()), false), true, -1, true,
                new HomeTabReadyCallback(action, (byte) 0));
    }

    /**
     * Puts the tab UI back to a plain state before a clear: leaves fullscreen, clears find matches
     * on the current tab and the tool panel's own tab, ends the action mode, empties the tool
     * panel, and closes the back dim, quick guide and editor.
     */
    public final void resetTabUi(TabManager manager) {
        BrowserTab currentTab = manager.webViewContainer.getCurrentFocusedTab();
        if (currentTab != null) {
            if (currentTab.isFullScreen()) {
                currentTab.exitFullScreen();
            }
            currentTab.clearMatches();
        }
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.finish();
        }
        PageToolPanel toolPanel = this.pageToolPanel;
        if (toolPanel != null) {
            WebView panelTab = toolPanel.getTab();
            if (panelTab != null && panelTab != manager.webViewContainer.getCurrentFocusedTab()) {
                panelTab.clearMatches();
            }
            toolPanel.removeAllViews();
        }
        View backDim = this.backDimView;
        if (backDim != null) {
            backDim.setVisibility(8);
        }
        QuickGuideDialog activePopup = DimensUtils.activeQuickGuide;
        if (activePopup != null) {
            activePopup.dismiss(false);
        }
        hideUrlEditor();
    }

    /**
     * Closes one page tool per call: a tool panel with no tab is emptied and reports whether it
     * had anything; otherwise find-on-page is tried before text zoom.
     */
    public final boolean dismissOverlays() {
        PageToolPanel toolPanel = this.pageToolPanel;
        boolean none = false;
        if (toolPanel != null) {
            BrowserTab tab = toolPanel.getTab();
            if (tab == null) {
                boolean dismissed = toolPanel.getChildCount() > 0 ? true : none;
                toolPanel.removeAllViews();
                return dismissed;
            }
            if (dismissFindOnPage(tab, this.pageToolPanel) || dismissTextZoomPanel(tab, this.pageToolPanel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Negative request codes expect no result, so only non-negative ones mark the lock's
     * launchedForResult.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.getClass();
        if (requestCode >= 0) {
            lockController.launchedForResult = true;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Closes the editor, its suggestions and dim layer, clears the editing tab and closes menus;
     * exceptions are ignored.
     */
    public final void hideUrlEditor() {
        try {
            ColorUtils.hideKeyboard(this);
            getSuggestionsPopup().setVisibility(8);
            MyInlinerEditText editor = this.urlEditor;
            editor.getClass();
            editor.setVisibility(8);
            TabManager manager = this.tabManager;
            manager.getClass();
            manager.setEditingTab(null);
            hideEditorOverlays();
            AtomicInteger openDialogs = AppDialog.openCount;
            Dialogs.closeMenus(this, false);
        } catch (Exception e) {}
    }

    /**
     * The popup tab's web view comes first; otherwise the focused tab, or null before the tab
     * manager exists.
     */
    public final BrowserTab getActiveTab() {
        PopupTab popupTab = (PopupTab) popupTabHolder.popupTab;
        BrowserTab tab;
        if (popupTab != null) {
            tab = popupTab.tab;
        } else {
            tab = null;
        }
        if (tab == null) {
            TabManager manager = this.tabManager;
            if (manager != null) {
                return manager.webViewContainer.getCurrentFocusedTab();
            }
            return null;
        }
        return tab;
    }

    public final SeeThroughController getSeeThroughController() {
        return (SeeThroughController) seeThroughLazy.getValue();
    }

    public final ViewGroup getSnackBarContainer() {
        ViewGroup container = this.snackBarContainer;
        // Throws through Checks.throwUninitialized if read before onCreate set it.
        if (container == null) {
            Checks.throwUninitialized("snackBarContainer");
            throw null;
        }
        return container;
    }

    public final SuggestionsController getSuggestions() {
        SuggestionsController controller = this.suggestions;
        // Same rule: throws if read before onCreate built the controller.
        if (controller == null) {
            Checks.throwUninitialized("suggestions");
            throw null;
        }
        return controller;
    }

    public final ViewGroup getSuggestionsPopup() {
        ViewGroup popup = this.suggestionsPopupView;
        // Same rule: throws if read before onCreate looked the popup up.
        if (popup == null) {
            Checks.throwUninitialized("suggestionsPopup");
            throw null;
        }
        return popup;
    }

    /**
     * Toolbar and window theme color: derived from the theme backdrop if there is one, else black
     * in dark mode, else the dynamic color, the custom color in theme mode 2, or white.
     */
    public final int computeThemeColor() {
        Backdrop backdrop = ThemePrefs.themeBackdrop();
        int white = -1;
        if (backdrop != null) {
            ThemeManager themeRefresher = getThemeRefresher();
            boolean inDarkMode = MyPrefMgr.isInDarkMode();
            themeRefresher.getClass();
            // The backdrop is rebased onto black when its base is too dark, else onto white; dark
            // bar colors are chosen in dark mode or when the rebased base is still too dark.
            Backdrop adjusted = backdrop.withBase(MyScreen.isTooDark(backdrop.baseColor()) ? -16777216 : white);
            boolean useDark;
            if (!inDarkMode && !MyScreen.isTooDark(adjusted.baseColor())) {
                useDark = false;
            } else {
                useDark = true;
            }
            int barColor = ColorUtils.resolveBarColor(adjusted, useDark, themeRefresher.resolveColor(R.attr.myTextColor, useDark),
                    themeRefresher.resolveColor(R.attr.myIconColor, useDark), inDarkMode);
            // The result composites the base color with the bar color from
            // ColorUtils.resolveBarColor.
            return ColorUtils.compositeOver(adjusted.baseColor(), barColor);
        }
        if (MyPrefMgr.isInDarkMode()) {
            return -16777216;
        }
        boolean dynamicEnabled = DynamicColors.enabled;
        UnknownBackdrop colorBackdrop = null;
        Integer color = null;
        Backdrop themeBackdrop;
        if (dynamicEnabled) {
            themeBackdrop = DynamicColors.backdrop;
        } else if (MyPrefMgr.getThemeMode() == 2) {
            themeBackdrop = MyPrefMgr.getThemeBackdrop();
            if (themeBackdrop == null) {
                themeBackdrop = new UnknownBackdrop(MyPrefMgr.getCustomThemeColor());
            }
        } else {
            themeBackdrop = null;
        }
        if (themeBackdrop != null) {
            if (themeBackdrop instanceof UnknownBackdrop) {
                colorBackdrop = (UnknownBackdrop) themeBackdrop;
            }
            // An UnknownBackdrop gives its color directly; other backdrops give their base color.
            color = colorBackdrop != null ? colorBackdrop.color : themeBackdrop.baseColor();
        }
        if (color != null) {
            return color;
        }
        return -1;
    }

    /**
     * Rethrows any throwable without declaring it: the cast to T is unchecked and erased, so the
     * compiler accepts checked exceptions too. The RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
