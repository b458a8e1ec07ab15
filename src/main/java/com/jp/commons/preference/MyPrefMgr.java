/*
 * Holds the app's settings in one private SharedPreferences file named after the package, which
 * init opens on the INSTANCE singleton; the static getters and setters reach it through prefs(),
 * so a call before init throws UninitializedPropertyAccessException. Reads fall back to a
 * per-setting default when a key is absent, and writes are single-value edits saved with apply().
 * Purchase and subscription flags change only through the two apply methods, which leave the
 * stored state alone on an UNKNOWN answer. User agents and the screenshot device check come from
 * LazyValue fields, and backdrops are decoded from a stored color string or image path.
 */
package com.jp.commons.preference;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.jp.adblock.obfuscated.AppItem;
import com.jp.adblock.obfuscated.Backdrop;
import com.jp.adblock.obfuscated.ConfigSupplier;
import com.jp.adblock.obfuscated.FileBackdrop;
import com.jp.adblock.obfuscated.LazyValue;
import com.jp.adblock.obfuscated.OwnershipState;
import com.jp.adblock.obfuscated.PreferenceKey;
import com.jp.adblock.obfuscated.SubscriptionStatus;
import com.jp.adblock.obfuscated.UnknownBackdrop;
import com.jp.adblock.obfuscated.UserAgentNormalizer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.UninitializedPropertyAccessException;

/**
 * The app's settings, kept in the default SharedPreferences file. INSTANCE.init must run first
 * (MyApp.onCreate does it); every getter reads the stored value, or its default when none is
 * stored. Keys come from PreferenceKey where one names the setting.
 */
public final class MyPrefMgr {
    /**
     * The one holder of the context and the preferences; the static helpers reach both through it,
     * so it must be initialized before any of them run.
     */
    public static final MyPrefMgr INSTANCE = new MyPrefMgr();

    // Computed once, on first use, through ConfigSupplier kinds 10, 11 and 13.
    private static final LazyValue webViewUserAgent = new LazyValue(new ConfigSupplier(10));
    /**
     * getDesktopUa returns this cached value, while getDesktopUserAgentString builds a fresh
     * string from the engine part on every call.
     */
    private static final LazyValue desktopUserAgent = new LazyValue(new ConfigSupplier(11));
    /**
     * isDeviceOkForTabScreenshots casts this value to Boolean, so its supplier has to yield one.
     */
    private static final LazyValue deviceOkForTabScreenshots = new LazyValue(new ConfigSupplier(13));

    /**
     * These keys are plain strings rather than PreferenceKey entries, so their getters read
     * prefs() directly instead of going through the helpers that take a PreferenceKey.
     */
    private static final String KEY_THEME_BACKDROP = "theme_backdrop";
    private static final String KEY_SHOW_PRO_BADGE = "show_pro_badge";
    private static final String KEY_SHOW_HOME_LOGO = "show_home_logo";
    private static final String KEY_SEE_THROUGH_PREVIEW = "see_through_preview";
    private static final String KEY_PRIVATE_SCROLL_RESTORE_TABS_SCREEN_LOCK = "PRIVATE_SCROLL_RESTORE_TABS_SCREEN_LOCK";
    private static final String KEY_PRIVATE_SCROLL_RESTORE_TABS_BIOMETRIC = "PRIVATE_SCROLL_RESTORE_TABS_BIOMETRIC";

    // A verified purchase state is checked again with the store once this much time has passed.
    private static final long PURCHASE_VERIFY_INTERVAL_MS = 24L * 60 * 60 * 1000;

    // Used when the WebView's own user agent has no AppleWebKit part to build on.
    private static final String FALLBACK_ENGINE_PART = " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36";

    private Context appContext;
    private SharedPreferences mPrefs;

    private MyPrefMgr() {
    }

    /**
     * Can run again; each call replaces both the context and the preferences object.
     */
    public final void init(Context context) {
        Context app = context.getApplicationContext();
        // Keeps the application context where there is one, so the singleton holds no
        // shorter-lived context, and falls back to the given context when getApplicationContext
        // returns null.
        appContext = app != null ? app : context;
        // The file is the package name plus _preferences in private mode, the same file the rest
        // of the app shares.
        mPrefs = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Throws rather than returning null, so a missing init surfaces at the first settings access
     * instead of as a NullPointerException later.
     */
    public final SharedPreferences getMPrefs() {
        SharedPreferences prefs = mPrefs;
        if (prefs == null) {
            throw new UninitializedPropertyAccessException("lateinit property mPrefs has not been initialized");
        }
        return prefs;
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            throw new UninitializedPropertyAccessException("lateinit property appContext has not been initialized");
        }
        return context;
    }

