package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/** The notification permission requests of one site that share one prompt. */
public final class RequestBatch {
    public final String site;
    public final ArrayList<NotificationRequest> requests = new ArrayList<>();

    public RequestBatch(String site) {
        this.site = site;
    }
}
