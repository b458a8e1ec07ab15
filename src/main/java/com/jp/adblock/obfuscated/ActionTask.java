/*
 * Dispatches one Mapper call on the mode field and reads its inputs from five untyped slots whose
 * meaning changes with the mode, so the constructor that filled them and the case that reads them
 * must agree. In mode 1 the argument is a list of WebStorage origins. The case turns the site, its
 * host and those origins into candidate URLs. For each candidate it writes an expired copy of
 * every cookie name returned for it, across all domain suffixes and path prefixes, then deletes
 * its web storage under both schemes. The cookie store is flushed and the completion callback runs
 * only after every candidate is handled.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MaxHeightFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import okhttp3.HttpUrl;

/**
 * Callback chosen by mode: 0 posts an update to the UI thread, 1 expires the cookies and
 * deletes the web storage of a site, any other value filters the tab search results.
 */
public final class ActionTask implements Mapper {
    /**
     * Untyped slots read by map through casts; a slot holding the wrong type for the mode fails
     * with ClassCastException when map runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int mode;

    /**
     * Builds a mode 0 task: the activity goes to first, the activity ObjectRef to second, the
     * ImageDimensions to third, the panel to fourth and the bool ObjectRef to fifth, matching the
     * casts in case 0.
     */
    public ActionTask(final OverlayPanel panel, final ImageDimensions file,
                                final ObjectRef activity, final ObjectRef bool,
                                final MainActivity c) {
        mode = 0;

        this.first = c;
        this.second = activity;
        this.third = file;
        this.fourth = panel;
        this.fifth = bool;
    }

    /**
     * Stores arguments out of order: c goes to fifth, d to third and e to fourth. In mode 1 the
     * caller therefore passes site, HttpUrl, host, ClickAction and callback as a to e; in the
     * default mode it passes panel, adapter, the no-results view, the frame and the RecyclerView.
     */
    public ActionTask(Object a, Object b, Object c, Object d, Object e, int mode) {
        this.mode = mode;
        this.first = a;
        this.second = b;
        this.fifth = c;
        this.third = d;
        this.fourth = e;
    }

