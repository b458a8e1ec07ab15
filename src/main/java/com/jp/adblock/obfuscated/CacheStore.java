/*
 * Wraps one of two backends behind a single Closeable, chosen by the constructor: mode 0 holds a
 * DiskStore and runs its database calls under a private lock object, while mode 1 holds a
 * synchronized map from CachedResponse to its open NetResponse and keeps a lazily created
 * NetClient in the lock field. The disk methods call ensureOpen, get the EntryDao and run a
 * DatabaseFunction, RequestLoader or similar task through CoroutineUtils.runInDatabase; single and
 * list lookups then pass what they found to track. In mode 1, execute sends a request, follows at
 * most one redirect, builds a CachedResponse and registers the live response so removeResponse or
 * close can release it. Calling a method of the other mode fails on the cast of store or lock.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import kotlin.Pair;

public final class CacheStore implements Closeable {
    // plain lock object in mode 0, lazy client factory in mode 1
    public final Object lock;
    /**
     * DiskStore in mode 0; in mode 1, a synchronized map whose keys are the CachedResponse objects
     * returned by execute and whose values are the NetResponse each one wraps.
     */
    public final Object store;
    /**
     * 0 from the disk constructor, 1 from the config constructor; only close checks it, and every
     * other method assumes the matching mode.
     */
    public final int mode;

    public CacheStore(DiskStore diskStore) {
        mode = 0;
        store = diskStore;
        lock = new Object();
    }

    public CacheStore(StoreConfig config) {
        mode = 1;
        Map map = Collections.synchronizedMap(new HashMap<>());
        // The getClass call only forces a null check; the synchronized wrapper lets execute and
        // removeResponse use the map from several threads.
        map.getClass();
        store = map;
        // The client is built from config on the first getValue call, not here.
        lock = new LazyValue(config);
    }

    /**
     * Returns the DiskStore's listener holder field read under the lock; the caller gets the same
     * object the store holds.
     */
    public MultiTypeHolder getStats() {
        MultiTypeHolder diskStoreStats;
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            diskStoreStats = disk.listenerHolder;
        }
        return diskStoreStats;
    }

    public List findAll(PrioritySorter sorter) {
        sorter.getClass();
        List requests;
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            requests = disk.findSorted(sorter);
        }
        return requests;
    }

    /**
     * Runs the DAO task of kind 1 for the entry and pairs the entry with whether the numeric
     * result differs from -1, so -1 yields false and, for example, 42 yields true.
     */
    public Pair probe(DownloadRecord entry) {
        Pair headerPair;
        synchronized (lock) {
            DiskStore diskStore = (DiskStore) store;
            diskStore.ensureOpen();
            EntryDao dao = diskStore.database.entryDao();
            dao.getClass();
            Number num = (Number) CoroutineUtils.runInDatabase(dao.database, false, true, new DatabaseFunction(dao, entry, 1));
            headerPair = new Pair(entry, num.longValue() != -1);
        }
        return headerPair;
    }

    /**
     * Runs the same DatabaseFunction path as probe with kind 0 and ignores the result;
     * entry.getClass rejects null before the lock is taken.
     */
    public void delete(DownloadRecord entry) {
        entry.getClass();
        synchronized (lock) {
            DiskStore diskStore = (DiskStore) store;
            diskStore.ensureOpen();
            EntryDao dao = diskStore.database.entryDao();
            dao.getClass();
            CoroutineUtils.runInDatabase(dao.database, false, true, new DatabaseFunction(dao, entry, 0));
        }
    }

    public void insertAll(ArrayList requests) {
        synchronized (lock) {
            DiskStore diskStore = (DiskStore) store;
            diskStore.insertAll(requests);
        }
    }

    /**
     * Same path as delete, with kind 2.
     */
    public void save(DownloadRecord entry) {
        synchronized (lock) {
            DiskStore diskStore = (DiskStore) store;
            diskStore.ensureOpen();
            EntryDao dao = diskStore.database.entryDao();
            dao.getClass();
            CoroutineUtils.runInDatabase(dao.database, false, true, new DatabaseFunction(dao, entry, 2));
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Mode 0 closes the DiskStore under the lock; any other mode closes each registered
        // response, printing and skipping failures so one bad close does not stop the rest, then
        // empties the map.
        switch (mode) {
            case 0:
                synchronized (lock) {
                    DiskStore diskStore = (DiskStore) store;
                    diskStore.close();
                }
                return;
            default:
                Map map = (Map) store;
                // Iterating the views of a synchronized map needs the map's own monitor, which is
                // why this block locks on map rather than on lock.
                synchronized (map) {
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        NetResponse httpResponse = (NetResponse) ((Map.Entry) iterator.next()).getValue();
                        if (httpResponse != null) {
                            try {
                                httpResponse.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    map.clear();
                }
                return;
        }
    }

    /**
     * Passes the whole list to one ListDispatcher task of kind 1, so the DAO receives every record
     * in a single runInDatabase call.
     */
    public void updateAll(List requests) {
        requests.getClass();
        synchronized (lock) {
            DiskStore diskStore = (DiskStore) store;
            diskStore.ensureOpen();
            EntryDao dao = diskStore.database.entryDao();
            dao.getClass();
            CoroutineUtils.runInDatabase(dao.database, false, true, new ListDispatcher(dao, requests, 1));
        }
    }

    /**
     * Drops the response from the map and closes its NetResponse; a key that is not registered is
     * ignored, and a failing close is only printed.
     */
    public void removeResponse(CachedResponse response) {
        Map map = (Map) store;
        if (map.containsKey(response)) {
            NetResponse httpResponse = (NetResponse) map.get(response);
            map.remove(response);
            if (httpResponse != null) {
                try {
                    httpResponse.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the request from keyBuilder's url, tag and header map, adds a Referer derived from
     * the url when none is given, executes it on the lazily created client and turns the final
     * response into a CachedResponse that is also registered in the map for later release.
     */
    public CachedResponse execute(BundleBuilder keyBuilder, DownloadCallback listener) {
        String keyUrl = (String) keyBuilder.url;
        listener.getClass();
        LazyValue engineFactory = (LazyValue) lock;
        NetClient httpClient = (NetClient) engineFactory.getValue();
        httpClient.getClass();
        okhttp3.Request.Builder request = new okhttp3.Request.Builder();
        request.url(keyUrl);
        request.tag((String) keyBuilder.tag);
        LinkedHashMap entrySet = (LinkedHashMap) keyBuilder.headerMap;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet.entrySet()) {
            request.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        BundleBuilder requestBuilder = new BundleBuilder(request);
        // A Referer supplied in headerMap takes precedence; only when it is absent is one computed
        // from the original url.
        if (((HeaderSet) requestBuilder.headers).get("Referer") == null) {
            String string = IoUtils.refererFor(keyUrl);
            okhttp3.Request.Builder refererRequest = requestBuilder.newBuilder();
            refererRequest.addHeader("Referer", string);
            requestBuilder = new BundleBuilder(refererRequest);
        }
        NetClient client = (NetClient) engineFactory.getValue();
        client.getClass();
        NetCall networkCall = new NetCall(client, requestBuilder);
        NetResponse networkResponse = networkCall.execute();
        NetResponse response = networkResponse;
        TreeMap responseHeaders = networkResponse.headers.toSortedMap();
        int statusCode = response.code;
        // Only 301, 302 and 303 with a Location header trigger a second request, and only one: a
        // redirect answering the redirected request is returned as it is.
        boolean isRedirect = statusCode == 302 || statusCode == 301 || statusCode == 303;
        if (isRedirect && IoUtils.headerValue(responseHeaders, "Location") != null) {
            NetClient redirectHttpClient = (NetClient) engineFactory.getValue();
            String redirectLocation = IoUtils.headerValue(responseHeaders, "Location");
            // These keyBuilder fields are only null-checked here; they do not shape the redirected
            // request.
            String keyMethod = (String) keyBuilder.headers;
            JsonParcelMap keyHeaders = (JsonParcelMap) keyBuilder.extras;
            keyUrl.getClass();
            keyMethod.getClass();
            keyHeaders.getClass();
            redirectHttpClient.getClass();
            okhttp3.Request.Builder redirectRequest = new okhttp3.Request.Builder();
            redirectRequest.url(redirectLocation);
            redirectRequest.tag((String) keyBuilder.tag);
            for (Map.Entry entry : (Set<Map.Entry>) entrySet.entrySet()) {
                redirectRequest.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
            BundleBuilder redirectBuilder = new BundleBuilder(redirectRequest);
            if (((HeaderSet) redirectBuilder.headers).get("Referer") == null) {
                // The redirect's Referer is still derived from the original url, not from the
                // Location value.
                String referer = IoUtils.refererFor(keyUrl);
                okhttp3.Request.Builder redirectRefererRequest = redirectBuilder.newBuilder();
                redirectRefererRequest.addHeader("Referer", referer);
                redirectBuilder = new BundleBuilder(redirectRefererRequest);
            }
            // The first response is closed before the second request is sent; a failure to close
            // is only logged.
            try {
                networkResponse.close();
            } catch (Exception e) {
                Log.d(e.getMessage(), "Failed executing request.");
            }
            NetClient executorExecutor = (NetClient) engineFactory.getValue();
            executorExecutor.getClass();
            NetCall redirectCall = new NetCall(executorExecutor, redirectBuilder);
            networkResponse = redirectCall.execute();
            response = networkResponse;
            responseHeaders = networkResponse.headers.toSortedMap();
            statusCode = response.code;
        }
        boolean chunked = response.chunked;
        long contentLength = IoUtils.contentLength(responseHeaders);
        ResponseContent responseBody = response.body;
        InputStream responseStream = responseBody != null ? responseBody.content().asInputStream() : null;
        String documentContent = null;
        // A chunked response keeps its stream unread; otherwise the whole body is read line by
        // line into documentContent, each line ending in a newline, which consumes responseStream.
        // A read failure leaves documentContent null.
        if (!chunked && responseStream != null) {
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(responseStream);
                BufferedReader buffReader = new BufferedReader(inputStreamReader);
                StringBuilder lines = new StringBuilder();
                String readLine = buffReader.readLine();
                while (readLine != null) {
                    lines.append(readLine).append('\n');
                    readLine = buffReader.readLine();
                }
                documentContent = lines.toString();
            } catch (Exception e2) {
            }
        }
        LinkedHashMap cleanedHeaders = new LinkedHashMap<>(responseHeaders);
        String contentMd5 = IoUtils.headerValue(cleanedHeaders, "Content-MD5");
        // A missing Content-MD5 becomes an empty string rather than null.
        if (contentMd5 == null) {
            contentMd5 = "";
        }
        String acceptRanges = IoUtils.headerValue(responseHeaders, "Accept-Ranges", "accept-ranges", "AcceptRanges");
        String transferEncoding = IoUtils.headerValue(responseHeaders, "Transfer-Encoding", "transfer-encoding", "TransferEncoding");
        long lengthHeader = IoUtils.contentLength(responseHeaders);
        // A 206 status, or an Accept-Ranges value of exactly bytes, counts as range support.
        boolean hasRanges = statusCode == 206 || CompareUtils.areEqual(acceptRanges, "bytes");
        boolean defaultResumable = false;
        boolean resumable = false;
        // Resumable needs a known length above -1: with range support it is true, and without it,
        // it is true unless Transfer-Encoding is chunked in any letter case. For example, length
        // 1000 with no range headers and Transfer-Encoding identity gives true, while length -1
        // gives false.
        if (lengthHeader > -1 && hasRanges) {
            resumable = true;
        } else {
            if (lengthHeader > -1) {
                String transferLower = transferEncoding != null ? transferEncoding.toLowerCase(Locale.ROOT) : null;
                resumable = !CompareUtils.areEqual(transferLower, "chunked");
            } else {
                resumable = defaultResumable;
            }
        }
        CachedResponse cachedResponse = new CachedResponse(statusCode, chunked, contentLength, responseStream, keyBuilder, contentMd5, responseHeaders, resumable, documentContent);
        Map cacheMap = (Map) store;
        // The live response stays in the map so its body remains open until removeResponse or
        // close releases it.
        cacheMap.put(cachedResponse, response);
        return cachedResponse;
    }

    /**
     * Loads one record with RequestLoader kind 1 and, when one is found, passes it to track as a
     * one-element list with false; null means no match.
     */
    public DownloadRecord findById(int entryId) {
        DownloadRecord diskStore;
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            disk.ensureOpen();
            EntryDao dao = disk.database.entryDao();
            RequestLoader coroutine = new RequestLoader(entryId, dao, 1);
            DownloadRecord request = (DownloadRecord) CoroutineUtils.runInDatabase(dao.database, true, false, coroutine);
            diskStore = request;
            if (request != null) {
                disk.track(ListUtils.listOf(diskStore), false);
            }
        }
        return diskStore;
    }

    public List getAll() {
        List allRequests;
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            allRequests = disk.loadAll();
        }
        return allRequests;
    }

    /**
     * entries must not be null; the matching itself is done by DiskStore.loadMatching under the
     * lock.
     */
    public List lookup(List entries) {
        List loadedRequests;
        entries.getClass();
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            loadedRequests = disk.loadMatching(entries);
        }
        return loadedRequests;
    }

    /**
     * Same flow as findById, but matched by URL through RequestQueryFunction; linkUrl must not be
     * null.
     */
    public DownloadRecord findByUrl(String linkUrl) {
        linkUrl.getClass();
        DownloadRecord diskStore;
        synchronized (lock) {
            DiskStore store = (DiskStore) this.store;
            store.ensureOpen();
            EntryDao dao = store.database.entryDao();
            dao.getClass();
            RequestQueryFunction function = new RequestQueryFunction(linkUrl, dao);
            DownloadRecord request = (DownloadRecord) CoroutineUtils.runInDatabase(dao.database, true, false, function);
            diskStore = request;
            if (request != null) {
                store.track(ListUtils.listOf(diskStore), false);
            }
        }
        return diskStore;
    }

    /**
     * Loader kind 0 returns a list for the id, and that list goes to track without a null check.
     */
    public List findListById(int entryId) {
        List diskStore;
        synchronized (lock) {
            DiskStore disk = (DiskStore) store;
            disk.ensureOpen();
            EntryDao dao = disk.database.entryDao();
            RequestLoader request = new RequestLoader(entryId, dao, 0);
            diskStore = (List) CoroutineUtils.runInDatabase(dao.database, true, false, request);
            disk.track(diskStore, false);
        }
        return diskStore;
    }
}
