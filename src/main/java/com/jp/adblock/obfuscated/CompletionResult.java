/*
 * Immutable value of five fields: result, cancelHandler, onCancellation, idempotentResume and
 * cancelCause. The mask constructor and copy build instances from partial input. equals compares
 * all five fields with ObjectUtils.equal, and hashCode combines the same fields, hashing null as
 * 0.
 */
package com.jp.adblock.obfuscated;

public final class CompletionResult {
    public final Object idempotentResume;
    public final Object result;
    public final CancelListener onCancellation;
    public final Throwable cancelCause;
    public final ErrorCallback cancelHandler;

    public CompletionResult(Object result, ErrorCallback cancelHandler, CancelListener onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Set mask bits clear arguments: 2 drops cancelHandler, 4 drops onCancellation and 16 drops
     * cancelCause, while idempotentResume is always null. Mask 6, for example, keeps only result
     * and cancelCause.
     */
    public CompletionResult(Object result, ErrorCallback cancelHandler, CancelListener onCancellation, Throwable cancelCause, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * Here a set bit keeps the source's value instead: bit 2 keeps its cancelHandler and bit 16
     * its cancelCause, and otherwise the arguments are used. result, onCancellation and
     * idempotentResume always come from source, so mask 18 yields a copy equal to source.
     */
    public static CompletionResult copy(CompletionResult source, ErrorCallback cancelHandler, Throwable cancelCause, int mask) {
        Object result = source.result;
        if ((mask & 2) != 0) {
            cancelHandler = source.cancelHandler;
        }
        CancelListener onCancellation = source.onCancellation;
        Object idempotentResume = source.idempotentResume;
        if ((mask & 16) != 0) {
            cancelCause = source.cancelCause;
        }
        return new CompletionResult(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletionResult)) {
            return false;
        }
        CompletionResult completionResult = (CompletionResult) other;
        if (!ObjectUtils.equal(this.result, completionResult.result)) {
            return false;
        }
        if (!ObjectUtils.equal(this.cancelHandler, completionResult.cancelHandler)) {
            return false;
        }
        if (!ObjectUtils.equal(this.onCancellation, completionResult.onCancellation)) {
            return false;
        }
        if (!ObjectUtils.equal(this.idempotentResume, completionResult.idempotentResume)) {
            return false;
        }
        return ObjectUtils.equal(this.cancelCause, completionResult.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        int causeHash = 0;
        // Each step adds the next field's hash and multiplies by 31, so swapping two fields'
        // values changes the result.
        int resultHash = (result == null ? 0 : result.hashCode()) * 31;
        ErrorCallback cancelHandler = this.cancelHandler;
        int handlerHash = (resultHash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        CancelListener onCancellation = this.onCancellation;
        int listenerHash = (handlerHash + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int resumeHash = (listenerHash + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        if (cancelCause != null) {
            causeHash = cancelCause.hashCode();
        }
        return resumeHash + causeHash;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