    /**
     * Every branch returns Unit.INSTANCE; the work happens through side effects on the objects
     * held in the slots.
     */
    @Override
    public final Object map(final Object p1) {
        switch (mode) {
            case 0: {
                final MainActivity activity = (MainActivity) this.first;
                final ObjectRef appPackagesList = (ObjectRef) this.second;
                final ImageDimensions imageBitmap = (ImageDimensions) this.third;
                final OverlayPanel imageLabels = (OverlayPanel) this.fourth;
                final ObjectRef bitmap = (ObjectRef) this.fifth;
                final OfferPricing offer = ((OfferPricing) p1);
                final int appBarOffset = MainActivity.appBarOffset;

                // runOnUiThread runs the task at once when called on the UI thread and posts it
                // otherwise, so map may return before the update is applied.
                activity.runOnUiThread(new ActivityUiTask(appPackagesList, offer, imageBitmap, imageLabels, activity, bitmap, 1));
                return Unit.INSTANCE;
            }

            case 1:
            {
                final String site = (String) this.first;
                final HttpUrl httpUrl = (HttpUrl) this.second;
                final String host = (String) this.fifth;
                final ClickAction siteStorage = (ClickAction) this.third;
                final CookieManager cookieManager = (CookieManager) siteStorage.cookieManager;
                final SiteDataClearCallback discard = (SiteDataClearCallback) this.fourth;
                Iterable origins = ((List) p1);
                // getClass on a null list throws NullPointerException, so a null argument fails
                // before any cookie or storage work.
                origins.getClass();
                final String scheme = httpUrl.scheme();
                // A LinkedHashSet keeps insertion order and drops repeats, so an origin that
                // normalizes to an existing candidate is handled once.
                final Set<String> urlCandidates = new LinkedHashSet<>(MapUtils.mapCapacity(3));

                String[] strings = {
                        site,
                        scheme + "://" + host + "/",
                        scheme + "://www." + host + "/"
                };

                ArrayUtils.toCollection(strings, urlCandidates);
                for (final WebStorage.Origin item : (Iterable<WebStorage.Origin>) origins) {
                    String origin = item.getOrigin();
                    origin.getClass();
                    urlCandidates.add(StringUtils.trimEnd(origin, '/') + "/");
                }

                Iterator candidateIterator = urlCandidates.iterator();
                candidateIterator.getClass();

                while (candidateIterator.hasNext()) {
                    Object item = candidateIterator.next();
                    item.getClass();

                    final String urlString = (String) item;
                    HttpUrl parsed = null;

                    // A candidate OkHttp cannot parse leaves parsed null; its cookie step is
                    // skipped, but its web storage is still deleted below.
                    try {
                        final HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.parse$okhttp(null, urlString);
                        parsed = builder.build();
                    } catch (IllegalArgumentException ignored) {
                    }

                    if (parsed != null) {
                        final List hostParts = StringUtils.split(parsed.host(), new char[]{'.'}, 6);
                        // The null first entry produces a header without a Domain attribute, which
                        // targets host-only cookies; the domain suffixes follow it.
                        final List<String> baseDomain = Lists.listOf(null);
                        final IntRange indexRange = MathUtils.range(0, hostParts.size() - 1);
                        final ArrayList<String> accum = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(indexRange, 10));
                        Iterator itor = indexRange.iterator();

                        // Every domain suffix of the host, starting with the full host.
                        while (true) {
                            IntIterator rangeIterator = (IntIterator) itor;

                            if (!rangeIterator.hasNext()) {
                                break;
                            }

                            int index = rangeIterator.nextInt();
                            // For host "a.example.com" the parts are [a, example, com] and the
                            // range is 0 to 2; dropping 0, 1 and 2 parts gives "a.example.com",
                            // "example.com" and "com".
                            accum.add(CollectionUtils.joinToString(CollectionUtils.drop(index, hostParts), ".", null, null, null, 62));
                        }

                        List<String> domainCandidates = CollectionUtils.plus(baseDomain, accum);
                        final List<String> rootPaths = Lists.listOf("/");
                        final List urlPathSegments = parsed.pathSegments();
                        final ArrayList accum2 = new ArrayList<>();
                        int count = urlPathSegments.size();
                        int index = 0;

                        // Empty segments are dropped, so a trailing slash or a root path adds no
                        // prefix: "/a/b/" has segments [a, b, ""] and keeps [a, b].
                        while (index < count) {
                            final Object e = urlPathSegments.get(index++);
                            if (((String) e).length() > 0) {
                                accum2.add(e);
                            }
                        }

                        // Every path prefix of the URL.
                        final Iterator<String> e2 = accum2.iterator();
                        final Iterable<String> accum1;

                        // With no segments, only the root path "/" is tried.
                        if (!e2.hasNext()) {
                            accum1 = EmptyList.INSTANCE;
                        } else {
                            String accumulator = e2.next();
                            final ArrayList<String> accum3 = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(accum2, 10));
                            accum3.add(accumulator);

                            while (e2.hasNext()) {
                                String element = e2.next();
                                accumulator = accumulator + "/" + element;

                                accum3.add(accumulator);
                            }

                            accum1 = accum3;
                        }

                        final ArrayList<String> accum2_ = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(accum1, 10));

                        for (final String e2_ : accum1) {
                            accum2_.add("/" + e2_);
                        }

                        // For "/a/b/" the path candidates become "/", "/a" and "/a/b".
                        final List<String> pathCandidates = CollectionUtils.plus(rootPaths, accum2_);
                        // Cookies are written against scheme plus encoded authority with no path,
                        // so a port in the candidate is kept.
                        final String hostOnly = StringConcat.concat(parsed.scheme(), "://", Uri.parse(urlString).getEncodedAuthority());
                        final boolean isHttps = parsed.isHttps();
                        final List setCookieHeaders = FeatureFlags.getCookies(cookieManager, urlString);

                        // One expired header is written for every cookie name, domain candidate
                        // and path candidate. Two cookies on "a.example.com" with path "/a" give 2
                        // × 4 × 2 = 16 setCookie calls.
                        for (final String setCookieHeader : (List<String>) setCookieHeaders) {
                            final String cookieName = StringUtils.substringBefore(setCookieHeader, '=');
                            for (final String domain : domainCandidates) {
                                for (final String pathSegment : pathCandidates) {
                                    final StringBuilder cookieDeleteHeaderBuilder = new StringBuilder();
                                    cookieDeleteHeaderBuilder.append(cookieName);
                                    // Max-Age=0 and an expiry at the Unix epoch both mark the
                                    // cookie as already expired. The name, path and domain must
                                    // match a stored cookie for this header to replace it, which
                                    // is why every combination is tried.
                                    cookieDeleteHeaderBuilder.append("=; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=");
                                    cookieDeleteHeaderBuilder.append(pathSegment);
                                    if (domain != null) {
                                        cookieDeleteHeaderBuilder.append("; Domain=");
                                        cookieDeleteHeaderBuilder.append(domain);
                                    }
                                    if (isHttps) {
                                        cookieDeleteHeaderBuilder.append("; Secure");
                                    }

                                    String cookieDeleteHeader = cookieDeleteHeaderBuilder.toString();

                                    // A failing setCookie is logged and skipped, so the remaining
                                    // headers and candidates still run.
                                    try {
                                        cookieManager.setCookie(hostOnly, cookieDeleteHeader);
                                    } catch (final RuntimeException ignored) {
                                        Log.w("SiteDataUtils", "setCookie failed", ignored);
                                    }
                                }
                            }
                        }
                    }

                    // Web storage is deleted for every candidate with an authority, whether or not
                    // its cookies were processed.
                    String authority = Uri.parse(urlString).getEncodedAuthority();
                    if (authority != null) {
                        final String[] schemes = new String[]{"https", "http"};

                        // Both schemes are deleted because the candidate's scheme need not match
                        // the one the data was stored under; a failure on one is logged and the
                        // other still runs.
                        for (String originScheme : schemes) {
                            try {
                                final WebStorage storage = (WebStorage) siteStorage.webStorage;
                                final StringBuilder originBuilder = new StringBuilder();
                                originBuilder.append(originScheme);
                                originBuilder.append("://");
                                originBuilder.append(authority);

                                String origin = originBuilder.toString();
                                storage.deleteOrigin(origin);
                            } catch (final RuntimeException ignored) {
                                Log.w("SiteDataUtils", "deleteOrigin failed", ignored);
                            }
                        }
                    }
                }

