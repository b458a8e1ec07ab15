/*
 * Bundles several unrelated callback roles in one object: billing connection listener, Glide
 * loader factory, cancel listener, scroll and menu callbacks, and CreationExtras key. The flags
 * value chosen at construction changes only toString and the clock used by now. The companion
 * holds static helpers that keep the ad-filter lists in step with the settings. It also searches a
 * newline-separated public-suffix table, registers a one-time default-network callback, normalises
 * hosts and serialises protocol names. Tab-indicator geometry is computed here too. State shared
 * across calls lives outside this class, in IAPHelper's billing flags, MyApp.pendingLoad and
 * MyApp.initStarted.
 */
package com.jp.adblock.obfuscated

import okio.Buffer
import android.app.ActivityManager
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.view.ViewGroup
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.tabs.TabLayout
import com.jp.adblock.AdBlockController
import com.jp.adblock.service.AdFiltersUpdater
import com.jp.commons.IAPHelper
import com.jp.commons.preference.MyPrefMgr
import com.oh.bro.app.MyApp
import java.io.EOFException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okhttp3.Protocol
import okhttp3.internal.EMPTY_BYTE_ARRAY
import okio.ByteString
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ServiceLocator(@JvmField val flags: Int) : BillingClientStateListener, ModelLoaderFactory<String, ParcelFileDescriptor>, CancelListener, ScrollCallback, MenuBuilder.Callback, CreationExtras.Key<Any?> {

    /**
     * owner is ignored and flags becomes 5, which matches no branch in toString or now, so both
     * take their default.
     */
    constructor(owner: View) : this(5)

    public override fun onBillingSetupFinished(billingResult: BillingResult) {
        IAPHelper.isConnecting = false;
        // Billing counts as ready only for response code 0. The flag is set before the queued
        // callbacks are flushed, so any callback that reads isBillingReady sees the new value.
        IAPHelper.isBillingReady = billingResult.responseCode == 0;
        IAPHelper.flushPendingReadyCallbacks(IAPHelper.isBillingReady);
    }

    public override fun onBillingServiceDisconnected() {
        // Only readiness is cleared; isConnecting is left as it is.
        IAPHelper.isBillingReady = false;
    }

    public override fun onScrollProgress(h: Int, progress: Int, direction: Int, extent: Int) {
    }

    public override fun onScrollLimit(h: Int, progress: Int, direction: Int, limit: Boolean) {
    }

    public override fun onMenuModeChange(menu: MenuBuilder) {
    }

    public override fun build(factory: MultiModelLoaderFactory): ModelLoader<String, ParcelFileDescriptor> {
        // StringLoader turns each String model into a Uri and hands it to the Uri to
        // ParcelFileDescriptor loader that the multi-model factory supplies.
        return StringLoader(factory.build(Uri::class.java, ParcelFileDescriptor::class.java));
    }

    // Nothing to release: the loader holds only the Uri loader it was built from.
    public override fun teardown() {
    }

    public override fun onCancel() {
        TranslateUrlHelper.detachSnackBar();
    }

    public override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Returning false leaves the item unhandled by this callback.
        return false;
    }

    public override fun toString(): String {
        return when (flags) {
            // Flags 13 and 25 give the key text form of a hex hash code plus a type name, so hash
            // code 255 gives "CreationExtras.Key@ff<androidx.lifecycle.ViewModelStoreOwner>".
            // Every other flags value uses the inherited toString.
            13 -> {
                val i = hashCode();
                CharUtils.checkRadix(16);
                val result = Integer.toString(i, 16);
                "CreationExtras.Key@" + result + "<" + ViewModelStoreOwner::class.qualifiedName + ">";
            }
            25 -> {
                val i2 = hashCode();
                CharUtils.checkRadix(16);
                val result = Integer.toString(i2, 16);
                "CreationExtras.Key@" + result + "<" + String::class.qualifiedName + ">";
            }
            else -> super.toString();
        }
    }

    /**
     * Moves the indicator horizontally between two tabs and keeps the drawable's current top and
     * bottom. Example: start bounds left 0 and right 100, end bounds left 200 and right 260,
     * fraction 0.5 give left 100 and right 180. A null view has empty bounds, so the indicator
     * slides from or toward x 0.
     */
    public fun updateIndicatorBounds(
        layout: TabLayout,
        startView: View?,
        endView: View?,
        fraction: Float,
        indicatorElement: Drawable,
    ) {
        val startBounds: RectF = getTabBoundsFor(layout, startView)
        val endBounds: RectF = getTabBoundsFor(layout, endView)
        indicatorElement.setBounds(
                AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction),
                indicatorElement.getBounds().top,
                AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction),
                indicatorElement.getBounds().bottom,
        )
    }

    fun now(): Long {
        when (flags) {
            // elapsedRealtime counts from boot and is not comparable with the wall-clock value
            // that every other flags value returns.
            22 -> return SystemClock.elapsedRealtime();
            else -> return System.currentTimeMillis();
        }
    }

    @Synchronized
    fun getCachedInstance(): Deferred<*>? {
        val pending = MyApp.pendingLoad;
        // A Deferred that has completed or been cancelled reads as absent, so the next
        // getOrCreateInstance starts a new load.
        return if (pending == null || !pending.isActive) null else pending;
    }

    @Synchronized
    fun getOrCreateInstance(context: Context): Deferred<*>? {
        // Both methods lock this instance. While the stored load is still active, every caller
        // gets the same Deferred.
        var datasource: Deferred<*>? = getCachedInstance();
        if (datasource == null) {
            val globalScope = GlobalScope;
            val defaultDispatcher = Dispatchers.Default;
            // SessionBuilder runs on Dispatchers.IO in GlobalScope, so the load is not tied to the
            // caller's lifetime.
            val created = globalScope.async(Dispatchers.IO, block = SessionBuilder(context, null));
            datasource = created;
            MyApp.pendingLoad = created;
        }
        return datasource;
    }

    companion object {
        @JvmField
        var sInstance: ServiceLocator? = null;

        @JvmStatic
        suspend fun countStaleFilterLists(context: Context) {
            val locator = MyApp.localeCache;
            AdBlockController.awaitLoaded();
            val procInfo = ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(procInfo);
            if (procInfo.importance <= 100) {
                val statuses = AdFilterUtils.getUnannouncedLists(context).values;
                // Statuses are split into STALE and everything else. For example, [STALE, other,
                // STALE] gives nonStaleCount 1 and staleCount 2.
                val nonStaleCount = statuses.count { c -> c != ListStatus.STALE };
                val staleCount = statuses.count { c -> c == ListStatus.STALE };
                // This is true whenever any unannounced list exists. The UI step then runs on the
                // main thread with both counts.
                if (nonStaleCount != 0 || staleCount != 0) {
                    val defaultDispatcher = Dispatchers.Default;
                    withContext(Dispatchers.Main,
                        CountStaleSuspend(context, nonStaleCount, staleCount, null, 0));
                }
            }
        }

        @JvmStatic
        suspend fun syncAdFilters(context: Context, compileCustom: Boolean, notifyResult: Boolean) {
            val locator = MyApp.localeCache;
            if (compileCustom) {
                try {
                    AdFiltersUpdater.compileCustomRules(context);
                } catch (e: Exception) {
                    Log.e("MyApp", "Failed to compile custom ad filters", e);
                }
            }
            val sources = buildFilterSources(context);
            AdFiltersUpdater.deleteUnselectedLists(context, sources);
            AdBlockController.initAndLoad(context, sources);
            if (!MyPrefMgr.isAdBlocked()) return;
            val missing = AdFiltersUpdater.missingLists(context, sources);
            // Only missing lists are downloaded. The engine is reloaded only when updateAll
            // reports success, so the new lists take effect.
            if (!missing.isEmpty()) {
                if (AdFiltersUpdater.updateAll(context, missing)) {
                    AdBlockController.initAndLoad(context, sources);
                }
            }
            if (!notifyResult)
                return;
            // The result step waits for the load, counts the active sources and shows
            // FailureNotifier on the main thread only when at least one source is active.
            AdBlockController.awaitLoaded();
            val enabledCount = AdFilterUtils.getActiveSources(context).size;
            AdFilterUtils.getUnannouncedLists(context);
            if (enabledCount <= 0)
                return;
            val defaultDispatcher = Dispatchers.Default;
            withContext(Dispatchers.Main, FailureNotifier(context, enabledCount, null));
        }

        @JvmStatic
        fun matchPublicSuffix(entries: ByteString, labels: Array<ByteString>, domainLabels: Int): String? {
            val databaseLabel: ByteString = ByteString.of('*'.code.toByte());
            var low = 0;
            var high = entries.size;

            while (low < high) {
                var mid: Int = (low + high) / 2;

                // 改行を遡ってエントリの開始位置を求める
                while (mid > -1 && entries[mid] != 10.toByte()) {
                    mid--;
                }
                val start = mid + 1;
                var m = 1;
                var end: Int;

                // 次の改行までをエントリとする
                while (true) {
                    end = start + m;
                    if (entries[end] == 10.toByte()) break;
                    m++;
                }
                val length = end - start;
                var labelIndex = domainLabels;
                var expectDot = 0;
                var byteIndex = 0;
                var entryIndex = 0;
                var compareResult: Int;
                while (true) {
                    val u: Int
                    // expectDot inserts a '.' between labels. byteIndex is set to -1 so that the
                    // increment after the dot leaves it at 0 for the next label.
                    if (expectDot != 0) {
                        u = 46;
                        expectDot = 0;
                    } else {
                        val labelByte = labels[labelIndex][byteIndex];
                        val emptyBytes = EMPTY_BYTE_ARRAY;
                        u = labelByte.toInt() and 0xff;
                    }

                    val entryByte = entries[start + entryIndex];
                    val emptyBytes = EMPTY_BYTE_ARRAY;
                    compareResult = u - (entryByte.toInt() and 0xff);
                    // The loop stops on the first differing byte, when the entry is used up, or
                    // when the last label is used up.
                    if (compareResult != 0) break;
                    entryIndex++;
                    byteIndex++;
                    if (entryIndex == length) break;
                    if (labels[labelIndex].size != byteIndex) continue;
                    if (labelIndex == (labels.size - 1)) break;
                    labelIndex++;
                    byteIndex = -1;
                    expectDot = 1;
                }

                // A positive result means the domain sorts after this entry, so the search moves
                // past its newline. A negative result keeps the lower half.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1;
                        continue;
                    }
                    // On an equal prefix, the remaining lengths decide the result. Example: labels
                    // [foo, co, uk] with domainLabels 1 against "co.uk" leave 0 bytes on both
                    // sides, so "co.uk" is returned. A longer domain searches right and a shorter
                    // one searches left.
                    val entryBytesLeft = length - entryIndex;
                    var labelBytesLeft = labels[labelIndex].size - byteIndex;
                    labelIndex++;
                    val labelCount = labels.size;
                    while (labelIndex < labelCount) {
                        labelBytesLeft += labels[labelIndex].size;
                        labelIndex++;
                    }
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return entries.substring(start, length + start).string(Charsets.UTF_8);
                        }
                        low = end + 1;
                        continue;
                    }
                }
                high = mid;
            }
            return null;
        }

        @JvmStatic
        fun registerNetworkCallback(context: Context, action: () -> Any?) {
            val locator = MyApp.localeCache;
            val manager = context.getSystemService(ConnectivityManager::class.java);
            if (manager == null) return;
            try {
                val caps: NetworkCapabilities? = manager.getNetworkCapabilities(manager.getActiveNetwork());
                if (caps != null && caps.hasCapability(16)) {
                    return;
                }
            } catch (ex: SecurityException) {
                return;
            }
            val registered: AtomicBoolean = MyApp.initStarted;
            // The compare-and-set lets only one caller register, process-wide. If registration
            // throws, the flag is reset so that a later call can try again.
            if (registered.compareAndSet(false, true)) {
                val callback = NetworkRetryCallback(manager, action);
                try {
                    manager.registerDefaultNetworkCallback(callback);
                } catch (e: RuntimeException) {
                    registered.set(false);
                }
            }
        }

        @JvmStatic
        fun containsWordStart(text: String, word: String): Boolean {
            val prefixRegex = UrlPatterns.leadingPrefix;
            var start: Int = StringUtils.indexOf(text, word, 0, false, 6);
            while (start >= 0) {
                if (start == 0 || !Character.isLetterOrDigit(text[start - 1])) {
                    return true;
                }
                // Restarting one past the last hit means overlapping occurrences are still
                // checked.
                start = StringUtils.indexOf(text, word, start + 1, false, 4);
            }
            return false;
        }

        @JvmStatic
        fun buildFilterSources(context: Context): ArrayList<BookmarkEntry> {
            val defaults = DefaultFilterLists.BUILT_IN;
            val selection = MyApp.systemLocales;
            var custom: List<*> = emptyList<Any?>();
            val base = DefaultFilterLists.BUILT_IN;
            val regional: List<*> = try {
                RegionalFilterSources.getRegionalFilterSources(context, selection)
            } catch (ex: Throwable) {
                Log.e("AbpFilterSources", "Leaving out the regional lists", ex);
                // custom is still empty at this point, so a failure while loading regional lists
                // adds nothing.
                custom
            }

            val combined = CollectionUtils.plus(base, regional);

            try {
                val builtIn = DefaultFilterLists.BUILT_IN;
                custom = DefaultFilterLists.customSources(AdFilterUtils.getFilterEntries(context), combined);
            } catch (ex: Throwable) {
                // On failure custom keeps its empty value, and the built-in and regional lists are
                // still returned.
                Log.e("AbpFilterSources", "Leaving out the custom lists", ex);
            }

            @Suppress("UNCHECKED_CAST")
            return CollectionUtils.plus(combined, custom) as ArrayList<BookmarkEntry>;
        }

        @JvmStatic
        fun collectProtocolNames(list: List<*>): ArrayList<String> {
            val list2 = ArrayList<Any?>();
            for (obj in list) {
                if (obj as Protocol != Protocol.HTTP_1_0) {
                    list2.add(obj);
                }
            }
            val listStatus = ArrayList<String>(CollectionSizeUtils.collectionSizeOrDefault(list2, 10));
            for (protocol in list2) {
                listStatus.add((protocol as Protocol).toString());
            }
            return listStatus;
        }

        @JvmStatic
        fun getTabBoundsFor(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF();
            }

            // When the indicator is not full width, size it to the tab's content
            if (!layout.isTabIndicatorFullWidth && view is TabLayout.TabView) {
                val contentWidth: Int = tabContentSpan(view, true);
                val contentHeight: Int = tabContentSpan(view, false);
                // Only the width has a minimum of 24 dp; the height follows the content. Example:
                // centerX 150 and tabWidth 60 give left 120 and right 180.
                val minWidth: Int = CommonUtils.dpToPx(view.getContext(), 24).toInt();
                val tabWidth: Int = if (contentWidth < minWidth) minWidth else contentWidth;
                val centerX: Int = (view.getLeft() + view.getRight()) / 2;
                val centerY: Int = (view.getTop() + view.getBottom()) / 2;
                val halfWidth: Int = tabWidth / 2;
                // Integer halving drops an odd pixel, so a content height of 31 gives a rect 30
                // tall around centerY.
                val top: Int = centerY - contentHeight / 2;
                val bottom: Int = centerY + contentHeight / 2;
                return RectF((centerX - halfWidth).toFloat(), top.toFloat(), (halfWidth + centerX).toFloat(), bottom.toFloat());
            }

            // A full-width indicator, or a view that is not a TabView, uses the view's whole
            // frame.
            return RectF(view.getLeft().toFloat(),
                    view.getTop().toFloat(), view.getRight().toFloat(), view.getBottom().toFloat());
        }

        @JvmStatic
        fun scheduleFilterUpdate(context: Context) {
            //AdBlockerの設定がOnになっている場合
            if (MyPrefMgr.isAdBlocked()) {
                val days = EntryMapper.daysBetween(MyPrefMgr.getAdFilterLastUpdated(), System.currentTimeMillis());
                val locator = MyApp.localeCache;
                if (days > 7L) {
                    val globalScope = GlobalScope;
                    val defaultDispatcher = Dispatchers.Default;
                    globalScope.launch(Dispatchers.IO, block = UpdatePass(context, true, null));
                    return;
                }
                val globalScope = GlobalScope;
                val defaultDispatcher = Dispatchers.Default;
                globalScope.launch(Dispatchers.IO, block = UpdatePass(context, null));
            }
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun serializeStrings(list: List<*>): ByteArray {
            val buffer = Buffer();
            for (protocolName in collectProtocolNames(list)) {
                buffer.writeByte(protocolName.length);
                buffer.writeUtf8(protocolName);
            }
            // The buffer is read out in full, so the returned array holds every name written.
            return buffer.readByteArray(buffer.size);
        }

        @JvmStatic
        fun normalizeHost(url: String?): String {
            val trimmed = StringUtils.trim(url ?: "").toString();
            val prefixRegex = UrlPatterns.leadingPrefix;
            var host = prefixRegex.nativePattern.matcher(trimmed).replaceFirst("");
            if (StringUtils.startsWith(host, "www.", true)) {
                host = host.substring(4);
            }
            val minLength = 0;
            if (StringUtils.endsWith(host, "/", false) && StringUtils.indexOfChar(host, '/', 0, 6) == (host.length - 1)) {
                val length = host.length - 1;
                host = StringUtils.takeFirst(if (length >= 0) length else minLength, host);
            }
            return host;
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path();
            return path.apply {
                moveTo(startX, startY);
                lineTo(endX, endY);
            }
        }

        @JvmStatic
        fun toPriority(value: Int): Priority {
            when (value) {
                -1 -> return Priority.LOW;
                0 -> return Priority.NORMAL;
                1 -> return Priority.HIGH;
                else -> return Priority.NORMAL;
            }
        }
    }
}

/**
 * How far the visible children of a tab view (its text, icon or custom view) reach across
 * (horizontal) or down; 0 when none is visible.
 */
private fun tabContentSpan(tab: ViewGroup, horizontal: Boolean): Int {
    var start = 0
    var end = 0
    var found = false
    for (i in 0 until tab.childCount) {
        val child = tab.getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        val childStart = if (horizontal) child.left else child.top
        val childEnd = if (horizontal) child.right else child.bottom
        // The first visible child sets both ends and later ones only widen them. Example: children
        // spanning 10..40 and 30..80 give 70.
        start = if (found) minOf(start, childStart) else childStart
        end = if (found) maxOf(end, childEnd) else childEnd
        found = true
    }
    return end - start
}
