/*
 * Sets up process-wide state when the app starts and keeps it in step with configuration changes.
 * onCreate initialises preferences, reads the system locales into the static fields, sets the app
 * language, stores the download engine's configuration in FetchInstanceHolder, puts a crash
 * handler in front of the previous one, loads filter sources into AdBlockController and launches
 * background update tasks. onConfigurationChanged refreshes the dark-mode flag and the locales,
 * and reloads filters only when buildFilterSources returns a different list than it did before the
 * refresh. In this file updateLocales is the only method that writes systemLocales and
 * currentLocale after their initialisers.
 */
package com.oh.bro.app;

import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.jp.adblock.AdBlockController;
import com.jp.adblock.obfuscated.StorageResolver;
import com.jp.adblock.obfuscated.StartupRunnable;
import com.jp.adblock.obfuscated.AppScope;
import com.jp.adblock.obfuscated.CrashLogHandler;
import kotlin.Lazy;
import com.jp.adblock.obfuscated.BackgroundTask;
import com.jp.adblock.obfuscated.Launcher;
import com.jp.adblock.obfuscated.FetchConfiguration;
import com.jp.adblock.obfuscated.ReadabilityJsUpdater;
import com.jp.adblock.obfuscated.ServiceLocator;
import com.jp.adblock.obfuscated.NetworkConfig;
import com.jp.adblock.obfuscated.FetchDefaults;
import com.jp.adblock.obfuscated.EntryMapper;
import com.jp.adblock.obfuscated.AppDefaults;
import com.jp.adblock.obfuscated.SessionWrapper;
import com.jp.adblock.obfuscated.AppTaskHub;
import com.jp.adblock.obfuscated.StoreConfig;
import com.jp.adblock.obfuscated.Logger3;
import com.jp.adblock.obfuscated.GestureCallback;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import com.jp.adblock.obfuscated.PrioritySorter;
import com.jp.adblock.obfuscated.AdBlockEngineUtils;
import com.jp.adblock.obfuscated.FetchInstanceHolder;
import com.jp.adblock.obfuscated.NetworkType;
import com.jp.adblock.obfuscated.ListFactory;
import com.jp.adblock.obfuscated.UserAgentExceptionsUpdater;
import com.jp.commons.preference.MyPrefMgr;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;

public final class MyApp extends Application {

    /**
     * Holds the first entry of systemLocales once updateLocales has run; the static block seeds it
     * with the JVM default locale before that.
     */
    public static Locale currentLocale;
    public static final ServiceLocator localeCache = new ServiceLocator(4);
    /**
     * Volatile, so a thread reading it sees the list updateLocales last published. It starts as a
     * one-element list of the default locale, and no code in this file leaves it empty.
     */
    public static volatile List<Locale> systemLocales = EntryMapper.listOf(Locale.getDefault());
    /**
     * Created unlocked, since the argument is the initial locked state.
     */
    public static final Mutex appLock = MutexKt.Mutex(false);
    public static final AtomicBoolean initStarted = new AtomicBoolean();
    public static final AtomicBoolean initDone = new AtomicBoolean();
    public static SessionWrapper adBlockState;
    /** The engine load that ServiceLocator.getOrCreateInstance started last; null before the first. */
    public static volatile kotlinx.coroutines.Deferred<?> pendingLoad;

