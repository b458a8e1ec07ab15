/*
 * Gathers static helpers for theme attributes, coroutine starting, the page-info overlay panel,
 * home-section ordering, bitmap memory accounting and file mapping, and also declares abstract
 * list-comparison methods for subclasses. Theme lookups all pass through resolveTypedValue, and
 * the boolean, dimension and mandatory variants each decide differently what to do when it returns
 * null. The coroutine builders follow one pattern: merge the caller's context, add
 * AppDefaults.defaultValue when no dispatcher is present, start the coroutine, and rethrow
 * failures as their original cause. buildPageInfoDialog fills an inflated layout from the url, the
 * optional tab and its certificate, then shows the panel before returning it. The only lazily
 * created shared state is the main-thread Handler, built under a class-level lock.
 */
package com.jp.adblock.obfuscated;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CompletedExceptionally;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import np.NPFog;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonDisposableHandle;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Incomplete;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.Profile;
import androidx.webkit.WebViewCompat;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.JobKt;
import okhttp3.HttpUrl;

public abstract class Launcher {

    public static final DownloadNotifier NOTIFIER = new DownloadNotifier(0);

    public static final ModuleVersion CLIENT_TELEMETRY =
            new ModuleVersion("CLIENT_TELEMETRY", -1, 1L, false);

    /**
     * Holds exactly one entry, CLIENT_TELEMETRY.
     */
    public static final ModuleVersion[] MODULES =
            new ModuleVersion[]{
                    CLIENT_TELEMETRY
            };

    /**
     * Lowercase hex digits, so index n gives the digit for nibble value n, for example index 11
     * gives 'b'.
     */
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final char[] BASE64_BUFFER =
            new char[64];
    /**
     * Has the same contents as HEX_DIGITS.
     */
    public static final char[] HEX_DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Volatile so that a Handler written inside the synchronized block of getMainHandler is seen
     * fully built by threads that read it without taking the lock.
     */
    public static volatile Handler mainHandler;
    public static Boolean cachedFlag;

