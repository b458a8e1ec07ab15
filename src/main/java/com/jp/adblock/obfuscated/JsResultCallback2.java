package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Value callbacks chosen by kind. 4 receives the WebStorage origins and hands the ones of the
 * site (the host itself or a subdomain of it) to the consumer. 5 receives the new name of a tab
 * folder from the rename dialog; a blank name changes nothing.
 */
public final class JsResultCallback2 implements ValueCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public JsResultCallback2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 4: {
                Function1 consumer = (Function1) this.first;
                String host = (String) this.second;
                ArrayList matching = new ArrayList();
                if (value != null) {
                    for (Object element : ((Map) value).values()) {
                        WebStorage.Origin origin = (WebStorage.Origin) element;
                        String originHost = Uri.parse(origin.getOrigin()).getHost();
                        if (originHost != null
                                && (originHost.equals(host) || originHost.endsWith("." + host))) {
                            matching.add(origin);
                        }
                    }
                }
                consumer.invoke(matching);
                return;
            }
            case 5: {
                TabMenuHost host = (TabMenuHost) this.first;
                BookmarkEntry2 folder = (BookmarkEntry2) this.second;
                String name = value == null ? "" : ((String) value).trim();
                if (name.isEmpty()) {
                    return;
                }
                folder.title = name;
                // An empty assignment rebuilds, refreshes and saves without moving any tab.
                host.tabManager.assignFolder(null, Collections.EMPTY_LIST);
                host.updateFolderTitle();
                return;
            }
            default:
                throw new IllegalStateException("Unknown callback kind " + this.kind);
        }
    }
}
