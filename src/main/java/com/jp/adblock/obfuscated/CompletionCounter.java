/*
 * Counts callback deliveries and calls complete on an ErrorSink when a set total is reached, or,
 * through create, passes a queued request to a session cache at the next index. The counting
 * constructor stores the counter in holder, the sink in target and the total in index, while the
 * other constructor fixes kind at 4 and stores the uploader and request. Each method casts the
 * shared fields to its own types, so an instance serves only one of the two roles.
 */
package com.jp.adblock.obfuscated;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletionCounter implements ValueConsumer, ObjectFactory {
    public final int kind;
    public final Object holder;
    public final Object target;
    public final int index;

    public CompletionCounter(EventUploader holder, QueuedRequest target, int index) {
        this.kind = 4;
        this.holder = holder;
        this.target = target;
        this.index = index;
    }

    public CompletionCounter(AtomicInteger counter, int total, ErrorSink callback, int kind) {
        this.kind = kind;
        this.holder = counter;
        this.index = total;
        this.target = callback;
    }

    @Override
    public Object create() {
        EventUploader evt = (EventUploader) holder;
        QueuedRequest ref = (QueuedRequest) target;

        SessionCache cache = (SessionCache) evt.sessionCache;
        // Passes index + 1, so an instance built with index 2 calls process with 3.
        cache.process(ref, index + 1, false);
        return null;
    }

    @Override
    public void accept(Object payload) {
        int currentTypeId = kind;
        AtomicInteger counter = (AtomicInteger) holder;
        ErrorSink callback = (ErrorSink) target;
        int threshold = index;

        // Every branch counts the same way, so sharing one AtomicInteger across instances gives
        // one joint count. With a total of 3, the call that raises the counter to 3 fires complete
        // once, and a fourth call does not fire it again. The payload is only cast, so a payload
        // of the wrong type throws ClassCastException before counting.
        switch (currentTypeId) {
            case 0:
                List<?> safeList = (List<?>) payload;
                int reached = counter.incrementAndGet();
                if (threshold == reached) {
                    callback.complete();
                }
                break;
            case 1:
                ResultItem errorOrClass = (ResultItem) payload;
                int reached1 = counter.incrementAndGet();
                if (threshold == reached1) {
                    callback.complete();
                }
                break;
            case 2:
                List<?> dataList2 = (List<?>) payload;
                int reached2 = counter.incrementAndGet();
                if (threshold == reached2) {
                    callback.complete();
                }
                break;
            default:
                ResultItem errorOrClass2 = (ResultItem) payload;
                int reached3 = counter.incrementAndGet();
                if (threshold == reached3) {
                    callback.complete();
                }
                break;
        }
    }
}
