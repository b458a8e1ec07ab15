/*
 * Holds one WebView feature gate, for algorithmic darkening, and builds the exception thrown when
 * a call needs a feature the installed WebView lacks; the aliases share that gate and message.
 */
package com.jp.adblock.obfuscated;

import androidx.webkit.WebViewFeature;

/** The algorithmic darkening feature gate of the installed WebView. */
public final class PaymentRequestGate {
    public static final Gate algorithmicDarkening = new Gate(WebViewFeature.ALGORITHMIC_DARKENING);
    /**
     * The same object as algorithmicDarkening, not a second gate.
     */
    public static final Gate gate = algorithmicDarkening;

    private PaymentRequestGate() {
    }

    public static final class Gate {
        public final String feature;

        public Gate(String feature) {
            this.feature = feature;
        }

        /**
         * Asks WebViewFeature on each call, keeping no cached answer.
         */
        public boolean isSupported() {
            return WebViewFeature.isFeatureSupported(feature);
        }

        public boolean isAvailable() {
            return isSupported();
        }
    }

    /** What a call into an unsupported WebView feature throws. */
    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }

    /**
     * Each call builds a new exception with the shared message.
     */
    public static UnsupportedOperationException unsupportedOperationException() {
        return unsupportedOperation();
    }

    public static UnsupportedOperationException unavailableError() {
        return unsupportedOperation();
    }
}
