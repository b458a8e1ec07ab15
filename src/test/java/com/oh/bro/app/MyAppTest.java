/*
 * Checks the application's start-up work and the crash handler it installs. Preferences, locales
 * and the default uncaught-exception handler must be set once the app exists. A crash handed to
 * CrashLogHandler must be saved as a file and then passed on to the next handler.
 */
package com.oh.bro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.obfuscated.CrashLogHandler;
import com.jp.commons.preference.MyPrefMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @Test
    public void startSetsUpSettingsAndInstallsTheCrashLog() {
        // Robolectric creates MyApp before each test runs, so its onCreate has already run here.
        MyApp app = ApplicationProvider.getApplicationContext();
        assertNotNull(MyPrefMgr.INSTANCE.getMPrefs());
        assertTrue(MyApp.currentLocale != null && !MyApp.systemLocales.isEmpty());
        // The no-op handler from the static block was set first, so this passes only if start-up
        // replaced it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
    }

    @Test
    public void crashIsWrittenToTheCrashLogsFolderAndPassedOn() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // The second argument is the handler a crash goes on to; here it records the throwable.
        CrashLogHandler handler = new CrashLogHandler(app, (thread, e) -> passedOn.set(e));
        IllegalStateException crash = new IllegalStateException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passedOn.get());
        File[] logs = new File(app.getExternalCacheDir(), "CrashLogs").listFiles();
        // Exactly one file is expected, so the folder must hold no earlier log.
        assertEquals(1, logs.length);
        // The log's name begins with the exception's simple class name and an underscore.
        assertTrue(logs[0].getName().startsWith("IllegalStateException_"));
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("boom"));
    }
}