    /**
     * On API 33 and up the list comes from LocaleManager and newConfig is ignored; below that it
     * comes from newConfig. An empty result gets Locale.getDefault() added, so get(0) below always
     * succeeds. For a list [fr-FR, en-US], currentLocale becomes fr-FR.
     */
    public final void updateLocales(final Configuration newConfig) {
        final List<Locale> allLocales;
        if (Build.VERSION.SDK_INT >= 33) {
            final LocaleList sLocales = getSystemService(LocaleManager.class).getSystemLocales();
            final int n = sLocales.size();
            final ArrayList localList = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                localList.add(sLocales.get(i));
            }
            allLocales = localList;
        } else {
            final LocaleList sLocales = newConfig.getLocales();
            final int n = sLocales.size();
            final ArrayList localList = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                localList.add(sLocales.get(i));
            }
            allLocales = localList;
        }
        if (allLocales.isEmpty()) {
            allLocales.add(Locale.getDefault());
        }
        systemLocales = allLocales;
        currentLocale = systemLocales.get(0);
    }

    /**
     * The HTTP client of the download engine, built on its first use: it follows redirects and
     * retries a request whose connection failed.
     */
    public final OkHttpClient buildDownloaderClient() {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Exceptions from the dark-mode update are swallowed so they cannot stop the locale
            // refresh and filter check that follow.
            MyPrefMgr.setDeviceInDarkMode(AdBlockEngineUtils.isNightMode(newConfig));
        } catch (Exception ignore) {
        }
        // Captured before updateLocales, so a difference from freshSources means the locale
        // refresh changed what buildFilterSources returns. If the two lists are equal, nothing is
        // reloaded or rescheduled.
        ArrayList lastSources = ServiceLocator.buildFilterSources(this);
        updateLocales(newConfig);
        ArrayList freshSources = ServiceLocator.buildFilterSources(this);
        if (!(freshSources.equals(lastSources))) {
            AdBlockController.INSTANCE.initAndLoad(
                    this,
                    freshSources
            );
            ServiceLocator.scheduleFilterUpdate(this);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // On API 34 and up the code cache directory is marked read-only before any other setup
        // runs.
        if (Build.VERSION.SDK_INT >= 34) {
            File codeCache = getCodeCacheDir();
            codeCache.setReadOnly();
        }
        // apply the fixed night mode to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Preferences are initialised first because isUseEnglish and setDeviceInDarkMode below
        // read or write them.
        MyPrefMgr.INSTANCE.init(this);
        int num = ListFactory.value;
        // Fills systemLocales and currentLocale from the launch configuration before the language
        // choice below.
        updateLocales(getResources().getConfiguration());
        // English is forced only when the preference asks for it; the empty list hands the app
        // back to the system locales.
        AppCompatDelegate.setApplicationLocales(
                MyPrefMgr.isUseEnglish() ?
                        LocaleListCompat.forLanguageTags(Locale.ENGLISH.toLanguageTag()) :
                        LocaleListCompat.getEmptyLocaleList()
        );
        Context context = getApplicationContext();
        NetworkType networkType = FetchDefaults.networkType;
        Logger3 logger = FetchDefaults.logger;
        // The download engine's storage goes under the app's files directory, in _fetchData/temp.
        StorageResolver fetchDatabaseManager = new StorageResolver(
                Objects.requireNonNull(context),
                context.getFilesDir().getAbsoluteFile() + "/_fetchData/temp"
        );
        PrioritySorter fetchHandler = FetchDefaults.requestFilter;
        // The StoreConfig names buildDownloaderClient by its name and JVM descriptor, together
        // with this instance. These strings must match that method, so renaming it or changing its
        // return type leaves them stale.
        NetworkConfig networkConfig = new NetworkConfig(
                new StoreConfig(
                        0,
                        this,
                        MyApp.class,
                        "buildDownloaderClient",
                        "buildDownloaderClient()Lokhttp3/OkHttpClient;",
                        0,
                        0,
                        0
                )
        );
        // replace the default logger tag
        if (logger.tag.equals("fetch2")) {
            logger.tag = "LibGlobalFetchLib";
        }
        FetchConfiguration fetchConfiguration = new FetchConfiguration(
                context,
                networkConfig,
                networkType,
                logger,
                fetchDatabaseManager,
                fetchHandler
        );
        // Published under FetchInstanceHolder.lock; OHDownloadService takes its download manager
        // from FetchInstanceHolder.getInstance().
        synchronized (FetchInstanceHolder.lock) {
            FetchInstanceHolder.configuration = fetchConfiguration;
        }
        AppTaskHub.submit(AppTaskHub.instance, new StartupRunnable(this, 0));

        // The previous default handler is read before the replacement is installed and passed to
        // CrashLogHandler. Reading it afterwards would return the CrashLogHandler itself.
        Thread.UncaughtExceptionHandler defaultCallback = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(this, defaultCallback));
        // Records whether the launch configuration is in night mode; onConfigurationChanged keeps
        // this flag current afterwards.
        MyPrefMgr.setDeviceInDarkMode(
                AdBlockEngineUtils.isNightMode(
                        getResources().getConfiguration()
                )
        );
        AdBlockController controller = AdBlockController.INSTANCE;
        // Registered before initAndLoad so the callback is already in place when the first load
        // starts.
        controller.setOnLoadFailed(
                new GestureCallback(9, this)
        );
        controller.initAndLoad(
                this,
                ServiceLocator.buildFilterSources(this)
        );
        // The same scheduling call onConfigurationChanged makes after a reload.
        ServiceLocator.scheduleFilterUpdate(this);
        Lazy readability = ReadabilityJsUpdater.clientLazy;
        // The refresh is launched only when daysBetween reports more than 30. A result of 31
        // launches the task; exactly 30 does not.
        if (EntryMapper.daysBetween(MyPrefMgr.getReadabilityJsLastUpdated(), System.currentTimeMillis()) > 30L) {
            CoroutineDispatcher defaultDispatcher = AppDefaults.defaultValue;
            Launcher.launch(
                    AppScope.instance,
                    Dispatchers.getIO(),
                    new BackgroundTask(this, null, 7),
                    2
            );
        }
        Lazy clientLazy = UserAgentExceptionsUpdater.instance;
        Context appContext = getApplicationContext();
        CoroutineDispatcher defaultDispatcher = AppDefaults.defaultValue;
        // Unlike the readability task, this one is launched on every start with no age check, on
        // the IO dispatcher.
        Launcher.launch(
                AppScope.instance,
                Dispatchers.getIO(),
                new BackgroundTask(appContext, null, 8),
                2
        );
    }

    static {
        // Runs at class load, so currentLocale holds the default locale before onCreate or any
        // configuration change calls updateLocales.
        final Locale defaultLocale = Locale.getDefault();
        currentLocale = defaultLocale;
    }
}
