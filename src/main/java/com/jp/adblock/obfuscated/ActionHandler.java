/*
 * Base for handlers that receive events through onEvent; handle itself only touches the response,
 * so a null response throws at once.
 */
package com.jp.adblock.obfuscated;

public abstract class ActionHandler {
    public static final DefaultActionHandler DEFAULT = new DefaultActionHandler();

    public void handle(HandlerRequest request, HandlerResponse response)  {
        response.getClass();
    }

    abstract public void onEvent(HandlerEvent event);
}
