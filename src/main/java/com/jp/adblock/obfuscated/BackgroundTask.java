/*
 * Runs one of nine background jobs, chosen by taskId, on the object held in payload. A coroutine
 * starts the job through runTask. runTask uses createTask to copy the id and payload into a new
 * instance bound to the caller's continuation, then calls execute on that instance. execute casts
 * payload to the type its id expects and does the work. Ids 4 and 6 hand back a value: the
 * Callable's result or a map of quick-guide timings. The other ids return Unit. The jobs include
 * closing an AdBlockEngine, parsing a timing asset, refreshing the stored Readability.js file, and
 * reloading and refreshing the user-agent exception hosts.
 */
package com.jp.adblock.obfuscated;

import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.util.Log;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.app.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function0;

/**
 * The arity 2 given to super matches Function2: runTask receives the coroutine scope as its first
 * argument and the continuation as its second.
 */
public final class BackgroundTask extends SuspendLambda implements Function2 {
    /**
     * Selects the job in runTask, createTask and execute; any value outside 0 to 7 falls into the
     * Context branch of each switch.
     */
    public final int taskId;
    /**
     * Its required type depends on taskId, and a mismatch fails with ClassCastException when
     * createTask or execute casts it.
     */
    public final Object payload;
    
    public BackgroundTask(final Object payload, final Continuation continuation, final int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object runTask(Object obj, Object obj2) {
        int id = this.taskId;
        Unit unit = Unit.INSTANCE;
        // The branches differ only in what they return: ids 4 and 6 pass on execute's result, and
        // the others discard it and return Unit.
        switch (id) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) obj;
                // A fresh instance is built on each call, so the job runs against the continuation
                // passed in as obj2 rather than the one this instance was created with.
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                return continuation.execute(unit);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                return continuation.execute(unit);
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                BackgroundTask continuation = (BackgroundTask) createTask((Continuation) obj2, scope);
                continuation.execute(unit);
                return unit;
            }
        }
    }
    
    @Override
    public final Continuation createTask(final Continuation continuation, final Object o) {
        // Ids 0 to 7 keep their number in the copy; any other id becomes 8, which execute handles
        // in its default branch like any unlisted id.
        final int taskId = this.taskId;
        final Object payload = this.payload;
        switch (taskId) {
            case 0:
                return new BackgroundTask((AdBlockEngine)payload, continuation, 0);
            case 1:
                return new BackgroundTask((MultiTask)payload, continuation, 1);
            case 2:
                return new BackgroundTask((Runnable)payload, continuation, 2);
            case 3:
                return new BackgroundTask((Function0)payload, continuation, 3);
            case 4:
                return new BackgroundTask((Callable)payload, continuation, 4);
            case 5:
                return new BackgroundTask((PixelRowFile)payload, continuation, 5);
            case 6:
                return new BackgroundTask((QuickGuideDialog)payload, continuation, 6);
            case 7:
                return new BackgroundTask((MyApp)payload, continuation, 7);
            default:
                return new BackgroundTask((Context)payload, continuation, 8);
        }
    }
    
    @Override
    public final Object execute(final Object o) {
        switch (taskId) {
            case 0: {
                // Each branch hands the resume value to CosmeticBridge.throwOnFailure before doing
                // any work, so the job starts only after that call returns.
                CosmeticBridge.throwOnFailure(o);
                ((AdBlockEngine)this.payload).close();
                return Unit.INSTANCE;
            }
            case 1: {
                CosmeticBridge.throwOnFailure(o);
                ((MultiTask)this.payload).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                CosmeticBridge.throwOnFailure(o);
                ((Runnable)this.payload).run();
                return Unit.INSTANCE;
            }
            case 3: {
                CosmeticBridge.throwOnFailure(o);
                ((Function0)this.payload).invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                CosmeticBridge.throwOnFailure(o);
                try {
                    return ((Callable<Object>)this.payload).call();
                }
                catch (final Exception ex) {
                    // Checked exceptions from call() reach the caller unchanged rather than
                    // wrapped; the throw keyword is there only because Java requires the branch to
                    // end in a return or throw, since rethrowUnchecked never returns normally.
                    throw rethrowUnchecked(ex);
                }
            }
            case 5: {
                CosmeticBridge.throwOnFailure(o);
                PixelRowHandler.INSTANCE.handle((PixelRowFile)this.payload);
                return Unit.INSTANCE;
            }
            case 6: {
                CosmeticBridge.throwOnFailure(o);
                final QuickGuideDialog quickGuideDialog = (QuickGuideDialog)this.payload;
                try {
                    final String asset = quickGuideDialog.readAsset("quick_guide/timing.json");
                    // A missing asset (null) is parsed as "{}", which yields an empty map instead
                    // of an error.
                    final JSONObject jsonObject = new JSONObject((asset != null) ? asset : "{}");
                    final Iterator keys = jsonObject.keys();
                    keys.getClass();
                    // Keys are walked once, in the order the iterator yields them, and the
                    // LinkedHashMap keeps that order in the result.
                    final Sequence sequence = SequencesKt.constrainOnce(new LineSequence(3, keys));
                    final LinkedHashMap<Object, RowTimings> linkedHashMap = new LinkedHashMap<Object, RowTimings>();
                    final Iterator iterator = sequence.iterator();
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        final Object key = next;
                        // Each entry must be an object with a numeric "loop" and a "rows" array of
                        // number pairs; e.g. {"intro":{"loop":2.5,"rows":[[0,1.2],[1.2,3]]}} maps
                        // "intro" to RowTimings(2.5, [(0.0,1.2),(1.2,3.0)]).
                        final JSONObject jsonObject2 = jsonObject.getJSONObject((String)key);
                        final JSONArray jsonArray = jsonObject2.getJSONArray("rows");
                        final double double1 = jsonObject2.getDouble("loop");
                        final IntRange range = RangesKt.until(0, jsonArray.length());
                        final ArrayList list = new ArrayList<Object>(CollectionUtils.collectionSizeOrDefault(range, 10));
                        final IntIterator intRangeIterator = (IntIterator) range.iterator();
                        while (intRangeIterator.hasNext()) {
                            // Only the first two numbers of a row are read, so extra elements are
                            // ignored; a row with fewer than two numbers makes getDouble throw.
                            final JSONArray jsonArray2 = jsonArray.getJSONArray(intRangeIterator.nextInt());
                            final Double value = jsonArray2.getDouble(0);
                            final Double value2 = jsonArray2.getDouble(1);
                            list.add(new Pair(value, value2));
                        }
                        linkedHashMap.put(key, new RowTimings(double1, (List)list));
                    }
                    return linkedHashMap;
                }
                catch (final Exception ex) {
                    // Any malformed entry, even the last one, discards everything already parsed;
                    // after logging, the job returns an empty map.
                    Log.e("QuickGuide", "Bad timing.json", (Throwable)ex);
                    return MapsKt.emptyMap();
                }
            }
            case 7: {
                CosmeticBridge.throwOnFailure(o);
                final LazyValue lazyClient = ReadabilityJsUpdater.clientLazy;
                final MyApp myApp = (MyApp)this.payload;
                final okhttp3.Request.Builder errorInfo = new okhttp3.Request.Builder();
                // Plain GET for the script's address as returned by AdFiltersUpdater.listUrl.
                errorInfo.url(com.jp.adblock.service.AdFiltersUpdater.listUrl("https://raw.githubusercontent.com/mozilla/readability/main/Readability.js"));
                errorInfo.get();
                final okhttp3.Request bundleBuilder = errorInfo.build();
                try {
                    final OkHttpClient client = (OkHttpClient)ReadabilityJsUpdater.clientLazy.getValue();
                    // The client comes from ReadabilityJsUpdater.clientLazy; execute() blocks this
                    // coroutine's thread until the response arrives or an IOException is thrown.
                    final okhttp3.Response response = client.newCall(bundleBuilder).execute();
                    // Set only after the file is written, so the timestamp below records real
                    // replacements; a non-successful response leaves both the file and the
                    // timestamp untouched, without logging.
                    boolean updated = false;
                    try {
                        if (response.isSuccessful()) {
                            final String body = response.body().string();
                            // Sanity check: at least 10000 characters and containing
                            // "Readability"; a 512-character error page, for example, is rejected
                            // and the previous copy stays in place.
                            if (body.length() >= 10000 && StringUtils.contains(body, "Readability", false)) {
                                // Overwrites Readability.js in the app-private "readability"
                                // directory, which getDir creates if absent.
                                FileTextUtils.writeText(new File(myApp.getDir("readability", 0), "Readability.js"), body);
                                updated = true;
                            }
                            else {
                                Log.w("ReadabilityJsUpdater", "Downloaded Readability.js failed sanity check (" + body.length() + " bytes), keeping existing copy");
                            }
                        }
                    }
                    catch (final Throwable t) {
                        try {
                            throw t;
                        }
                        finally {
                            CloseableUtils.closeFinally(response, t);
                            throw t;
                        }
                    }
                    // Closed on the normal path before the timestamp is saved; the catch block
                    // above closes the response when reading or writing throws.
                    response.close();
                    if (updated) {
                        MyPrefMgr.setReadabilityJsLastUpdated(System.currentTimeMillis());
                    }
                }
                catch (final IOException ex2) {
                    // Network failures are logged and swallowed, so the job still completes with
                    // Unit and the stored timestamp keeps its old value.
                    Log.e("ReadabilityJsUpdater", "Failed to download Readability.js update", (Throwable)ex2);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Context context = (Context)this.payload;
                CosmeticBridge.throwOnFailure(o);
                try {
                    final LazyValue lazyClient = UserAgentExceptionsUpdater.instance;
                    context.getClass();
                    // The saved copy is loaded first, so exemptHosts reflects it even when no
                    // refresh happens or the refresh fails.
                    final File file = new File(context.getFilesDir(), "user_agent_exceptions.txt");
                    if (file.isFile()) {
                        final Set normalizeHostSet = HostWhitelist.normalizeHostSet(FileTextUtils.readLines(file));
                        // A null result leaves the current exemptHosts in place.
                        if (normalizeHostSet != null) {
                            HostWhitelist.exemptHosts = normalizeHostSet;
                        }
                    }
                    // The download runs only when daysBetween exceeds 7 (a result of exactly 7
                    // skips it), and the time is saved only when updateUserAgentExceptions reports
                    // success; the && keeps the updater from running when the data is still fresh.
                    if (Lists.daysBetween(MyPrefMgr.getUserAgentExceptionsLastUpdated(), System.currentTimeMillis()) > 7L && UserAgentExceptionsUpdater.updateUserAgentExceptions(context)) {
                        MyPrefMgr.setUserAgentExceptionsLastUpdated(System.currentTimeMillis());
                    }
                    return Unit.INSTANCE;
                }
                catch (final Throwable t2) {
                    // Any Throwable from loading or updating is logged, and the job still ends
                    // with Unit.
                    Log.e("UserAgentExceptions", "User agent exceptions update failed", t2);
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original Throwable is thrown as-is
        // without wrapping and without a throws clause on the caller.
        throw (T) thrown;
    }
}