                // Flush persists the cookie changes before the callback runs with FALSE.
                cookieManager.flush();
                discard.map(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            default: {
                final TabMenuHost panel = (TabMenuHost) this.first;
                final TabSearchAdapter adapter = (TabSearchAdapter) this.second;
                final View v2 = (View) this.fifth;
                final View v1 = (MaxHeightFrameLayout) this.third;
                final RecyclerView v3 = (RecyclerView) this.fourth;

                String query = (String) p1;
                query.getClass();

                final TabFilterCompanion companion = PathUtils.companion;
                Pair result = PathUtils.filterTabs(query, panel.tabGroups);
                final List tabs = (List) result.getFirst();
                final List groups = (List) result.getSecond();
                tabs.getClass();
                groups.getClass();

                // A null item separates tabs from groups only when both are non-empty: 2 tabs and
                // 1 group give 4 items with null at index 2, while 2 tabs and no groups give 2
                // items.
                adapter.items =
                        tabs.isEmpty() || groups.isEmpty()
                                ?
                                CollectionUtils.plus(tabs, groups)
                                :
                                CollectionUtils.plus(CollectionUtils.plusElement(tabs, null), groups);

                adapter.notifyDataSetChanged();

                v2.getClass();
                // 0 and 8 are View.VISIBLE and View.GONE: the no-results view shows and the frame
                // hides only when both lists are empty.
                final boolean vis = tabs.isEmpty() && groups.isEmpty();
                v2.setVisibility(vis ? 0 : 8);

                v1.setVisibility(vis == true ? 8 : 0);

                // Scrolling to 0 shows the top of the replaced list after each query.
                v3.scrollToPosition(0);
                return Unit.INSTANCE;
            }
        }
    }
}