    /**
     * Returns the attribute's data only when the theme resolves it to a boolean. A missing
     * attribute, or one that resolves to another type such as a color, gives defaultValue.
     */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = resolveTypedValue(attr, theme);
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /**
     * NaN marks "no usable theme value": it is set when the attribute is missing or is not a
     * dimension, and it then falls back to the library dimension resource. The int cast truncates,
     * so 47.9 px becomes 47.
     */
    public static int getMinTouchTargetSize(Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue value = resolveTypedValue(R.attr.minTouchTargetSize, theme);
        float dimension;
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            dimension = value.getDimension(theme.getResources().getDisplayMetrics());
        } else {
            dimension = Float.NaN;
        }
        if (Float.isNaN(dimension)) {
            return (int) context.getResources().getDimension(R.dimen.mtrl_min_touch_target_size);
        }
        return (int) dimension;
    }

    /**
     * Used for attributes a component cannot work without. A missing value throws
     * IllegalArgumentException whose message names the component and the attribute's resource
     * name.
     */
    public static TypedValue resolveOrThrow(int attr, Context context, String componentName) {
        TypedValue value = resolveTypedValue(attr, context.getTheme());
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /**
     * The view's canonical class name serves as the component name. Anonymous and local classes
     * have no canonical name, so their message shows "null".
     */
    public static TypedValue resolveOrThrowForView(View view, int attr) {
        return resolveOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
    }

    /**
     * Blocks the calling thread until block completes, running queued coroutine events on this
     * thread meanwhile. It returns the coroutine's result, or throws its failure cause unwrapped.
     * Every Throwable, checked ones included, leaves through sneakyThrow without being wrapped.
     */
    public static final Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            ContinuationInterceptor.Key readerModeUtils = ContinuationInterceptor.Key;
            CoroutineDispatcher contextWrapper2 = (CoroutineDispatcher) context.get(readerModeUtils);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            EventLoop baseEventLoop;
            CoroutineContext cacheMergeWith;
            if (contextWrapper2 == null) {
                // With no dispatcher in the given context, a thread-local event loop is reused or
                // created and added to the context, so the block's continuations run on this
                // blocked thread.
                baseEventLoop = EventLoops.currentOrNew();
                cacheMergeWith = ContextMerger.mergeWith(emptyContext, context.plus(baseEventLoop), true);
                CoroutineDispatcher dispatcherHolder = AppDefaults.defaultValue;
                // The default dispatcher is added only when the merged context still has no
                // interceptor. The identity check skips the case where the merged context is that
                // dispatcher itself.
                if (cacheMergeWith != dispatcherHolder && cacheMergeWith.get(readerModeUtils) == null) {
                    cacheMergeWith = cacheMergeWith.plus(dispatcherHolder);
                }
            } else {
                // A dispatcher was supplied, so only an event loop already registered for this
                // thread is used. This may be null, in which case no events are processed here.
                baseEventLoop = (EventLoop) EventLoops.holder.get();
                cacheMergeWith = ContextMerger.mergeWith(emptyContext, context, true);
                CoroutineDispatcher dispatcherHolder = AppDefaults.defaultValue;
                if (cacheMergeWith != dispatcherHolder && cacheMergeWith.get(readerModeUtils) == null) {
                    cacheMergeWith = cacheMergeWith.plus(dispatcherHolder);
                }
            }
            // The blocking job keeps the current thread so it can unpark it when the coroutine
            // completes.
            BlockingJob blockingCoroutine = new BlockingJob(cacheMergeWith, Thread.currentThread(), baseEventLoop);
            blockingCoroutine.start(CoroutineStart.DEFAULT, blockingCoroutine, block);
            EventLoop eventLoop = blockingCoroutine.eventLoop;
            if (eventLoop != null) {
                // Raising the use count keeps the event loop alive while this thread blocks. The
                // matching decrement sits in finally, so it also runs when the loop throws.
                eventLoop.incrementUseCount(false);
            }
            try {
                // process events on this thread until the coroutine completes
                while (true) {
                    // processNextEvent returns how long to wait before the next queued event.
                    // Without an event loop the thread parks until the completing coroutine
                    // unparks it.
                    long parkNanos = eventLoop != null ? eventLoop.processNextEvent() : Long.MAX_VALUE;
                    // The state is checked after processing an event, so a block that finishes
                    // during that event exits without parking again.
                    if (!(blockingCoroutine.getState() instanceof Incomplete)) {
                        break;
                    }
                    LockSupport.parkNanos(blockingCoroutine, parkNanos);
                    // Thread.interrupted clears the flag. The coroutine is cancelled rather than
                    // abandoned, and the loop keeps going until it reaches a final state.
                    if (Thread.interrupted()) {
                        blockingCoroutine.cancelWith(new InterruptedException());
                    }
                }
            } finally {
                if (eventLoop != null) {
                    eventLoop.decrementUseCount(false);
                }
            }
            // unboxState strips the internal state wrapper, leaving either the plain result or a
            // CompletedExceptionally.
            Object objUnwrap = JobStates.unboxState(blockingCoroutine.getState());
            CompletedExceptionally failureResult = objUnwrap instanceof CompletedExceptionally ? (CompletedExceptionally) objUnwrap : null;
            if (failureResult != null) {
                // A failed coroutine surfaces as its original exception, not as the
                // CompletedExceptionally wrapper.
                throw failureResult.cause;
            }
            return objUnwrap;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Saves the home sections in the order their rows now appear in the layout. Children without a
     * HomeSection tag, such as dividers, are skipped. So children tagged FREQUENT, untagged,
     * BOOKMARKS give two entries, in that order.
     */
    public static void updateHomeSectionOrder(LinearLayout linearLayout) {
        IntRange range = RangesKt.until(0, linearLayout.getChildCount());
        ArrayList arrayList = new ArrayList();
        Iterator it = range.iterator();
        while (true) {
            // Casting to IntIterator allows nextInt without boxing each index.
            IntIterator intRangeIterator = (IntIterator) it;
            if (!intRangeIterator.hasNext()) {
                break;
            }
            Object tag = linearLayout.getChildAt(intRangeIterator.nextInt()).getTag();
            HomeSection homeSection = tag instanceof HomeSection ? (HomeSection) tag : null;
            if (homeSection != null) {
                arrayList.add(homeSection);
            }
        }
        // The tags are mapped against HomeSection.ENTRIES, null-filtered and de-duplicated through
        // CollectionUtils, then joined with commas into the single preference string.
        MyPrefMgr.setHomeSectionOrder(CollectionUtils.joinToString(CollectionUtils.distinct(CollectionUtils.filterNonNull(CollectionUtils.toList(arrayList, HomeSection.ENTRIES))), ",", null, null,
                new FunctionDispatcher(16), 30));
    }

    /**
     * Builds and returns a Page Info OverlayPanel.
     *
     * @param favicon     favicon, or null for the default icon
     * @param tab         (optional) used for certificate info and site settings
     * @param isIncognito whether the tab is incognito
     * @param insertView  (optional) additional views to add, ie. tab switcher buttons
     */
    public static final OverlayPanel buildPageInfoDialog(final Context context, final Bitmap favicon, final String title,
                                                        final String url, final BrowserTab tab,
                                                        final boolean isIncognito, final View insertView) {
        // The layout is inflated without a parent. The context must be an Activity, or this cast
        // throws ClassCastException.
        View layout = ((Activity) context).getLayoutInflater().inflate(NPFog.d(2137857237), null);

        // favicon & title (& url)
        ImageButton imageView = (ImageButton) layout.findViewById(NPFog.d(2137923228));
        // DialogHelper supplies a bitmap when the caller passes no favicon.
        imageView.setImageBitmap((favicon == null) ? DialogHelper.drawableToBitmap(context) : favicon);
        imageView.setTag(Lists.wrapTag("ignoreTint"));
        TextView titleText = (TextView) layout.findViewById(NPFog.d(2137923220));
        titleText.setText(title);
        // A blank title is hidden, but its long-click listener is still attached.
        if (StringUtils.isBlank(title)) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setOnLongClickListener(new CopyLongClickListener(0, context, title));
        TextView urlText = (TextView) layout.findViewById(NPFog.d(2137923211));
        urlText.setText(url);
        urlText.setOnLongClickListener(new CopyLongClickListener(1, context, url));
        View securityContainer = layout.findViewById(NPFog.d(2137923225));
        Uri parsedUrl = Uri.parse(url);
        String rawScheme = parsedUrl.getScheme();
        // Locale.ROOT lowercasing makes "HTTPS" and "https" compare equal, and avoids
        // locale-specific case rules.
        String scheme = rawScheme != null ? rawScheme.toLowerCase(Locale.ROOT) : null;
        String tabUrl = tab != null ? tab.getUrl() : null;

        // certificate title/summary (tab only)
        if (tab != null &&
                (ObjectUtils.areEqual(scheme, "http") || ObjectUtils.areEqual(scheme, "https")) &&
                tabUrl != null &&
                StringUtils.sameText(parsedUrl.getHost(), Uri.parse(tabUrl).getHost())) {

            ImageView securityIcon = (ImageView) layout.findViewById(NPFog.d(2137923231));
            TextView securityTitle = (TextView) layout.findViewById(NPFog.d(2137923229));
            TextView securitySummary = (TextView) layout.findViewById(NPFog.d(2137923230));
            View certificateContainer = layout.findViewById(NPFog.d(2137923224));
            // Plain http pages get no certificate, so they are always reported as not secure.
            SslCertificate certificate = ObjectUtils.areEqual(scheme, "https") ? tab.getCertificate() : null;
            // A page counts as secure only with an https certificate, no SSL error on the tab, and
            // a host absent from MyWebViewClient.allowedSslHosts.
            boolean secure = (certificate != null) && !tab.webViewClient.sslError
                    && !MyWebViewClient.allowedSslHosts.contains(IntentUtils.extractHost(tab.getUrl()));
            // Icon and title follow the secure flag computed just above.
            securityIcon.setImageResource(secure ? R.drawable.ic_lock_black_24dp : R.drawable.ic_warning_24dp);
            securityTitle.setText(secure ? R.string.connection_is_secure : R.string.connection_is_not_secure);

            String certInfo;

            if (secure) {
                // issuer organization, falling back to its common name
                SslCertificate.DName issuedBy = certificate.getIssuedBy();
                String issuer = issuedBy != null ? issuedBy.getOName() : null;
                // A blank organization name is treated as absent, so the lookup falls back to the
                // common name. If both are blank, certInfo stays null and the summary is hidden
                // below.
                if (issuer != null && StringUtils.isBlank(issuer)) {
                    issuer = null;
                }
                if (issuer == null) {
                    SslCertificate.DName issuedByFallback = certificate.getIssuedBy();
                    issuer = issuedByFallback != null ? issuedByFallback.getCName() : null;
                    if (issuer != null && StringUtils.isBlank(issuer)) {
                        issuer = null;
                    }
                }
                certInfo = issuer != null ? context.getString(R.string.cert_issued_by_summary, issuer) : null;
            } else {
                // Not secure has two messages: one when a certificate exists despite an SSL error
                // or an allowed host, and another when there is no certificate at all.
                certInfo = certificate != null ? context.getString(NPFog.d(2138512519))
                        : context.getString(NPFog.d(2138512516));
            }
            securitySummary.setText(certInfo);
            CharSequence summaryText = securitySummary.getText();
            // Visibility is decided from the text actually set, which covers both a null certInfo
            // and an empty string.
            securitySummary.setVisibility(summaryText != null && summaryText.length() != 0 ? View.VISIBLE : View.GONE);

            // With no certificate there is nothing to open, so the row loses its click handling
            // and its ripple background.
            if (certificate == null) {
                certificateContainer.setVisibility(View.GONE);
                securityContainer.setClickable(false); // remove ripple effect
                securityContainer.setBackground(null); // remove ripple effect
            } else {
                // show certificate info on click
                securityContainer.setOnClickListener(new CertificateClickListener(context, certificate, secure));
            }
        } else {
            // not an http(s) page of this tab
            securityContainer.setVisibility(View.GONE);
        }

        // site data + clear
        View dataRow = layout.findViewById(NPFog.d(2137923219));
        // Parsing with a null base only accepts absolute http or https urls. Anything else throws
        // IllegalArgumentException and leaves parsed null, so such pages get no site-data action.
        HttpUrl parsed = null;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, url);
            parsed = builder.build();
        } catch (IllegalArgumentException e) {
        }
        ClickAction site = null;
        if (parsed != null) {
            // Only a tab can carry its own cookie manager. With no tab, the global cookie manager
            // and web storage are used.
            CookieManager tabCookies = tab != null ? tab.getCookieManagerForThisTab() : null;
            // A tab whose cookie manager is not the global one takes its web storage from its own
            // profile. This throws if multi-profile is unsupported. If there is no
            // profile, no site action is built and the data row is hidden.
            if (tab != null && tabCookies != CookieManager.getInstance()) {
                // tab uses its own profile
                Profile profile = WebViewCompat.getProfile(tab);
                WebStorage storage;
                // A tab without a profile gets null storage, so site stays null and the data rows
                // are hidden.
                if (profile == null) {
                    storage = null;
                } else {
                    // Profile storage is reached only after checking that the WebView supports
                    // multiple profiles.
                    if (!WebViewFeatureInternal.MULTI_PROFILE.isSupported()) {
                        throw WebViewFeatureInternal.getUnsupportedOperationException();
                    }
                    storage = profile.getWebStorage();
                }
                site = storage != null ? new ClickAction(25, tabCookies, storage) : null;
            } else {
                // requireNonNull turns a missing global CookieManager or WebStorage into an
                // immediate NullPointerException.
                site = new ClickAction(25, Objects.requireNonNull(CookieManager.getInstance()),
                        Objects.requireNonNull(WebStorage.getInstance()));
            }
        }
        int visibleRows;
        BrowserTab settingsTab = null;
        // Without a site action the data row and its companion view are hidden, and zero visible
        // rows is recorded for the header decision below.
        if (site == null) {
            dataRow.setVisibility(View.GONE);
            layout.findViewById(NPFog.d(2137923217)).setVisibility(View.GONE);
            visibleRows = 0;
        } else {
            TextView dataSummary = (TextView) layout.findViewById(NPFog.d(2137923216));
            HttpUrl parsedForHost;
            // The url is parsed again and gives the same result as the first parse. Here it is
            // used only to derive the host shown by the delete listener.
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse$okhttp(null, url);
                parsedForHost = builder.build();
            } catch (IllegalArgumentException e) {
                parsedForHost = null;
            }
            String host;
            if (parsedForHost == null) {
                host = null;
            } else {
                String domain = parsedForHost.topPrivateDomain();
                host = domain == null ? parsedForHost.host() : domain;
            }
            SiteDataLoader loader = new SiteDataLoader(site, url, dataSummary, context, dataRow);
            // Loading starts at once, so the summary can be filled in while the panel is on
            // screen.
            loader.get();
            // The delete listener receives the same loader and site action, plus the tab, along
            // with the host to display.
            dataRow.setOnClickListener(new SiteDataDeleteListener(context, host, dataRow, dataSummary, site, url, tab, loader));
            visibleRows = 1;
        }

        // site settings button
        View settingsLayout = layout.findViewById(NPFog.d(2137923223));
        // The settings view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout settingsList = (LinearLayout) settingsLayout;
        int siteSettingsRows;
        // Internal pages and non-http(s) urls get no site settings, and their list is hidden.
        if (!InternalUrls.isInternalPage(url)
                && (StringUtils.startsWith(url, "http://", false) || StringUtils.startsWith(url, "https://", false))) {
            String siteKey = IntentUtils.extractDomain(url);
            if (tab != null) {
                String currentUrl = tab.getUrl();
                // The tab is passed to the settings only when its current url has the same domain
                // as this url. Otherwise settingsTab stays null and only the domain key is used.
                if (ObjectUtils.areEqual(currentUrl != null ? IntentUtils.extractDomain(currentUrl) : null, siteKey)) {
                    settingsTab = tab;
                }
            }
            ToastUtils.populateSiteSettings(context, settingsList, siteKey, settingsTab, isIncognito);
            siteSettingsRows = 1;
        } else {
            settingsList.setVisibility(View.GONE);
            siteSettingsRows = 0;
        }

        // hide connection rows if not visible
        if (layout.findViewById(R.id.pageInfoConnection).getVisibility() == View.GONE) {
            // Hides the companion view of the connection row whenever the security container was
            // hidden above.
            layout.findViewById(NPFog.d(2137923218)).setVisibility(View.GONE);
        }

        // hide header if no rows are visible, show "Settings for <host>" if site settings are visible
        if (visibleRows == 0 && siteSettingsRows == 0) {
            // The header disappears only when neither the data row nor site settings are shown.
            // With only the data row shown, it keeps its layout text.
            layout.findViewById(R.id.pageInfoSiteSettingsHeader).setVisibility(View.GONE);
        } else if (siteSettingsRows != 0) {
            // A url with no host yields an empty string, so the formatted header never contains
            // "null".
            String host = Uri.parse(url).getHost();
            if (host == null) {
                host = "";
            }
            ((TextView) layout.findViewById(R.id.pageInfoSiteSettingsHeader)).setText(context.getString(R.string.site_settings_for, host));
            TextView scopeText = (TextView) layout.findViewById(NPFog.d(2137923221));
            // The scope text differs for incognito tabs but names the same host.
            scopeText.setText(context.getString(isIncognito ? R.string.site_settings_scope_private : R.string.site_settings_scope, host));
            scopeText.setVisibility(View.VISIBLE);
        }

        // if provided insertView, show it
        if (insertView != null) {
            // insertView must not already have a parent, or addView throws IllegalStateException.
            FrameLayout frameLayout = (FrameLayout) layout.findViewById(NPFog.d(2137923226));
            frameLayout.addView(insertView);
            frameLayout.setVisibility(View.VISIBLE);
        }

        // create OverlayPanel
        int margin = DensityUtils.dpToPx(5.0F);
        // The panel slides in from the bottom and out to the bottom, using the animation resources
        // set next.
        OverlayPanel overlayPanel = new OverlayPanel(layout);
        overlayPanel.showAnimRes = R.anim.show_slide_from_bottom;
        overlayPanel.hideAnimRes = R.anim.hide_slide_to_bottom;
        overlayPanel.setMargins(margin, 0, margin);

        // click close text to dismiss panel
        layout.findViewById(NPFog.d(2137922855)).setOnClickListener(new PanelCloseListener(overlayPanel, 11));

        // slide up and show
        overlayPanel.show(false);
        // The panel is already showing when it is returned. The caller keeps it in order to
        // dismiss it later.
        return overlayPanel;
    }

    /**
     * Walks from index i in steps of i2, for example -1 upward or +1 downward, skipping GONE
     * children (8) and children not tagged with a HomeSection. It returns null once the walk
     * leaves the bounds. Example: children [A, divider, B], i=0, i2=1 skips the divider at 1 and
     * returns B.
     */
    public static View findNextVisibleRow(LinearLayout linearLayout, int i, int i2) {
        int i3 = i;
        while (true) {
            i3 += i2;
            if (i3 < 0 || i3 >= linearLayout.getChildCount()) {
                break;
            }
            View childAt = linearLayout.getChildAt(i3);
            if (childAt.getVisibility() != 8 && (childAt.getTag() instanceof HomeSection)) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Runs block in a context built from the caller's context and context, and returns its result
     * or COROUTINE_SUSPENDED. The path is chosen by comparing the combined context with the
     * caller's: identical, different dispatcher, or same dispatcher with other elements.
     */
    public static final Object startCoroutine(CoroutineContext context, Function2 block, Continuation completion) {
        try {
            CoroutineContext callerContext = completion.getContext();
            CoroutineContext combined;
            // When folding context with FoldFunction(4) yields false, plain plus combines the
            // contexts; otherwise ContextMerger.mergeWith does.
            if (!(Boolean) context.fold(Boolean.FALSE, new FoldFunction(4))) {
                combined = callerContext.plus(context);
            } else {
                combined = ContextMerger.mergeWith(callerContext, context, false);
            }
            // Throws at once if the combined context's job is already cancelled, before any of the
            // block runs.
            JobKt.ensureActive(combined);
            Object obj;
            if (combined == callerContext) {
                // With an unchanged context the block runs right here, undispatched, inside a
                // scope coroutine that reports to completion.
                ScopeCoroutine scoped = new ScopeCoroutine(combined, completion);
                obj = JobStates.startUndispatched(scoped, true, scoped, block);
            } else {
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                if (!ObjectUtils.areEqual(combined.get(key), callerContext.get(key))) {
                    // different dispatcher: dispatch and wait for the result or suspend
                    DispatchedJob dispatched = new DispatchedJob(completion, combined);
                    try {
                        ObjectUtils.resumeCancellable(ContinuationUtils.intercepted(((BaseContinuationImpl) block).create(dispatched, dispatched)), Unit.INSTANCE);
                    } catch (Throwable error) {
                        Throwable cause = error;
                        // A DispatchException wrapper is removed so the job and the caller both see
                        // the underlying cause.
                        if (cause instanceof DispatchException) {
                            cause = ((DispatchException) cause).getCause();
                        }
                        // The job is completed with the failure before rethrowing, so it does not
                        // stay incomplete.
                        dispatched.resumeWith(CosmeticBridge.wrapFailure(cause));
                        throw cause;
                    }
                    // The decision field resolves the race between this thread and the block. A
                    // value of 2 is read as already completed, so the result is returned
                    // synchronously. Winning the compare-and-set from 0 to 1 means the caller
                    // suspends and completion is resumed later. Any other nonzero value fails with
                    // "Already suspended".
                    AtomicIntegerFieldUpdater decision = DispatchedJob.decisionUpdater;
                    do {
                        int state = decision.get(dispatched);
                        if (state != 0) {
                            if (state == 2) {
                                obj = JobStates.unboxState(dispatched.getState());
                                if (obj instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) obj).cause;
                                }
                                return obj;
                            }
                            ErrorThrower.fail("Already suspended");
                            return null;
                        }
                    } while (!decision.compareAndSet(dispatched, 0, 1));
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // Same dispatcher but different context elements: the block runs undispatched on
                // this thread.
                UndispatchedCoroutine threadContext = new UndispatchedCoroutine(combined, completion);
                CoroutineContext ctx = threadContext.getContext();
                // Thread-context elements of the new context are installed for the undispatched
                // start. The finally block restores the old values even if the block throws.
                Object oldValue = Lists.updateThreadContext(ctx, null);
                try {
                    obj = JobStates.startUndispatched(threadContext, true, threadContext, block);
                } finally {
                    Lists.restoreThreadContext(ctx, oldValue);
                }
            }
            return obj;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static NonDisposableHandle createHandle() {
        // Disposing the returned singleton handle does nothing, so it can be handed out where a
        // handle is required but there is nothing to release.
        return NonDisposableHandle.INSTANCE;
    }

    public static void ensureMainThread() {
        // A background thread without a Looper has a null myLooper, so it also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ErrorThrower.throwIllegal("You must call this method on the main thread");
        }
    }

    /**
     * kotlinx launch with default arguments: bit 0 of defaults means no context is given (the
     * scope's own is used), bit 1 the default start. The block runs as a coroutine of scope.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 0 replaces the given context with the empty one, so the new coroutine takes the
        // scope's context alone.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // The coroutine is scheduled with the DEFAULT start, and its Job is returned immediately.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /**
     * kotlinx withContext called with its continuation: runs block in context and gives its
     * result, or COROUTINE_SUSPENDED when the caller must wait for the continuation to resume.
     */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // The continuation belongs to the calling suspend function. The result must be returned to
        // it unchanged, including the suspension marker.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static SessionWrapper launchSession(CoroutineScope provider2, CoroutineContext cache, Function2 suspendFunction, int i) {
        // Bit 0 of i discards cache in favour of the empty context, so the session inherits the
        // scope's context alone.
        CoroutineContext cacheProvide = (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : cache;
        CoroutineContext cacheMergeWith = ContextMerger.mergeWith(provider2.getCoroutineContext(), cacheProvide, true);
        CoroutineDispatcher dispatcherHolder = AppDefaults.defaultValue;
        // As in runBlocking, the default dispatcher fills in only when no interceptor is present
        // after merging.
        if (cacheMergeWith != dispatcherHolder && cacheMergeWith.get(ContinuationInterceptor.Key) == null) {
            cacheMergeWith = cacheMergeWith.plus(dispatcherHolder);
        }
        SessionWrapper sessionWrapper = new SessionWrapper(cacheMergeWith, true);
        // The session is already started when returned, with itself as the receiver for
        // suspendFunction.
        sessionWrapper.start(CoroutineStart.DEFAULT, sessionWrapper, suspendFunction);
        return sessionWrapper;
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise first.equals decides. So
     * objectsEqual("a", null) is false.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Formatter's %x treats a negative byte as unsigned, so {0x0A, -1} gives "0aff". The builder
     * is sized to exactly two characters per byte.
     */
    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bArr[i])));
        }
        return sb.toString();
    }

    /**
     * An int[] is widened into a new long[]. A long[] is returned as the same instance, not
     * copied, and null or any other type gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        long[] longArray = null;
        if (serializable instanceof int[]) {
            int[] intArray = (int[]) serializable;
            long[] longArray2 = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray2[i] = intArray[i];
            }
            return longArray2;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return longArray;
        }
    }

    /**
     * A recycled bitmap throws IllegalStateException with its size and config. If
     * getAllocationByteCount throws NullPointerException, the size falls back to rows times row
     * bytes, for example 100 × 400 = 40000.
     */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new java.lang.IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (java.lang.NullPointerException ignored) {
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        // A null config counts as ARGB_8888. Any config not listed, including ARGB_8888 itself,
        // counts as 4 bytes per pixel.
        switch (config != null ? config : Bitmap.Config.ARGB_8888) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    /**
     * Returns the nested bundle stored under str. If none is there, it reports through
     * ErrorThrower.throwIllegal with a message naming the key.
     */
    public static final Bundle getSavedStateBundle(Bundle bundle, String str) {
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        StringBuilder sb = new StringBuilder("No valid saved state was found for the key '");
        sb.append(str);
        sb.append("'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
        ErrorThrower.throwIllegal(sb.toString());
        return null;
    }

    public static ArrayList filterNotNull(Collection collection) {
        // The list is sized for the whole collection, and the surviving items keep their order.
        ArrayList list = new ArrayList<>(collection.size());
        for (Object item : collection) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Double-checked locking: the handler is created once, bound to the main Looper, and later
     * calls skip the lock.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (Launcher.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static int hashStep(int value, int accumulator) {
        // Integer overflow wraps silently, as in String.hashCode. Note the order of the arguments:
        // hashStep(5, 2) gives 2 × 31 + 5 = 67.
        return accumulator * 31 + value;
    }

    public static int hashObject(int accumulator, Object obj) {
        // A null object contributes 0, so hashObject(1, null) gives 31.
        return hashStep(obj == null ? 0 : obj.hashCode(), accumulator);
    }

    public static Pair getSectionRowIds(HomeSection section) {
        // Ordinals 0 to 3 map to frequent, speed dial, feeds and bookmarks. Any other ordinal
        // reaches throwNoWhenBranch, so reordering or adding HomeSection constants changes these
        // pairs.
        int ordinal = section.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        Integer rowId = R.id.home_section_row_bookmarks;
                        Integer dragId = R.id.home_section_drag_bookmarks;
                        return new Pair(rowId, dragId);
                    }
                    ErrorUtils.throwNoWhenBranch();
                    return null;
                }
                Integer rowId = R.id.home_section_row_feeds;
                Integer dragId = R.id.home_section_drag_feeds;
                return new Pair(rowId, dragId);
            }
            Integer rowId = R.id.home_section_row_speed_dial;
            Integer dragId = R.id.home_section_drag_speed_dial;
            return new Pair(rowId, dragId);
        }
        Integer rowId = R.id.home_section_row_frequent;
        Integer dragId = R.id.home_section_drag_frequent;
        return new Pair(rowId, dragId);
    }

    // Integer.MIN_VALUE stands for the original size
    public static boolean isValidDimensions(int width, int height) {
        // Each side must be positive or exactly Integer.MIN_VALUE. So (100, MIN_VALUE) passes,
        // while (0, 50) and (-1, 50) fail.
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }

    /**
     * Mirrors launchSession but returns a started AsyncCall.
     */
    public static AsyncCall launchAsync(CoroutineScope provider2, CoroutineContext cache, Function2 suspendFunction, int i) {
        CoroutineContext cacheProvide = (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : cache;
        CoroutineContext cacheMergeWith = ContextMerger.mergeWith(provider2.getCoroutineContext(), cacheProvide, true);
        CoroutineDispatcher dispatcherHolder = AppDefaults.defaultValue;
        if (cacheMergeWith != dispatcherHolder && cacheMergeWith.get(ContinuationInterceptor.Key) == null) {
            cacheMergeWith = cacheMergeWith.plus(dispatcherHolder);
        }
        AsyncCall asyncCall = new AsyncCall(cacheMergeWith, true);
        asyncCall.start(CoroutineStart.DEFAULT, asyncCall, suspendFunction);
        return asyncCall;
    }

    /**
     * Logs at debug level how decoding changed a bitmap's size and memory. Source bytes use the
     * decoded bitmap's bytes per pixel. Example: a 1000×800 source decoded to 500×400 ARGB_8888
     * gives 3200000 source bytes, 800000 decoded bytes, a true cost of -2400000 and "downscaled".
     */
    public static void logBitmapMemory(String message, String strategy, Bitmap bitmap, int sourceWidth, int sourceHeight) {
        Bitmap.Config config = bitmap.getConfig();
        int sourcePixels = sourceWidth * sourceHeight;
        int sourceBytes = bytesPerPixel(config) * sourcePixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int decodedBytes = bytesPerPixel(bitmap.getConfig()) * (width * height);
        int allocatedBytes = getBitmapByteSize(bitmap);
        int trueCost = decodedBytes - sourceBytes;
        // A positive overhead means the allocation is larger than the pixels need, for example a
        // reused larger bitmap. Only then is the pooled note appended.
        int overhead = allocatedBytes - decodedBytes;
        int identityHashCode = System.identityHashCode(bitmap);
        int decodedWidth = bitmap.getWidth();
        int decodedPixels = bitmap.getHeight() * decodedWidth;
        String scaling = decodedPixels > sourcePixels ? "upscaled" : decodedPixels < sourcePixels ? "downscaled" : "no scaling";
        String strategyText = strategy == null ? "" : StringConcat.concat(" (Strategy: ", strategy, ")");
        String pooledText = overhead > 0 ? StringConcat.concatWithInt(overhead, " [Pooled: +", " bytes buffer overhead]") : "";
        Log.d("GlideMemoryTracking",
                message + " [Device: " + Build.DEVICE + "]: Decoded bitmap [ID: " + identityHashCode + "] " + scaling + strategyText
                + " from [" + sourceWidth + "x" + sourceHeight + "] (" + sourceBytes + " bytes) to [" + bitmap.getWidth() + "x" + bitmap.getHeight()
                + "] (" + decodedBytes + " bytes). True cost: " + trueCost + " bytes" + pooledText);
    }

    /**
     * Maps the whole file read-only and returns null when the resolver gives no descriptor or any
     * IOException occurs. Both the descriptor and the stream are closed on exit, but the mapping
     * stays valid because a MappedByteBuffer does not depend on its channel.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only CompletedExceptionally values are rewrapped. Everything else is returned unchanged.
     */
    public static Object unwrapIfFailed(Object value) {
        // The failure's cause is rewrapped through CosmeticBridge.wrapFailure.
        if (value instanceof CompletedExceptionally) {
            return CosmeticBridge.wrapFailure(((CompletedExceptionally) value).cause);
        }
        return value;
    }

    public static TypedValue resolveTypedValue(int attr, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed and the value holds the final resource
        // data. An attribute missing from the theme gives null.
        if (theme.resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    public static boolean resolveBooleanFromContext(Context context, int attr, boolean defaultValue) {
        return resolveBoolean(context.getTheme(), attr, defaultValue);
    }

    public abstract long getId();

    /**
     * Positions index the old and new lists whose sizes getOldListSize and getNewListSize report.
     */
    public abstract boolean areItemsTheSame(int oldPosition, int newPosition);

    public abstract boolean areContentsTheSame(int oldPosition, int newPosition);

    /**
     * Optional hook that does nothing by default. Subclasses override it to react to a changed
     * range.
     */
    public void onItemRangeChanged(int start, int count) {}

    public abstract int getNewListSize();

    public abstract int getOldListSize();

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