    private static SharedPreferences prefs() {
        return INSTANCE.getMPrefs();
    }

    /**
     * Each read helper takes a PreferenceKey and its default; the default applies only when the
     * key is absent.
     */
    private static boolean bool(PreferenceKey key, boolean def) {
        return prefs().getBoolean(key.key, def);
    }

    private static int integer(PreferenceKey key, int def) {
        return prefs().getInt(key.key, def);
    }

    /**
     * 0 when absent, which the time getters read as never; isPurchaseVerificationDue relies on
     * this to report due before any verification.
     */
    private static long longValue(PreferenceKey key) {
        return prefs().getLong(key.key, 0L);
    }

    private static String string(PreferenceKey key, String def) {
        return prefs().getString(key.key, def);
    }

    /**
     * Each write is a one-value edit saved with apply(), so the call returns before the disk write
     * while later reads in this process already see the new value.
     */
    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    // ---- instance members ----

    public final void saveBottomBarPosition(String position) {
        put(PreferenceKey.BOTTOM_BAR_POSITION.key, position);
    }

    public final void saveReaderTextScale(int scale) {
        put(PreferenceKey.READER_TEXT_SCALE.key, scale);
    }

    public final String getCustomSearchEnginesJson() {
        // An empty JSON array when nothing is stored, so a fresh install parses as no custom
        // engines.
        return string(PreferenceKey.CUSTOM_SEARCH_ENGINES, "[]");
    }

    public final void setCustomSearchEnginesJson(String json) {
        put(PreferenceKey.CUSTOM_SEARCH_ENGINES.key, json);
    }

    public final long getBuyReminderLastShowedDate() {
        // 0 until the reminder is first recorded.
        return longValue(PreferenceKey.BUY_REMINDER_LAST_SHOWED_DATE);
    }

    public final void setBuyReminderLastShowedDate(long time) {
        put(PreferenceKey.BUY_REMINDER_LAST_SHOWED_DATE.key, time);
    }

    /**
     * Asks the system once and keeps the answer, so later calls need no recognizer lookup.
     */
    public final boolean isSpeechRecognitionAvailable(Context context) {
        String key = PreferenceKey.IS_SPEECH_RECOGNITION_AVAILABLE.key;
        SharedPreferences prefs = getMPrefs();
        // The key's presence, not its value, tells whether the system was already asked: a stored
        // false means it was asked and said no.
        if (prefs.contains(key)) {
            return prefs.getBoolean(key, false);
        }
        boolean available;
        try {
            // A RuntimeException from the lookup counts as not available, and that answer is
            // stored too.
            available = SpeechRecognizer.isRecognitionAvailable(context);
        } catch (RuntimeException e) {
            available = false;
        }
        // Once stored, this method never asks the system again, so a recognizer installed later is
        // not seen while the key stays.
        put(key, available);
        return available;
    }

    // ---- purchase state: only what the billing code reports ----

    /**
     * OWNED and NOT_OWNED replace the stored state and count as a verification; UNKNOWN (no
     * answer from the store) keeps what was last reported.
     */
    public static void applyPurchaseOwnership(OwnershipState state) {
        // UNKNOWN returns before any write, so neither the ownership flag nor the verification
        // time moves and isPurchaseVerificationDue keeps its answer.
        if (state == OwnershipState.UNKNOWN) {
            return;
        }
        // Both values go in one edit, so the ownership flag and its verification time are saved
        // together; NOT_OWNED stores false and still counts as a fresh check.
        prefs().edit()
                .putBoolean(PreferenceKey.UNLOCKED_VERSION.key, state == OwnershipState.OWNED)
                .putLong(PreferenceKey.PURCHASE_LAST_VERIFIED.key, System.currentTimeMillis())
                .apply();
    }

    /**
     * ACTIVE stores an active subscription, UNKNOWN keeps the stored state, and any other status
     * stores it as not active.
     */
    public static void applySubscriptionStatus(SubscriptionStatus status) {
        if (status == SubscriptionStatus.UNKNOWN) {
            return;
        }
        // Every status other than ACTIVE and UNKNOWN stores false.
        put(PreferenceKey.SUBSCRIPTION_ACTIVE.key, status == SubscriptionStatus.ACTIVE);
    }

    public static boolean isBought() {
        return bool(PreferenceKey.UNLOCKED_VERSION, false);
    }

    public static boolean isSubscribed() {
        return bool(PreferenceKey.SUBSCRIPTION_ACTIVE, false);
    }

    public static boolean isPaidPremium() {
        // True when either a stored one-time purchase or a stored active subscription is set; both
        // default to false.
        return isBought() || isSubscribed();
    }

    public static boolean isOkToProvidePremiumFeature() {
        // Gives the same answer as isPaidPremium.
        return isPaidPremium();
    }

