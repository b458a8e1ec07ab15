/*
 * Records an uncaught exception to a text file under CrashLogs in the app's external cache. The
 * diagnostics text is written first and the stack trace after it, in the same file. Whether or not
 * writing succeeds, the exception then goes to the handler given at construction, or the process
 * exits with status 2 when there is none.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.Log;

import com.oh.bro.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Writes a crash report to the external cache, then hands over to the previous handler.
public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final MyApp app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(MyApp mainApp, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = mainApp;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // A null thread or throwable returns at once, so no file is written and the previous
        // handler is not called.
        if (thread == null)
            return;
        if (throwable == null) {
            return;
        }
        String timeText = "";
        // If formatting throws, timeText stays empty and the name becomes, for example,
        // NullPointerException_.txt.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MMM_yyyy_hh_mm_a", Locale.US);
            timeText = dateFormat.format(System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        // Names only go down to the minute, so a second crash of the same exception class within
        // that minute overwrites the earlier file.
        String crashFileName = throwable.getClass().getSimpleName() + '_' + timeText + ".txt";
        Context context = app;
        File logPlace = new File(context.getExternalCacheDir(), "CrashLogs");
        logPlace.mkdirs();
        File logFile = new File(logPlace, crashFileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile);
            byte[] dump = AdBlockEngineUtils.buildDiagnostics(context).getBytes();
            outputStream.write(dump);
            PrintStream printStream = new PrintStream(outputStream);
            throwable.printStackTrace(printStream);
            outputStream.flush();
        } catch (Exception e) {
            Log.e("FileUtils", "Unable to write crash");
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            System.exit(2);
            ErrorHelper.fail("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
