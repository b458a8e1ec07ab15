package com.jp.adblock.obfuscated;

/**
 * The handler used when none is set: it takes requests like any handler and ignores events.
 */
public final class DefaultActionHandler extends ActionHandler {
    @Override
    public void onEvent(HandlerEvent event) {
        // No listener is attached to the default handler, so events end here.
    }
}
