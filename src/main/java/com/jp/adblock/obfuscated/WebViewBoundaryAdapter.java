/*
 * Thin subclass of WebViewBoundaryBase: the delegate constructor also calls refresh on the
 * delegate's impl, onAttach does nothing and onEvent only forwards to the base.
 */
package com.jp.adblock.obfuscated;

public class WebViewBoundaryAdapter extends WebViewBoundaryBase {

    public WebViewBoundaryAdapter() {
        super();
    }

    public WebViewBoundaryAdapter(WebViewBoundaryHost delegate) {
        super(delegate);
        delegate.impl.refresh();
    }

    @Override
    public void onAttach(WebViewBoundaryHost delegate) { }

    @Override
    public void onEvent(int eventId, EdgeInsets insets) {
        super.onEvent(eventId, insets);
    }
}
