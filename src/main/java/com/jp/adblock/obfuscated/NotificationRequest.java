package com.jp.adblock.obfuscated;

import androidx.webkit.JavaScriptReplyProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's request for notification permission (Notification.requestPermission), answered once
 * through the frame's reply channel.
 */
public final class NotificationRequest {
    /** The page's id for the request, echoed in the answer. */
    public final String id;
    public final String origin;
    public final JavaScriptReplyProxy reply;
    private boolean answered;

    public NotificationRequest(String id, String origin, JavaScriptReplyProxy reply) {
        this.id = id;
        this.origin = origin;
        this.reply = reply;
    }

    /**
     * Answers "default": the user made no choice, so the page may ask again later. Only the
     * first answer is sent; a channel whose page is gone is ignored.
     */
    public final void cancel() {
        if (answered) {
            return;
        }
        answered = true;
        try {
            String message = new JSONObject().put("t", "permission").put("id", id).put("result", "default")
                    .toString();
            reply.postMessage(message);
        } catch (JSONException | RuntimeException e) {
            // The frame may have navigated away; there is no one left to answer.
        }
    }
}
