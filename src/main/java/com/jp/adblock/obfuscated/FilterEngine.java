/*
 * Serves several roles, chosen by the constructor and recorded in kind, and reads the untyped
 * fields lock, pending and paused differently in each. The Context constructor puts a
 * ConnectivityMonitor in lock for registerNetworkCallback. The int constructor builds a weak
 * tracked-request set for untrack and toString. The list constructor builds deduplicated
 * normalized entries and their split words for the matching methods. The wrapper constructor holds
 * what submitRequest sends over a binder, after which the TaskResult's engine drains its listener
 * queue. Each method casts fields to its own role's types, so calling it on an engine built for
 * another role can throw ClassCastException.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class FilterEngine {
    /**
     * Created lazily by getInstance; volatile so the double-checked null test never sees a partly
     * built engine.
     */
    public static volatile FilterEngine instance;

    public final int kind;
    public final Object lock;
    public Object pending;
    public boolean paused;

    /**
     * In the connectivity role, pending holds the listeners that registerNetworkCallback needs to
     * be non-empty, and lock holds the monitor it registers.
     */
    public FilterEngine(Context context) {
        kind = 0;
        pending = new HashSet();
        Settings settings = new Settings(context, 12);
        LazyCacheProvider cacheProvider = new LazyCacheProvider(settings);
        ConnectivityListener listener = new ConnectivityListener(this);
        ConnectivityMonitor monitor = new ConnectivityMonitor();
        monitor.networkCallback = new DefaultNetworkCallback(1, monitor);
        monitor.cacheProvider = cacheProvider;
        monitor.listener = listener;
        lock = monitor;
    }

    /**
     * Kind 4 gets only a plain lock object. Every other kind gets a weak-keyed tracked set in
     * lock, so requests dropped elsewhere can be garbage-collected, plus a strongly held pending
     * set.
     */
    public FilterEngine(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4: {
                lock = new Object();
                return;
            }
            default: {
                lock = Collections.newSetFromMap(new WeakHashMap());
                pending = new HashSet();
                return;
            }
        }
    }

    public FilterEngine(List list, boolean flag) {
        kind = 2;
        paused = flag;
        Map map = SuggestionMatcher.DIACRITIC_FOLDS;
        ArrayList arraylist = new ArrayList(CollectionSizeUtils.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String s = (String)iterator.next();
            arraylist.add(TextMatchUtils.normalize(s));
        } while (true);
        ArrayList arraylist1 = new ArrayList();
        int i = 0;
        for (int j = arraylist.size(); i < j; i++) {
            Object obj = arraylist.get(i);
            // Strings that normalize to empty are dropped, so they add neither an entry nor words.
            if (((String)obj).length() > 0) {
                arraylist1.add(obj);
            }
        }
        Iterable unique = CollectionUtils.toList(CollectionUtils.toSet(arraylist1));
        lock = unique;
        ArrayList arraylist2 = new ArrayList();
        for (String s1 : (Iterable<String>) unique) {
            ListUtils.addAll(StringUtils.split(s1, new char[] {
                    ' '
            }, 6), arraylist2);
        }
        pending = CollectionUtils.toList(CollectionUtils.toSet(arraylist2));
    }

    public FilterEngine(DecorViewWrapper wrapper, ModuleVersion versions[], boolean flag) {
        kind = 3;
        pending = wrapper;
        lock = versions;
        paused = versions != null && flag;
    }

    /**
     * Uses double-checked locking to create one engine from the application context, so the
     * singleton does not hold an Activity the caller passed.
     */
    public static FilterEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterEngine.class) {
                if (instance == null) {
                    instance = new FilterEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns true for null. Otherwise it returns true, and clears the request, only if the
     * request was in the tracked set or in pending.
     */
    public final boolean untrack(TrackedRequest request) {
        if (request == null) return true;
        boolean removedTracked = ((Set) lock).remove(request);
        HashSet set = (HashSet) pending;
        // pending.remove sits on the left of || so it always runs. Swapping the operands would
        // leave the request in pending whenever it had also been in the tracked set.
        boolean removed = set.remove(request) || removedTracked;
        if (removed) request.clear();
        return removed;
    }

    /**
     * Sends the payload held two wrappers deep in pending as a binder call. It then completes the
     * source's TaskResult and drains that result's engine. Any Throwable, checked or not, is
     * rethrown as is.
     */
    public final void submitRequest(ApiClient client, TaskSource source) {
        try {
            DecorViewWrapper wrapper = (DecorViewWrapper) this.pending;
            DecorViewWrapper op = (DecorViewWrapper) wrapper.inner;
            op.getClass();
            RemoteProxy proxy = (ServiceProxy) ((RemoteApiClient) client).getService();
            RequestPayload inner = (RequestPayload) op.inner;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int initFlag = ParcelUtils.initFlag;
            // A leading 0 or 1 tells the receiver whether a payload follows, so a null payload is
            // sent as the flag alone.
            if (inner == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                inner.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1, no reply parcel, and flag 1 (IBinder.FLAG_ONEWAY), so the
                // call does not wait for the remote side. The finally recycles the parcel even if
                // transact throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            TaskResult result = source.result;
            // The result is marked done with no error under its own lock. Draining starts only
            // after that lock is released.
            synchronized (result.lock) {
                result.complete();
                result.done = true;
                result.error = null;
            }
            result.engine.drainQueue(result);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Compares s with each entry in lock using ObjectUtils.areEqual; an empty entry list gives
     * false.
     */
    public final boolean matchesAllowlist(String s) {
        s.getClass();
        List op = (List) this.lock;
        if (op != null && op.isEmpty()) return false;
        Iterator it = op.iterator();
        while (it.hasNext()) {
            if (ObjectUtils.areEqual((String) it.next(), s)) return true;
        }
        return false;
    }

    /**
     * Registers the default network callback only while some listener is pending. paused records
     * whether registration succeeded, so later calls return early after a success but try again
     * after a failure.
     */
    public final void registerNetworkCallback() {
        if (paused || ((HashSet) pending).isEmpty()) return;
        ConnectivityMonitor monitor = (ConnectivityMonitor) this.lock;
        LazyCacheProvider provider = (LazyCacheProvider) monitor.cacheProvider;
        // The connected state is taken before registering, so the monitor has a value before any
        // callback arrives.
        boolean hasActive = ((ConnectivityManager) provider.get()).getActiveNetwork() != null;
        monitor.connected = hasActive;
        try {
            ((ConnectivityManager) provider.get()).registerDefaultNetworkCallback((DefaultNetworkCallback) monitor.networkCallback);
            hasActive = true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            hasActive = false;
        }
        this.paused = hasActive;
    }

    /**
     * Returns the first matching resource id in a fixed order: exact word, word prefix, substring
     * within an entry for certain scripts, then, when fuzzy is set, substring for queries of 3+
     * chars and fuzzy word match for 4+ chars. It returns 0 when nothing matches. s must be
     * non-empty because charAt(0) is read.
     */
    public final int classify(String s, boolean fuzzy, int exactResId, int prefixResId, int scriptResId, int fuzzyResId) {
        List op = (List) this.lock;
        s.getClass();
        List ops = (List) this.pending;
        if (ops == null || !ops.isEmpty()) {
            Iterator it = ops.iterator();
            while (it.hasNext()) if (ObjectUtils.areEqual((String) it.next(), s)) return exactResId;
        }
        // Prefix matching against words is skipped for queries of 1 or 2 characters only when
        // paused is set.
        if ((!paused || s.length() >= 3) && (ops == null || !ops.isEmpty())) {
            Iterator it = ops.iterator();
            while (it.hasNext()) if (StringUtils.startsWith((String) it.next(), s, false)) return prefixResId;
        }
        Map map = SuggestionMatcher.DIACRITIC_FOLDS;
        Character.UnicodeScript script = Character.UnicodeScript.of(s.charAt(0));
        int index;
        if (script == null) {
            index = -1;
        } else {
            index = ScriptMappings.$SwitchMap$java$lang$Character$UnicodeScript[script.ordinal()];
        }
        // Only scripts that ScriptMappings maps to 1 through 5 get substring matching without the
        // fuzzy flag. A null script gives -1 and skips this step.
        if ((index == 1 || index == 2 || index == 3 || index == 4 || index == 5) && (op == null || !op.isEmpty())) {
            Iterator it = op.iterator();
            while (it.hasNext()) if (StringUtils.contains((String) it.next(), s, false)) return scriptResId;
        }
        if (fuzzy) {
            if (s.length() >= 3 && (op == null || !op.isEmpty())) {
                Iterator it = op.iterator();
                while (it.hasNext()) if (StringUtils.contains((String) it.next(), s, false)) return scriptResId;
            }
            // A fuzzyResId of 0 or less turns fuzzy word matching off.
            if (fuzzyResId > 0 && s.length() >= 4 && (ops == null || !ops.isEmpty())) {
                Iterator it = ops.iterator();
                while (it.hasNext()) {
                    String candidate = (String) it.next();
                    Map map2 = SuggestionMatcher.DIACRITIC_FOLDS;
                    candidate.getClass();
                    boolean matched = false;
                    if (candidate.length() >= 4) {
                        int length = s.length();
                        // A 4-character query is compared with the whole word. Longer queries are
                        // compared with word prefixes of length len-1 to len+1; for example,
                        // "strem" against "streaming" tries "stre", "strea" and "stream".
                        if (length < 5) {
                            matched = TextMatchUtils.fuzzyEquals(s, candidate);
                        } else {
                            int prefixLength = s.length() - 1;
                            int maxLength = s.length() + 1;
                            if (prefixLength <= maxLength) {
                                // compare the query with candidate prefixes around its own length
                                while (true) {
                                    // Prefix lengths longer than the word are skipped, so
                                    // substring never goes past its end.
                                    if (prefixLength >= 3 && prefixLength <= candidate.length()
                                            && TextMatchUtils.fuzzyEquals(s, candidate.substring(0, prefixLength))) {
                                        matched = true;
                                        break;
                                    }
                                    if (prefixLength == maxLength) break;
                                    prefixLength++;
                                }
                            }
                        }
                    }
                    if (matched) return fuzzyResId;
                }
            }
        }
        return 0;
    }

    /**
     * Prefix test of s against the full entries in lock. When paused is set, queries shorter than
     * 3 characters never match.
     */
    public final boolean matchesRule(String s) {
        s.getClass();
        if (paused && s.length() < 3) return false;
        List op = (List) this.lock;
        if (op == null || !op.isEmpty()) {
            Iterator it = op.iterator();
            while (it.hasNext()) if (StringUtils.startsWith((String) it.next(), s, false)) return true;
        }
        return false;
    }

    /**
     * Hands each queued listener to its own executor, using paused as a draining flag. Only one
     * caller drains at a time, and concurrent or re-entrant calls return at once. A null queue
     * makes this do nothing.
     */
    public final void drainQueue(TaskResult result) {
        synchronized (this.lock) {
            if ((ArrayDeque) this.pending == null || paused) return;
            paused = true;
        }

        while (true) {
            QueuedListener task;
            synchronized (this.lock) {
                task = (QueuedListener) ((ArrayDeque) this.pending).poll();
                // The flag is cleared in the same locked block that found the queue empty, so the
                // empty check and the release happen together.
                if (task == null) { this.paused = false; return; }
            }
            // The empty synchronized block waits until no other thread holds task.gate before the
            // task is dispatched.
            synchronized (task.gate) {}
            // execute is called outside the engine lock, so an executor that runs the task inline
            // does not hold that lock.
            task.executor.execute(new QueryRunnable(task, result, false, 22));
        }
    }

    @Override
    public final String toString() {
        // Only kind 1 adds the tracked-set size and the paused flag; other kinds use the default
        // Object text.
        return this.kind != 1 ? super.toString() : super.toString() + "{numRequests=" + ((Set) lock).size() + ", isPaused=" + paused + "}";
    }

    /**
     * The cast to T is erased, so the Throwable propagates unwrapped even when checked. The
     * RuntimeException return type only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
