/*
 * Forwards each click to the held TouchConfig by calling its handleClick method; kind only selects
 * a switch branch.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Click listener that forwards clicks to a {@link TouchConfig}.
 */
public final class ClickListenerWrapper implements View.OnClickListener {

    public final int kind;

    public final TouchConfig config;

    public ClickListenerWrapper(final int kind, final TouchConfig config) {
        this.kind = kind;
        this.config = config;
    }

    /**
     * {@inheritDoc}
     *
     * Implementation of View.OnClickListener.
     */
    @Override
    public final void onClick(final View view) {
        // Kind 0 and every other kind make the same handleClick call, so changing kind does not
        // change what a click does.
        switch (this.kind) {
            case 0:
                this.config.handleClick();
                break;
            default:
                this.config.handleClick();
                break;
        }
    }
}
