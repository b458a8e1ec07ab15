package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

import java.util.LinkedHashMap;

/**
 * The buttons of the download prompt. The first (-1) asks where to save the file and then
 * downloads it there: a web file through the download service, a data: URL by writing its bytes.
 * The second (-2) hands the URL to another app.
 */
public final class DownloadDialogListener implements PositionListener {
    public final DownloadHandler handler;
    public final String mimeType;
    public final String fileName;
    public final String url;
    public final long size;
    /** True for a file fetched from the web, false for a data: URL. */
    public final boolean fromNetwork;
    public final String userAgent;
    public final String cookie;
    public final LinkedHashMap headers;
    public final boolean promptUser;

    public DownloadDialogListener(DownloadHandler handler, String mimeType, String fileName, String url, long size,
            boolean fromNetwork, String userAgent, String cookie, LinkedHashMap headers, boolean promptUser) {
        this.handler = handler;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.url = url;
        this.size = size;
        this.fromNetwork = fromNetwork;
        this.userAgent = userAgent;
        this.cookie = cookie;
        this.headers = headers;
        this.promptUser = promptUser;
    }

    @Override
    public void onPositionChanged(int button) {
        MainActivity activity = (MainActivity) handler.context;
        if (button == -1) {
            IoUtils.runAfterPermission(activity, mimeType, fileName, url, uri -> {
                if (fromNetwork) {
                    // The engine continues an interrupted web download with a range request.
                    DownloadHandler.startDownloadService(activity, url, uri, fileName, true, userAgent, cookie,
                            headers);
                } else {
                    AppHelpers.writeBase64ToUri(activity, uri, url);
                }
            });
        } else {
            UrlUtils.scheduleTask(activity, url);
        }
    }
}
