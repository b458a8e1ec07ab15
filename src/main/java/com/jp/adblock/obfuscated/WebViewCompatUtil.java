/*
 * Connects a BrowserTab to the WebView support-library boundary interfaces to add document-start
 * scripts and web message listeners. Each entry point first checks a PaymentRequestGate feature
 * and otherwise throws the exception from unsupportedOperation. Both calls go through getProvider,
 * which wraps the tab's WebViewProviderBoundaryInterface in a ScriptHandlerWrapper. When provider
 * caching is supported, the wrapper is stored in a WeakHashMap keyed by tab, so later calls for
 * the same tab reuse it.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;

import java.util.Set;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompatUtil {
    public static final WeakHashMap scriptHandlers;

    static {
        Uri.parse("*");
        Uri.parse("");
        scriptHandlers = new WeakHashMap<>();
    }

    /**
     * The origin rules are passed as an array, and the returned handler is cast to
     * ScriptHandlerBoundaryInterface before being wrapped in a MultiTypeHolder tagged 26.
     */
    static public MultiTypeHolder addDocumentStartScript(
            BrowserTab tabWebView, String string2, Set set) {

        Class t_class = ScriptHandlerBoundaryInterface.class;

        if (PaymentRequestGate.documentStartScript.isSupported()) {
            ScriptHandlerWrapper provider = getProvider(tabWebView);

            String[] array_set = (String[]) set.toArray(new String[0]);

            return new MultiTypeHolder(
                    26,
                    (ScriptHandlerBoundaryInterface)
                            DensityUtils.castToInterface(t_class,
                            provider.boundary.addDocumentStartJavaScript(string2, array_set)));
        }

        throw PaymentRequestGate.unsupportedOperation();
    }

    static public void addMessageListener(
            BrowserTab tabWebView,
            String string,
            Set set,
            MessageCallback adCallback) {
        if (PaymentRequestGate.webMessageListener.isSupported()) {
            ScriptHandlerWrapper provider = getProvider(tabWebView);

            String[] array_set = (String[]) set.toArray(new String[0]);

            // The callback is adapted twice, through AppCompatHelper and then
            // InvocationHandlerAdapter, before it is passed to the boundary.
            AppCompatHelper cb_adapter = new AppCompatHelper(0, adCallback);

            provider.boundary.addWebMessageListener(string, array_set, new InvocationHandlerAdapter(cb_adapter));
        } else {
            throw PaymentRequestGate.unsupportedOperation();
        }
    }

    static public ScriptHandlerWrapper getProvider(BrowserTab tabWebView) {
        if (PaymentRequestGate.providerCaching.isSupported()) {
            WeakHashMap scriptHandlers = WebViewCompatUtil.scriptHandlers;
            ScriptHandlerWrapper scriptHandler = (ScriptHandlerWrapper) scriptHandlers.get(tabWebView);

            if (scriptHandler == null) {
                WebViewProviderBoundaryInterface provider =
                        WebViewGlue.INSTANCE.createWebViewProvider(tabWebView);

                scriptHandler = new ScriptHandlerWrapper(provider);
                scriptHandlers.put(tabWebView, scriptHandler);
            }

            return scriptHandler;
        } else {
            return new ScriptHandlerWrapper(
                    WebViewGlue.INSTANCE.createWebViewProvider(tabWebView));
        }
    }
}
