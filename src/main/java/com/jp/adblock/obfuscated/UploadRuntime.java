/*
 * Process-wide runtime for sending events. initialize builds a RuntimeComponent once from a
 * Context, and getInstance obtains the runtime from it. createTransportFactory pairs a set of
 * encodings with a TransportContext for the "cct" backend whose payload names the destination.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class UploadRuntime {
    public final EventUploader workScheduler;
    public static volatile RuntimeComponent instance;
    public final ServiceLocator wallClock;
    public final ServiceLocator monotonicClock;
    public final EventStore eventStore;

    public static UploadRuntime getInstance() {
        // initialize must have run first; otherwise the illegal-state helper is called and null is
        // returned after it.
        RuntimeComponent supplier = instance;
        if (supplier != null)
            return (UploadRuntime) supplier.runtimeProvider.get();
        CollectionFactory.throwIllegalState("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        // Double-checked locking on the volatile instance, so concurrent callers build the
        // component only once; later calls with another context are ignored.
        if (instance == null) {
            synchronized (UploadRuntime.class) {
                if (instance == null) {
                    RuntimeComponentBuilder builder = new RuntimeComponentBuilder();
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final EncodedTransport createTransportFactory(EncodingType destination) {
        Set collection;
        // The parameter is already an EncodingType, so any non-null destination takes this branch.
        if (destination instanceof EncodingType) {
            collection = Collections.unmodifiableSet(EncodingType.SUPPORTED_ENCODINGS);
        } else {
            collection = Collections.singleton(new Encoding("proto"));
        }
        SessionCache builder = TransportContext.builder();
        builder.backend = "cct";
        String name = destination.name;
        String version = destination.version;
        // The payload is "1$" + name + "\" + version, with an empty string for a null version:
        // name "a" and version "2" give "1$a\2" in UTF-8.
        builder.payload = ("1$" + name + "\\" + (version == null ? "" : version)).getBytes(Charset.forName("UTF-8"));
        TransportContext transportContext = builder.build();
        return new EncodedTransport(collection, transportContext, this, 4);
    }

    /**
     * Besides storing its collaborators, the constructor runs ClearSelectionRunnable in mode 9 on
     * the payload's executor, so that work is scheduled as soon as the runtime is built.
     */
    public UploadRuntime(ServiceLocator adBlockHelper, ServiceLocator adBlockHelper2, EventStore eventStore, EventUploader eventUploader, Payload payload) {
        this.wallClock = adBlockHelper;
        this.monotonicClock = adBlockHelper2;
        this.eventStore = eventStore;
        this.workScheduler = eventUploader;
        ((Executor) payload.executor).execute(new ClearSelectionRunnable(9, payload));
    }
}
