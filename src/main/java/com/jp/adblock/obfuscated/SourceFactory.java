/*
 * Serves several roles over fields declared as Object, with each method casting them to the type
 * it needs. addListener, fetchNotifications, fetchAll, dispatch and subscribe post tasks to
 * registry as a GuardedHandler, as set by the first constructor. clear and removeListener need the
 * LinkedHashMaps and ArrayList set by the second constructor. upload needs lock and listeners to
 * be ServiceLocators, parent and worker CriticalSectionRunners, registry a BackendRegistry and
 * cache a SessionCache. The no-argument constructor leaves every field null.
 */
package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class SourceFactory {
    /**
     * Which type each field holds depends on the constructor: registry is a GuardedHandler after
     * the first and an id-keyed LinkedHashMap after the second.
     */
    public Object lock;
    public Object handler;
    public Object registry;
    public Object cache;
    public Object pending;
    public Object parent;
    public Object fetchConfiguration;
    public Object worker;
    public Object listeners;

    public SourceFactory(FetchConfiguration configuration, GuardedHandler registry, Handler handler, FetchStore cache, jx pending, SourceFactory parent, FetchSettings settings) {
        this.fetchConfiguration = configuration;
        this.registry = registry;
        this.handler = handler;
        this.cache = cache;
        this.pending = pending;
        this.parent = parent;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
        DelayedTask handlerTask = new DelayedTask(this);
        this.worker = handlerTask;
        // A FetchTask with code 3 is posted at once, before the worker is scheduled.
        registry.post(new FetchTask(this, 3));
        // The closed check and the 300000 ms delayed post of the worker both happen while holding
        // registry.lock. Code taking that lock therefore sees them as one step, and a closed
        // registry gets no delayed worker.
        synchronized (registry.lock) {
            if (!registry.closed) {
                registry.handler.postDelayed(handlerTask, 300000L);
            }
        }
    }

    public SourceFactory(SessionCache configuration, NotificationSettings settings, Handler handler) {
        this.fetchConfiguration = configuration;
        this.handler = handler;
        this.lock = new Object();
        this.registry = new LinkedHashMap();
        this.cache = new LinkedHashMap();
        this.pending = new ArrayList();
        HandlerThread thread = new HandlerThread("FetchNotificationsIO");
        // The thread is started before getLooper, which returns null for a thread that has not
        // started; the resulting Handler in parent runs on FetchNotificationsIO.
        thread.start();
        this.parent = new Handler(thread.getLooper());
        this.listeners = new LinkedHashMap();
        this.worker = new NotificationListener(0, this);
    }

    public final SourceFactory addListener(NotificationListener listener) {
        // getClass() makes a null listener fail with NullPointerException before anything is
        // posted.
        listener.getClass();
        synchronized (this.lock) {
            ((GuardedHandler) this.registry).post(new ListenerTask(this, listener, 0));
        }
        return this;
    }

    public final SourceFactory fetchNotifications(FetchNotification notification, boolean dismissed, ValueConsumer callback) {
        // The list from hj.q goes with dismissed into FetchNotificationsTask, and callback is
        // wrapped in a DispatchHandler with code 5 first.
        List tags = hj.q(notification);
        DispatchHandler dispatchCallback = new DispatchHandler(5, callback);
        synchronized (this.lock) {
            ((GuardedHandler) this.registry).post(new FetchNotificationsTask(this, tags, dismissed, dispatchCallback));
        }
        return this;
    }

    public final void fetchAll(List tags, ValueConsumer callback) {
        synchronized (this.lock) {
            ((GuardedHandler) this.registry).post(new TaskRunnable(tags, this, callback, 5));
        }
    }

    public final void clear() {
        // All four collections are emptied while holding lock, so other code holding lock never
        // sees some cleared and others not. After the first constructor, registry is a
        // GuardedHandler, and this cast throws ClassCastException.
        synchronized (this.lock) {
            ((LinkedHashMap) this.registry).clear();
            ((LinkedHashMap) this.cache).clear();
            ((ArrayList) this.pending).clear();
            ((LinkedHashMap) this.listeners).clear();
        }
    }

    public final void removeListener(int id, NotificationListener listener) {
        listener.getClass();
        synchronized (this.lock) {
            // get(id) boxes id to an Integer, so the map keys must be Integers. A missing id
            // leaves nothing to remove.
            Set subscribers = (Set) ((LinkedHashMap) this.registry).get(id);
            if (subscribers != null) {
                Iterator it = subscribers.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        // Elements are WeakReferences, and a collected referent yields null, which
                        // never equals the non-null listener, so that entry is skipped and kept.
                        Object ref = ((WeakReference) it.next()).get();
                        if (ObjectUtils.areEqual(ref, listener)) {
                            it.remove();
                            // Only the first match is removed, so a listener subscribed twice
                            // keeps its second entry.
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void dispatch(Function0 action, ValueConsumer onSuccess, ValueConsumer onError) {
        synchronized (this.lock) {
            ((GuardedHandler) this.registry).post(new DispatchTask(action, this, onError, onSuccess, 2));
        }
    }

    public final SourceFactory subscribe(ValueConsumer callback) {
        synchronized (this.lock) {
            ((GuardedHandler) this.registry).post(new CallbackTask(6, this, callback));
        }
        return this;
    }

    public void upload(EventBatch batch, int retryCount) {
        // maxDelay starts at 0 and only grows to the largest nextRequestMillis of a status 1
        // round; rounds returning 500 and 200 leave 500.
        long maxDelay = 0L;
        byte[] extra = batch.extras;
        CriticalSectionRunner synchronization = (CriticalSectionRunner) this.parent;
        BackendRegistry backendRegistry = (BackendRegistry) this.registry;
        TransportBackend backend = backendRegistry.get(batch.backendName);
        // Sends the stored events in rounds until none are left or a retry is scheduled.
        while (((Boolean) synchronization.runCritical(new UploaderQuery(this, batch, 0))).booleanValue()) {
            Iterable<PersistedEvent> eventItems = (Iterable) synchronization.runCritical(new UploaderQuery(this, batch, 1));
            // An empty load returns straight away, skipping the NextRequestUpdate that a normal
            // loop exit runs.
            if (!eventItems.iterator().hasNext()) return;

            BackendResponse response;
            // With no backend registered under batch.backendName, the events get status 3 without
            // any request being made.
            if (backend == null) {
                KeyboardUtils.debug("Uploader", "Unknown backend for %s, deleting event batch for it...", (Object) batch);
                response = new BackendResponse(3, -1L);
            } else {
                ArrayList<TransportEvent> transportEvents = new ArrayList<>();
                for (PersistedEvent wrapper : eventItems) {
                    transportEvents.add(wrapper.event);
                }
                // Batch extras add one more event. Client metrics are read in a critical section
                // and proto-encoded into it. It is timestamped from the ServiceLocator clocks in
                // lock and listeners, then passed through the backend's decorate.
                if (extra != null) {
                    CriticalSectionRunner clientProvider = (CriticalSectionRunner) this.worker;
                    Objects.requireNonNull(clientProvider);
                    ClientMetrics clientMetrics = (ClientMetrics) synchronization.runCritical(new MetricsQuery(clientProvider, 0));
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.metadata = new HashMap();
                    eventBuilder.eventMillis = ((ServiceLocator) this.lock).now();
                    eventBuilder.uptimeMillis = ((ServiceLocator) this.listeners).now();
                    eventBuilder.transportName = "GDT_CLIENT_METRICS";
                    Encoding protoEncoding = new Encoding("proto");
                    clientMetrics.getClass();
                    SessionCache protoEncoder = ProtoEncoding.encoder;
                    protoEncoder.getClass();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        // An IOException is ignored, so the payload keeps whatever bytes were
                        // written before the failure, possibly none.
                        protoEncoder.encode(clientMetrics, bos);
                    } catch (IOException e) {
                    }
                    byte[] payload = bos.toByteArray();
                    eventBuilder.payload = new EncodedPayload(protoEncoding, payload);
                    TransportEvent clientEvent = eventBuilder.build();
                    transportEvents.add(((CctBackend) backend).decorate(clientEvent));
                }
                CctBackend cctTransport = (CctBackend) backend;
                // Events are grouped by transportName; each group becomes one LogRequest inside
                // the single batched request.
                HashMap<String, List<TransportEvent>> platformGroups = new HashMap();
                for (TransportEvent transportEvent : transportEvents) {
                    String platform = transportEvent.transportName;
                    if (!platformGroups.containsKey(platform)) {
                        ArrayList bucket = new ArrayList();
                        bucket.add(transportEvent);
                        platformGroups.put(platform, bucket);
                    } else {
                        List bucket = (List) platformGroups.get(platform);
                        bucket.add(transportEvent);
                    }
                }
                ArrayList cctBatches = new ArrayList();
                for (Map.Entry<String, List<TransportEvent>> entry : platformGroups.entrySet()) {
                    // Device fields are read from the group's first event only, so the other
                    // events' values for these keys are not sent.
                    TransportEvent sampleEvent = (TransportEvent) ((List) entry.getValue()).get(0);
                    QosTier qosTier = QosTier.DEFAULT;
                    long requestTime = cctTransport.wallClock.now();
                    long requestUptime = cctTransport.uptimeClock.now();
                    Integer sdk = sampleEvent.getInt("sdk-version");
                    String model = sampleEvent.getString("model");
                    String hardwareVersion = sampleEvent.getString("hardware");
                    String device = sampleEvent.getString("device");
                    String product = sampleEvent.getString("product");
                    String osBuild = sampleEvent.getString("os-uild");
                    String vendor = sampleEvent.getString("manufacturer");
                    String fingerprint = sampleEvent.getString("fingerprint");
                    String countryCode = sampleEvent.getString("country");
                    String locale = sampleEvent.getString("locale");
                    String mccMnc = sampleEvent.getString("mcc_mnc");
                    String applicationBuild = sampleEvent.getString("application_build");
                    AndroidClientInfo androidClient = new AndroidClientInfo(sdk, model, hardwareVersion, device, product, osBuild, vendor, fingerprint, locale, countryCode, mccMnc, applicationBuild);
                    ClientInfo clientInfo = new ClientInfo(androidClient);
                    Integer platformId = null;
                    String platformTag = null;
                    try {
                        // A name that parses as an int, such as "42", is sent as platformId 42
                        // with a null tag. A name such as "abc" throws NumberFormatException and
                        // is sent as platformTag with a null id.
                        int idValue = Integer.parseInt(entry.getKey());
                        platformId = Integer.valueOf(idValue);
                    } catch (NumberFormatException ex) {
                        platformTag = entry.getKey();
                    }
                    ArrayList logEvents = new ArrayList();
                    for (TransportEvent event : entry.getValue()) {
                        EncodedPayload encoded = event.payload;
                        Encoding encoding = encoded.encoding;
                        byte[] data = encoded.bytes;
                        LogEventBuilder eventPayload;

                        // Proto bytes are sent as they are, and json bytes are decoded as UTF-8
                        // text. Any other encoding is logged at warn level when that level is
                        // loggable, and the event is left out.
                        if (encoding.equals(new Encoding("proto"))) {
                            eventPayload = new LogEventBuilder();
                            eventPayload.protoPayload = data;
                        } else if (encoding.equals(new Encoding("json"))) {
                            Charset charset = Charset.forName("UTF-8");
                            String json = new String(data, charset);
                            eventPayload = new LogEventBuilder();
                            eventPayload.jsonPayload = json;
                        } else {
                            String tag = "TRuntime.".concat("CctTransportBackend");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, "Received event of unsupported encoding " + encoding + ". Skipping...");
                            }
                            continue;
                        }
                        eventPayload.eventTimeMs = event.eventMillis;
                        eventPayload.eventUptimeMs = event.uptimeMillis;

                        String offsetStr = (String) event.metadata.get("tz-offset");
                        // A missing tz-offset gives 0. A present value that is not a long makes
                        // Long.valueOf throw NumberFormatException, which propagates out of
                        // upload.
                        eventPayload.timezoneOffsetSeconds = offsetStr == null ? 0L : Long.valueOf(offsetStr).longValue();

                        int networkType = event.getInt("net-type");
                        NetworkType connectionType = (NetworkType) NetworkType.values.get(networkType);
                        int networkSubtype = event.getInt("mobile-subtype");
                        MobileSubtype subType = (MobileSubtype) MobileSubtype.values.get(networkSubtype);
                        ConnectionInfo networkInfo = new ConnectionInfo(connectionType, subType);
                        eventPayload.networkInfo = networkInfo;

                        Integer code = event.code;
                        if (code != null) {
                            eventPayload.eventCode = code;
                        }

                        // Names each required timing field still null. If any is named,
                        // throwIllegalState is called, and upload returns without sending or
                        // updating this round.
                        String errors = "";
                        if ((Long) eventPayload.eventTimeMs == null) {
                            errors = " eventTimeMs";
                        }
                        if ((Long) eventPayload.eventUptimeMs == null) {
                            errors = errors.concat(" eventUptimeMs");
                        }
                        if ((Long) eventPayload.timezoneOffsetSeconds == null) {
                            errors = errors.concat(" timezoneOffsetSeconds");
                        }
                        if (!errors.isEmpty()) {
                            CollectionFactory.throwIllegalState("Missing required properties:".concat(errors));
                            return;
                        }
                        logEvents.add(new LogEvent(
                                (Long) eventPayload.eventTimeMs,
                                (Integer) eventPayload.eventCode,
                                (Long) eventPayload.eventUptimeMs,
                                (byte[]) eventPayload.protoPayload,
                                (String) eventPayload.jsonPayload,
                                (Long) eventPayload.timezoneOffsetSeconds,
                                (ConnectionInfo) eventPayload.networkInfo));
                    }
                    LogRequest logBatch = new LogRequest(requestTime, requestUptime, clientInfo, platformId, platformTag, logEvents);
                    cctBatches.add(logBatch);
                }
                BatchedLogRequest logRequest = new BatchedLogRequest(cctBatches);
                URL targetUrl = cctTransport.endpoint;
                String token = null;
                boolean invalidExtras = false;
                // Parsed extras replace the default endpoint with their own and supply the token.
                // An IllegalArgumentException from parsing gives status 3, and nothing is sent.
                if (extra != null) {
                    try {
                        EncodingType subtypeInfo = EncodingType.parse(extra);
                        token = subtypeInfo.token;
                        if (token == null) {
                            token = null;
                        }
                        targetUrl = CctBackend.parseUrl(subtypeInfo.endpoint);
                    } catch (IllegalArgumentException ex) {
                        invalidExtras = true;
                    }
                }
                if (invalidExtras) {
                    response = new BackendResponse(3, -1L);
                } else {
                    try {
                        SessionCache apiRequest = new SessionCache(targetUrl, logRequest, token, 7);
                        DispatchHandler urlConnectionFactory = new DispatchHandler(1, cctTransport);
                        // Follows at most five redirects.
                        int remaining = 5;
                        HttpResult result;
                        // Each response carrying a redirect is re-sent there with the same body
                        // and token, and remaining counts down from 5. A long redirect chain
                        // yields five requests in all, the first plus four redirects. The last
                        // response's status is then used, even when it is itself a redirect.
                        do {
                            result = (HttpResult) urlConnectionFactory.execute(apiRequest);
                            URL redirectUrl = result.redirect;
                            if (redirectUrl != null) {
                                KeyboardUtils.debug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                                BatchedLogRequest redirectBody = (BatchedLogRequest) apiRequest.body;
                                String redirectToken = (String) apiRequest.token;
                                SessionCache redirectRequest = new SessionCache(redirectUrl, redirectBody, redirectToken, 7);
                                apiRequest = redirectRequest;
                            } else {
                                apiRequest = null;
                            }
                            if (apiRequest != null) {
                                remaining--;
                                if (remaining < 1) {
                                    apiRequest = null;
                                }
                            }
                        } while (apiRequest != null);
                        // Mapping: 200 gives 1 with the server's nextRequestMillis, and 400 gives
                        // 4. Other codes below 500, except 404, give 3. 404, 500 and above, and
                        // any IOException give 2.
                        int httpStatus = result.status;
                        if (httpStatus == 200) {
                            long nextWindow = result.nextRequestMillis;
                            response = new BackendResponse(1, nextWindow);
                        } else if (httpStatus < 500 && httpStatus != 404) {
                            if (httpStatus == 400) {
                                response = new BackendResponse(4, -1L);
                            } else {
                                response = new BackendResponse(3, -1L);
                            }
                        } else {
                            response = new BackendResponse(2, -1L);
                        }
                    } catch (IOException ex) {
                        KeyboardUtils.error("CctTransportBackend", "Could not make request to the backend", ex);
                        response = new BackendResponse(2, -1L);
                    }
                }
            }
            int status = response.status;
            // Status 2 records the failure for these events and reschedules the batch through
            // cache with retryCount + 1. It then returns, so later rounds and NextRequestUpdate do
            // not run.
            if (status == 2) {
                synchronization.runCritical(new FailureUpdate(this, eventItems, batch, maxDelay));
                ((SessionCache) this.cache).schedule(batch, retryCount + 1, true);
                return;
            }

            // Every status other than 2, including 3 for unknown backends or bad extras, runs
            // TaskDispatcher 26 on the round's events.
            synchronization.runCritical(new TaskDispatcher(26, this, eventItems));

            if (status == 1) {
                maxDelay = Math.max(maxDelay, response.nextRequestMillis);
                if (extra != null) {
                    synchronization.runCritical(new DispatchHandler(24, this));
                }
            } else if (status == 4) {
                // Events are counted per transport name: three named "a" and one named "b" give
                // {a=3, b=1}, which goes to TaskDispatcher 27.
                HashMap errorCounts = new HashMap();
                for (PersistedEvent evt : eventItems) {
                    String platform = evt.event.transportName;
                    if (!errorCounts.containsKey(platform)) {
                        errorCounts.put(platform, 1);
                    } else {
                        int currentCount = (Integer) errorCounts.get(platform);
                        errorCounts.put(platform, currentCount + 1);
                    }
                }
                synchronization.runCritical(new TaskDispatcher(27, this, errorCounts));
            }
        }

        // Reached only when UploaderQuery 0 reports no more work; it stores maxDelay, which is 0
        // if no round returned status 1.
        synchronization.runCritical(new NextRequestUpdate(maxDelay, this, batch));
    }

    public SourceFactory() {
    }
}