    public static boolean isPurchaseVerificationDue() {
        // Due once more than 24 h have passed since the last OWNED or NOT_OWNED report; e.g.
        // verified at t and checked at t + 25 h gives 25 h > 24 h, due, and with nothing stored
        // the time reads 0 so it is due at once.
        return System.currentTimeMillis() - longValue(PreferenceKey.PURCHASE_LAST_VERIFIED) > PURCHASE_VERIFY_INTERVAL_MS;
    }

    // ---- user agents and device facts ----

    public static String createWebViewUserAgent() {
        // getDefaultUserAgent needs a WebView provider; a RuntimeException there or a null result
        // falls through to the http.agent system property, and to an empty string when that is
        // unset too.
        try {
            String agent = WebSettings.getDefaultUserAgent(INSTANCE.getAppContext());
            if (agent != null) {
                return agent;
            }
        } catch (RuntimeException e) {
            // no WebView provider: fall back to the VM's agent
        }
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    // The engine part of the WebView's agent, reduced as Chrome reduces it (no Version token,
    // Chrome/NNN.0.0.0).
    private static String enginePart() {
        // Normalizes the cached WebView agent; an empty result means nothing usable was found, and
        // the fixed fallback engine part is used instead.
        String part = new UserAgentNormalizer((String) webViewUserAgent.getValue()).normalize();
        return part.isEmpty() ? FALLBACK_ENGINE_PART : part;
    }

    public static String getMobileUserAgentString() {
        return "Mozilla/5.0 (Linux; Android 10; K)" + enginePart();
    }

    public static String getDesktopUserAgentString() {
        return "Mozilla/5.0 (X11; Linux x86_64)" + enginePart().replace(" Mobile", "");
    }

    public static String getDesktopUa() {
        // Returns the value computed on first use; unlike getDesktopUserAgentString it is not
        // rebuilt per call.
        return (String) desktopUserAgent.getValue();
    }

    /**
     * Tab screenshots need a device that isn't flagged low-RAM and a heap of at least 128 MB,
     * since each capture is a full-size ARGB bitmap.
     */
    public static Boolean isDeviceOkForTabScreenshotsValue() {
        boolean lowRam = false;
        try {
            ActivityManager manager = (ActivityManager) INSTANCE.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            // A null service counts as not low-RAM, and an exception leaves lowRam false, so the
            // heap limit alone decides.
            lowRam = manager != null && manager.isLowRamDevice();
        } catch (RuntimeException e) {
            // unknown: judge by the heap alone
        }
        // maxMemory is this VM's heap limit; e.g. 256 MB passes, while 96 MB fails even on a
        // device not flagged low-RAM.
        return !lowRam && Runtime.getRuntime().maxMemory() >= 128L * 1024 * 1024;
    }

    public static boolean isDeviceOkForTabScreenshots() {
        return (Boolean) deviceOkForTabScreenshots.getValue();
    }

    /**
     * Stored under IS_TAB when known; otherwise a smallest width of 600 dp or more counts as a
     * tablet.
     */
    public static boolean isTab() {
        SharedPreferences prefs = prefs();
        // A stored value, true or false, wins over the screen check.
        if (prefs.contains(PreferenceKey.IS_TAB.key)) {
            return prefs.getBoolean(PreferenceKey.IS_TAB.key, false);
        }
        Configuration configuration = INSTANCE.getAppContext().getResources().getConfiguration();
        // smallestScreenWidthDp is the smallest width in dp, so rotation doesn't change the
        // answer; e.g. 600 counts as a tablet and 411 does not.
        return configuration.smallestScreenWidthDp >= 600;
    }

    // ---- theme ----

    public static boolean isInDarkMode() {
        return bool(PreferenceKey.NIGHT_MODE, false);
    }

    public static void setDarkMode(boolean enabled) {
        put(PreferenceKey.NIGHT_MODE.key, enabled);
    }

    public static boolean isDeviceInDarkMode() {
        return bool(PreferenceKey.IS_DEVICE_IN_DARK_MODE, false);
    }

    public static void setDeviceInDarkMode(boolean enabled) {
        put(PreferenceKey.IS_DEVICE_IN_DARK_MODE.key, enabled);
    }

    public static boolean isFollowSystemDarkMode() {
        // Defaults to true, so a fresh install follows the system theme.
        return bool(PreferenceKey.AUTO_DARK_MODE, true);
    }

    public static void setFollowSystemDarkMode(boolean enabled) {
        put(PreferenceKey.AUTO_DARK_MODE.key, enabled);
    }

    public static boolean isScheduledDarkModeEnabled() {
        return bool(PreferenceKey.SCHEDULE_DARK_MODE_ENABLED, false);
    }

    public static void setScheduledDarkModeEnabled(boolean enabled) {
        put(PreferenceKey.SCHEDULE_DARK_MODE_ENABLED.key, enabled);
    }

    /** Minutes since midnight; 22:00 unless set. */
    public static int getScheduledDarkModeStartMinutes() {
        // 1320 with the 420 end default, so the default span crosses midnight and its start is
        // later than its end.
        return integer(PreferenceKey.SCHEDULE_DARK_MODE_START_MINUTES, 22 * 60);
    }

    /** Minutes since midnight; 07:00 unless set. */
    public static int getScheduledDarkModeEndMinutes() {
        return integer(PreferenceKey.SCHEDULE_DARK_MODE_END_MINUTES, 7 * 60);
    }

    public static void setScheduledDarkModeStartMinutes(int minutes) {
        put(PreferenceKey.SCHEDULE_DARK_MODE_START_MINUTES.key, minutes);
    }

    public static void setScheduledDarkModeEndMinutes(int minutes) {
        put(PreferenceKey.SCHEDULE_DARK_MODE_END_MINUTES.key, minutes);
    }

    public static boolean isAmbientDarkLightOnStart() {
        return bool(PreferenceKey.FOLLOW_AMBIENT_LIGHT_ON_LAUNCH, false);
    }

    public static void setAmbientDarkLightOnStart(boolean enabled) {
        put(PreferenceKey.FOLLOW_AMBIENT_LIGHT_ON_LAUNCH.key, enabled);
    }

    public static boolean isFullContrastInDarkMode() {
        return bool(PreferenceKey.FULL_CONTRAST_IN_DARK_MODE, false);
    }

    public static void setFullContrastInDarkMode(boolean enabled) {
        put(PreferenceKey.FULL_CONTRAST_IN_DARK_MODE.key, enabled);
    }

    /** 0 plain, 1 follows the page's theme color, 2 custom color or backdrop. */
    public static int getThemeMode() {
        // 0 unless set, the plain theme.
        return integer(PreferenceKey.THEME_MODE, 0);
    }

    public static void setThemeMode(int mode) {
        put(PreferenceKey.THEME_MODE.key, mode);
    }

    public static int getCustomThemeColor() {
        // An opaque ARGB color (alpha FF) unless the user stored another.
        return integer(PreferenceKey.CUSTOM_THEME_COLOR, 0xFF2196F3);
    }

    public static void setCustomThemeColor(int color) {
        put(PreferenceKey.CUSTOM_THEME_COLOR.key, color);
    }

    /** 1 follows the theme, 2 the page's theme color, anything else plain white or black. */
    public static int getStatusBarColorMode() {
        // 1 unless set, so the bars follow the theme by default.
        return integer(PreferenceKey.STATUS_BAR_COLORING, 1);
    }

    public static Backdrop getThemeBackdrop() {
        // The theme backdrop uses a plain key and the home backdrop a PreferenceKey; both values
        // decode the same way.
        return backdropOf(prefs().getString(KEY_THEME_BACKDROP, null));
    }

    public static Backdrop getHomeBackdrop() {
        return backdropOf(string(PreferenceKey.HOME_PAGE_BG_IMAGE_PATH, null));
    }

    // A stored backdrop is either a color ("#RRGGBB" or "#AARRGGBB") or the path of an image
    // file; a missing file gives none.
    private static Backdrop backdropOf(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        // A leading # selects the color form; Color.parseColor throws IllegalArgumentException on
        // a malformed or wrong-length string, which gives no backdrop, e.g. "#80FF0000" yields a
        // color backdrop and "#12" yields null.
        if (value.charAt(0) == '#') {
            try {
                return new UnknownBackdrop(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        // Anything else is a path, giving a FileBackdrop only if a regular file exists there at
        // the time of the call, so a deleted image reads as no backdrop.
        File file = new File(value);
        return file.isFile() ? new FileBackdrop(file.getAbsolutePath()) : null;
    }

    /** The image files the theme and home backdrops use, so that others can be cleaned up. */
    public static Set<String> getBackdropFiles() {
        // Theme first, then home; when both use the same file the set holds its path once.
        Set<String> files = new LinkedHashSet<>();
        for (Backdrop backdrop : new Backdrop[]{getThemeBackdrop(), getHomeBackdrop()}) {
            if (backdrop instanceof FileBackdrop) {
                files.add(((FileBackdrop) backdrop).path);
            }
        }
        return files;
    }

    // ---- toolbar and layout ----

    public static boolean isFullWidthToolbar() {
        return bool(PreferenceKey.CLASSIC_BOTTOM_BAR, false);
    }

    public static void setFullWidthToolbar(boolean enabled) {
        put(PreferenceKey.CLASSIC_BOTTOM_BAR.key, enabled);
    }

    /** "start" or "end": the side a compact bottom bar sits on. */
    public static String getBottomBarPosition() {
        // "end" unless set.
        return string(PreferenceKey.BOTTOM_BAR_POSITION, "end");
    }

    public static boolean isStayMinimizedToolbarMode() {
        return bool(PreferenceKey.MINIMIZED_TOOLBAR_MODE, false);
    }

    public static void setStayMinimizedToolbarMode(boolean enabled) {
        put(PreferenceKey.MINIMIZED_TOOLBAR_MODE.key, enabled);
    }

    public static boolean isAutoHideToolbar() {
        return bool(PreferenceKey.AUTO_HIDE_TOOLBAR, true);
    }

    public static boolean isShowNavigationArrows() {
        return bool(PreferenceKey.SHOW_NAVIGATION_ARROWS, false);
    }

    public static void setShowNavigationArrows(boolean enabled) {
        put(PreferenceKey.SHOW_NAVIGATION_ARROWS.key, enabled);
    }

    public static boolean isShowHandIcon() {
        return bool(PreferenceKey.SHOW_HAND_ICON, true);
    }

    /** "home" puts a home button in the hand slot; anything else keeps the hand. */
    public static String getExtraToolbarButton() {
        // "hand" unless set, so the hand slot is unchanged until the user picks home.
        return string(PreferenceKey.EXTRA_TOOLBAR_BUTTON, "hand");
    }

    public static void setShowHandIcon(boolean show) {
        put(PreferenceKey.SHOW_HAND_ICON.key, show);
    }

    public static void setExtraToolbarButton(String key) {
        put(PreferenceKey.EXTRA_TOOLBAR_BUTTON.key, key);
    }

    /** Null until gestures are first saved. */
    public static String getToolbarGestures() {
        // The null default tells callers nothing was saved yet, which an empty string would not.
        return string(PreferenceKey.TOOLBAR_GESTURES, null);
    }

    public static void setToolbarGestures(String gestures) {
        put(PreferenceKey.TOOLBAR_GESTURES.key, gestures);
    }

    public static boolean isSwapForwardBackwardGesture() {
        return bool(PreferenceKey.SWAP_FORWARD_BACKWARD, false);
    }

    public static boolean isSwipeUpSearchToHome() {
        return bool(PreferenceKey.SWIPE_UP_SEARCH_TO_HOME, true);
    }

    public static boolean isSwipeUpTabsCountToRemoveTab() {
        return bool(PreferenceKey.SWIPE_UP_TABS_COUNT_TO_REMOVE_TAB, true);
    }

    public static boolean isSwipeToReachPageTop() {
        return bool(PreferenceKey.SWIPE_TO_REACH_PAGE_TOP, true);
    }

    public static void setSwipeToReachPageTop(boolean enabled) {
        put(PreferenceKey.SWIPE_TO_REACH_PAGE_TOP.key, enabled);
    }

    public static boolean isInFullScreenMode() {
        return bool(PreferenceKey.FULL_SCREEN_MODE, false);
    }

    public static boolean isAutoRotate() {
        return bool(PreferenceKey.AUTO_ROTATE, true);
    }

    public static boolean isSecureScreen() {
        return bool(PreferenceKey.SECURE_SCREEN, false);
    }

    public static void setSecureScreen(boolean enabled) {
        put(PreferenceKey.SECURE_SCREEN.key, enabled);
    }

    public static boolean isUseEnglish() {
        return bool(PreferenceKey.USE_ENGLISH, false);
    }

    public static void setUseEnglish(boolean enabled) {
        put(PreferenceKey.USE_ENGLISH.key, enabled);
    }

    public static void setMainMenuItemsOrder(List keys) {
        // Joins the keys with commas, e.g. [a, b, c] becomes "a,b,c"; an empty list stores an
        // empty string.
        put(PreferenceKey.MAIN_MENU_ITEMS_ORDER.key, TextUtils.join(",", keys));
    }

    public static void setIsFirstRun(boolean firstRun) {
        put(PreferenceKey.IS_FIRST_RUN.key, firstRun);
    }

    public static String getLastUsedBhrdSection() {
        // BOOKMARKS unless another section was saved.
        return string(PreferenceKey.LAST_USED_BHRD_SECTION, "BOOKMARKS");
    }

    public static void setLastUsedBhrdSection(String section) {
        put(PreferenceKey.LAST_USED_BHRD_SECTION.key, section);
    }

    public static int getQuickGuideSeenVersion() {
        // 0 means no guide version was seen yet.
        return integer(PreferenceKey.QUICK_GUIDE_SEEN_VERSION, 0);
    }

    public static void setQuickGuideSeenVersion(int version) {
        put(PreferenceKey.QUICK_GUIDE_SEEN_VERSION.key, version);
    }

    public static int getQuickGuideAutoOpens() {
        // 0 until the guide first opens by itself.
        return integer(PreferenceKey.QUICK_GUIDE_AUTO_OPENS, 0);
    }

    public static void setQuickGuideAutoOpens(int count) {
        put(PreferenceKey.QUICK_GUIDE_AUTO_OPENS.key, count);
    }

    // ---- home page ----

    public static boolean isCustomHomePage() {
        return bool(PreferenceKey.ENABLE_CUSTOM_HOME_PAGE_URL, false);
    }

    public static void setCustomHomePage(boolean enabled) {
        put(PreferenceKey.ENABLE_CUSTOM_HOME_PAGE_URL.key, enabled);
    }

    public static String getCustomHomePageUrl() {
        // Empty rather than null when unset, so callers can test isEmpty.
        return string(PreferenceKey.CUSTOM_HOME_PAGE_URL, "");
    }

    /** Where the bundled home.html is copied to; the files folder unless set. */
    public static String getHomeHtmlPath() {
        String path = string(PreferenceKey.HOME_PAGE_HTML_FILE_PATH, null);
        // A stored path wins; otherwise home.html in the app's private files folder, computed on
        // each call and not written back.
        return path != null ? path : new File(INSTANCE.getAppContext().getFilesDir(), "home.html").getAbsolutePath();
    }

    public static void setHomeSectionOrder(String order) {
        put(PreferenceKey.HOME_SECTION_ORDER.key, order);
    }

    public static boolean isShowBookmarksInHomePage() {
        return bool(PreferenceKey.SHOW_BOOKMARKS_IN_HOME_PAGE, true);
    }

    public static boolean isShowSpeedDialInHomePage() {
        return bool(PreferenceKey.SHOW_SPEED_DIAL_HOME, true);
    }

    public static boolean isShowFrequentlyVisitedSitesInHome() {
        return bool(PreferenceKey.SHOW_FREQUENTLY_VISITED_SITES_IN_HOME, true);
    }

    public static boolean isShowHomeLogo() {
        // Read by plain key, shown by default.
        return prefs().getBoolean(KEY_SHOW_HOME_LOGO, true);
    }

    public static boolean isShowProBadge() {
        return prefs().getBoolean(KEY_SHOW_PRO_BADGE, true);
    }

    // ---- browsing ----

    public static boolean isAdBlocked() {
        // On unless the user turned it off.
        return bool(PreferenceKey.AD_BLOCK, true);
    }

    public static void setAdBlock(boolean enabled) {
        put(PreferenceKey.AD_BLOCK.key, enabled);
    }

    /** A CosmeticFilterMode name. */
    public static String getCosmeticFilterMode() {
        // SITE_SPECIFIC unless set; the stored name is returned as is.
        return string(PreferenceKey.COSMETIC_FILTER_MODE, "SITE_SPECIFIC");
    }

    public static long getAdFilterLastUpdated() {
        return longValue(PreferenceKey.AD_FILTER_LAST_UPDATED);
    }

    public static void setAdFilterLastUpdated(long time) {
        put(PreferenceKey.AD_FILTER_LAST_UPDATED.key, time);
    }

    public static long getReadabilityJsLastUpdated() {
        return longValue(PreferenceKey.READABILITY_JS_LAST_UPDATED);
    }

    public static void setReadabilityJsLastUpdated(long time) {
        put(PreferenceKey.READABILITY_JS_LAST_UPDATED.key, time);
    }

    public static long getUserAgentExceptionsLastUpdated() {
        return longValue(PreferenceKey.USER_AGENT_EXCEPTIONS_LAST_UPDATED);
    }

    public static void setUserAgentExceptionsLastUpdated(long time) {
        put(PreferenceKey.USER_AGENT_EXCEPTIONS_LAST_UPDATED.key, time);
    }

    /** An engine name, or null for the first built-in engine. */
    public static String getSearchEngine() {
        return string(PreferenceKey.SEARCH_ENGINE, null);
    }

    public static void setSearchEngine(String name) {
        put(PreferenceKey.SEARCH_ENGINE.key, name);
    }

    /** Private and normal tabs search with the same chosen engine. */
    public static String searchEngineFor(boolean privateMode) {
        // privateMode is ignored, so both kinds of tab get getSearchEngine's answer, null
        // included.
        return getSearchEngine();
    }

    /** A provider name, or null for the default provider. */
    public static String getSuggestionsProvider() {
        return string(PreferenceKey.SUGGESTIONS_PROVIDER, null);
    }

    public static void setSuggestionsProvider(String provider) {
        put(PreferenceKey.SUGGESTIONS_PROVIDER.key, provider);
    }

    public static int getGlobalTextScale() {
        // A percentage; 100 unless set.
        return integer(PreferenceKey.TEXT_SCALE, 100);
    }

    public static boolean isAlwaysRequestDesktopSite() {
        return bool(PreferenceKey.ALWAYS_REQUEST_DESKTOP_SITE, false);
    }

    public static void setAlwaysRequestDesktopSite(boolean enabled) {
        put(PreferenceKey.ALWAYS_REQUEST_DESKTOP_SITE.key, enabled);
    }

    public static boolean isDisableJavascript() {
        return bool(PreferenceKey.DISABLE_JAVASCRIPT, false);
    }

    public static void setDisableJavascript(boolean disabled) {
        put(PreferenceKey.DISABLE_JAVASCRIPT.key, disabled);
    }

    public static boolean isAllowImages() {
        return bool(PreferenceKey.ALLOW_IMAGES, true);
    }

    public static boolean isDisableThirdPartyCookies() {
        // Defaults to true, so third-party cookies are off on a fresh install.
        return bool(PreferenceKey.DISABLE_THIRD_PARTY_COOKIES, true);
    }

    public static void setDisableThirdPartyCookies(boolean disabled) {
        put(PreferenceKey.DISABLE_THIRD_PARTY_COOKIES.key, disabled);
    }

    public static boolean isForceZoom() {
        return bool(PreferenceKey.FORCE_ZOOM, false);
    }

    public static void setForceZoom(boolean enabled) {
        put(PreferenceKey.FORCE_ZOOM.key, enabled);
    }

    public static boolean isBlockPopups() {
        // Pop-ups are blocked unless turned off.
        return bool(PreferenceKey.BLOCK_POPUPS, true);
    }

    public static void setBlockPopups(boolean enabled) {
        put(PreferenceKey.BLOCK_POPUPS.key, enabled);
    }

    public static boolean getUseExternalAppIfPossible() {
        // Defaults to true.
        return bool(PreferenceKey.USE_EXTERNAL_APP_IF_POSSIBLE, true);
    }

    public static boolean isConfirmBeforeOpenExternalApp() {
        return bool(PreferenceKey.CONFIRM_BEFORE_OPEN_EXTERNAL_APP, true);
    }

    public static boolean isEnabledOnTheFlyMode() {
        return bool(PreferenceKey.ON_THE_FLY_MODE, false);
    }

    public static boolean isSeeThroughPreview() {
        return prefs().getBoolean(KEY_SEE_THROUGH_PREVIEW, false);
    }

    // ---- tabs, exit and private data ----

    /** A LayoutMode2 key, or null until a style is chosen. */
    public static String getTabStyle() {
        return string(PreferenceKey.TAB_STYLE, null);
    }

    public static void setTabStyle(String style) {
        put(PreferenceKey.TAB_STYLE.key, style);
    }

    public static String getTabScreenShotsFolderPath() {
        String path = string(PreferenceKey.TAB_SCREENSHOTS_FOLDER, null);
        // Like getHomeHtmlPath: a stored path, or a tab_screenshots folder under the files folder;
        // the folder isn't created here.
        return path != null ? path : new File(INSTANCE.getAppContext().getFilesDir(), "tab_screenshots").getAbsolutePath();
    }

    public static boolean isCloseUnusedTabs() {
        return bool(PreferenceKey.CLOSE_UNUSED_TABS, false);
    }

    public static void setCloseUnusedTabs(boolean enabled) {
        put(PreferenceKey.CLOSE_UNUSED_TABS.key, enabled);
    }

    public static int getTabUnusedDays() {
        // Days, 7 unless set.
        return integer(PreferenceKey.TAB_UNUSED_DAYS, 7);
    }

    public static boolean isCloseTabsWhenExit() {
        return bool(PreferenceKey.CLOSE_TABS_WHEN_EXIT, false);
    }

    public static void setCloseTabsWhenExit(boolean enabled) {
        put(PreferenceKey.CLOSE_TABS_WHEN_EXIT.key, enabled);
    }

    public static boolean isClearHistoryWhenExit() {
        return bool(PreferenceKey.CLEAR_HISTORY_WHEN_EXIT, false);
    }

    public static boolean isClearCookiesWhenExit() {
        return bool(PreferenceKey.CLEAR_COOKIES_WHEN_EXIT, false);
    }

    public static boolean isClearCacheWhenExit() {
        return bool(PreferenceKey.CLEAR_CACHE_WHEN_EXIT, false);
    }

    public static boolean isClearCompletedDownloadsWhenExit() {
        return bool(PreferenceKey.CLEAR_COMPLETED_DOWNLOADS_WHEN_EXIT, false);
    }

    public static void setClearCompletedDownloadsWhenExit(boolean enabled) {
        put(PreferenceKey.CLEAR_COMPLETED_DOWNLOADS_WHEN_EXIT.key, enabled);
    }

    public static boolean isClearAllDownloadsWhenExit() {
        return bool(PreferenceKey.CLEAR_ALL_DOWNLOADS_WHEN_EXIT, false);
    }

    public static void setClearAllDownloadsWhenExit(boolean enabled) {
        put(PreferenceKey.CLEAR_ALL_DOWNLOADS_WHEN_EXIT.key, enabled);
    }

    public static boolean isDontRemoveIncompleteDownloadsWhenExit() {
        return bool(PreferenceKey.DONT_REMOVE_INCOMPLETE_DOWNLOADS_WHEN_EXIT, false);
    }

    /** The hash of the private-mode password, or -1 when none is set. */
    public static int getPrivateModePasswordHash() {
        // -1 marks that no password is set.
        return integer(PreferenceKey.PRIVATE_MODE_PASSWORD, -1);
    }

    public static void setPrivateModePasswordHash(int hash) {
        put(PreferenceKey.PRIVATE_MODE_PASSWORD.key, hash);
    }

    public static int getPrivateScrollAutoClearMinutes() {
        // Minutes, 5 unless set.
        return integer(PreferenceKey.PRIVATE_SCROLL_AUTO_CLEAR_MINUTES, 5);
    }

    /** The hash of the PIN that restores saved tabs, or -1 when none is set. */
    public static int getPrivateScrollRestoreTabsPinHash() {
        return integer(PreferenceKey.PRIVATE_SCROLL_RESTORE_TABS_PIN, -1);
    }

    /** Stores the hash of the PIN that restores saved tabs; -1 removes the PIN. */
    public static void setPrivateScrollRestoreTabsPinHash(int hash) {
        put(PreferenceKey.PRIVATE_SCROLL_RESTORE_TABS_PIN.key, hash);
    }

    public static boolean isPrivateScrollRestoreTabsScreenLock() {
        // Read by plain key, off by default, like the biometric flag below.
        return prefs().getBoolean(KEY_PRIVATE_SCROLL_RESTORE_TABS_SCREEN_LOCK, false);
    }

    public static boolean isPrivateScrollRestoreTabsBiometric() {
        return prefs().getBoolean(KEY_PRIVATE_SCROLL_RESTORE_TABS_BIOMETRIC, false);
    }

    // ---- downloads ----

    public static boolean isOpenFilesInApp() {
        // Defaults to true.
        return bool(PreferenceKey.OPEN_FILES_IN_APP, true);
    }

    public static boolean isUseCustomDownloadFolder() {
        return bool(PreferenceKey.USE_CUSTOM_DOWNLOAD_FOLDER, false);
    }

    public static void setUseCustomDownloadFolder(boolean enabled) {
        put(PreferenceKey.USE_CUSTOM_DOWNLOAD_FOLDER.key, enabled);
    }

    /** A tree URI string, or null when no folder was picked. */
    public static String getCustomDownloadFolderLocation() {
        return string(PreferenceKey.CUSTOM_DOWNLOAD_FOLDER_LOCATION, null);
    }

    public static void setCustomDownloadFolderLocation(String location) {
        put(PreferenceKey.CUSTOM_DOWNLOAD_FOLDER_LOCATION.key, location);
    }

    /** The external download manager chosen in the settings, or null. */
    public static AppItem getDownloadManagerInfo() {
        // Bad JSON or a missing packageName or className gives null, while a missing label becomes
        // an empty string through optString.
        String json = string(PreferenceKey.DOWNLOAD_MANAGER_INFO, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new AppItem(object.optString("label"), object.getString("packageName"),
                    object.getString("className"), null, false);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Null clears the choice. The icon isn't stored. */
    public static void setDownloadManagerInfo(AppItem item) {
        if (item == null) {
            // Removing the key instead of storing a value lets the getter's null default apply.
            prefs().edit().remove(PreferenceKey.DOWNLOAD_MANAGER_INFO.key).apply();
            return;
        }
        try {
            // JSONObject.put with a null value drops that name, so a null package or class name
            // leaves its key out and the getter later returns null.
            JSONObject object = new JSONObject()
                    .put("label", item.getTitle())
                    .put("packageName", item.getPackageName())
                    .put("className", item.getClassName());
            put(PreferenceKey.DOWNLOAD_MANAGER_INFO.key, object.toString());
        } catch (JSONException e) {
            // put throws JSONException only for a null name or a non-finite number, neither of
            // which these literal names and string values can be.
            throw new IllegalStateException(e);
        }
    }
}
