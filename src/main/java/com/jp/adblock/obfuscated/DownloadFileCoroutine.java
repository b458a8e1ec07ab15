package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class DownloadFileCoroutine extends SuspendLambda implements Function2 {
    public final int caseIndex;
    public final Object receiver;
    public final String url;
    public final Object arg1;
    public final Object arg2;


    public DownloadFileCoroutine(Object receiver, String url, Object arg1, Object arg2,
                                 Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.url = url;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Object whatreturn;
        switch (caseIndex) {
            case 0: {
                Unit u = Unit.INSTANCE;
                whatreturn = ((DownloadFileCoroutine) create((Continuation)o2 , (CoroutineScope) o1)).invokeSuspend(u);
                break;
            }
            default: {
                Unit u = Unit.INSTANCE;
                whatreturn = ((DownloadFileCoroutine) create((Continuation)o2 , (CoroutineScope) o1)).invokeSuspend(u);
                break;
            }
        }
        return whatreturn;
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        Continuation whatreturn;

        switch (caseIndex) {
            case 0: {
                ViewerPanel panel = (ViewerPanel) receiver;
                String r = url;
                String userAgent = (String) arg1;
                String cookie = (String) arg2;
                whatreturn = new DownloadFileCoroutine((Object) panel,  r, (Object) userAgent, (Object) cookie, continuation, 0);
                break ;
            }
            default: {
                SuggestionSearcher searcher = (SuggestionSearcher) receiver;
                String r = url;
                TabList tabList = (TabList) arg1;
                SuggestionOptions options = (SuggestionOptions) arg2;
                whatreturn = new DownloadFileCoroutine((Object) searcher,  r, (Object) tabList, (Object) options, continuation, 1);
                break ;
            }
        }
        return whatreturn;
    }

    @Override
    public Object invokeSuspend(Object o1) {
        try {
            switch (caseIndex) {
                case 0: {
                    CosmeticBridge.throwOnFailure(o1);
                    ViewerPanel viewer = (ViewerPanel) receiver;
                    String url = this.url;
                    String userAgent = (String) arg1;
                    String cookie = (String) arg2;
                    ViewerCacheDirs cacheDirs = ViewerCacheDirs.instance;
                    Context context = viewer.activity;
                    File dir;
                    synchronized (cacheDirs) {
                        File viewerDir = new File(context.getCacheDir(), "file_viewer");
                        File[] files = viewerDir.listFiles();
                        if (files != null) {
                            // remove directories that are no longer in use
                            for (File stale : files) {
                                if (!ViewerCacheDirs.activeDirs.contains(stale)) {
                                    FileHelpers.delete(stale);
                                }
                            }
                        }
                        dir = new File(viewerDir, UUID.randomUUID().toString());
                        dir.mkdirs();
                        ViewerCacheDirs.activeDirs.add(dir);
                    }
                    viewer.cacheFile = dir;
                    Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|\\u0000-\\u001f]");
                    String safeName = StringHelpers.truncate(150, pattern.matcher(viewer.title).replaceAll("_"));
                    File target = new File(dir, StringHelpers.isBlank(safeName) ? "file" : safeName);
                    if (!URLUtil.isDataUrl(url)) {
                        okhttp3.Request.Builder bt = new okhttp3.Request.Builder();
                        bt.url(url);
                        if (userAgent != null && userAgent.length() != 0) {
                            bt.addHeader("User-Agent", userAgent);
                        }
                        if (cookie != null && cookie.length() != 0) {
                            bt.addHeader("Cookie", cookie);
                        }
                        okhttp3.Request request = bt.build();
                        OkHttpClient client = (OkHttpClient) ViewerPanel.httpClient.getValue();
                        okhttp3.Response sf = (viewer.cancelToken = client.newCall(request)).execute();
                        Throwable responseFailure = null;
                        try {
                            if (!sf.isSuccessful()) {
                                throw new IOException("HTTP " + sf.code());
                            }
                            okhttp3.ResponseBody body = sf.body();
                            long contentLength = body.contentLength();
                            // 100 MiB limit
                            if (contentLength > 104857600L) {
                                throw new FileTooLargeException();
                            }
                            InputStream in = body.source().inputStream();
                            Throwable inFailure = null;
                            try {
                                FileOutputStream out = new FileOutputStream(target);
                                Throwable outFailure = null;
                                try {
                                    byte[] buf = new byte[65536];
                                    int lastPct = -1;
                                    long total = 0L;
                                    while (true) {
                                        int read = in.read(buf);
                                        if (read < 0) {
                                            break;
                                        }
                                        out.write(buf, 0, read);
                                        total += (long) read;
                                        if (total > 104857600L) {
                                            throw new FileTooLargeException();
                                        }
                                        // -1 when the total size is unknown
                                        int pct = contentLength > 0L ? (int) (100L * total / contentLength) : -1;
                                        if (pct != lastPct) {
                                            viewer.handler.post(new ViewerRunnable(pct, 0, viewer));
                                            lastPct = pct;
                                        }
                                    }
                                } catch (Throwable outError) {
                                    outFailure = outError;
                                    throw outError;
                                } finally {
                                    CloseableUtils.closeFinally(out, outFailure);
                                }
                            } catch (Throwable inError) {
                                inFailure = inError;
                                throw inError;
                            } finally {
                                CloseableUtils.closeFinally(in, inFailure);
                            }
                        } catch (Throwable responseError) {
                            responseFailure = responseError;
                            throw responseError;
                        } finally {
                            CloseableUtils.closeFinally(sf, responseFailure);
                        }
                        return target;
                    }
                    AppHelpers.writeBase64ToUri(viewer.activity, Uri.fromFile(target), url);
                    return target;
                }
                default: {
                    SuggestionOptions options = (SuggestionOptions) arg2;
                    EmptyList empty = EmptyList.INSTANCE;
                    CosmeticBridge.throwOnFailure(o1);
                    SuggestionSearcher searcher = (SuggestionSearcher) receiver;
                    String query = this.url;
                    CalcResult calcResult = null;
                    try {
                        searcher.suggestionSource.getClass();
                        calcResult = MultiHelper.parseQuery(query);
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                    }
                    SuggestionsConfig model = searcher.model;
                    MultiHelper source = searcher.suggestionSource;
                    List tabMatches;
                    if (query.length() >= model.minTabQueryLength) {
                        ArrayList tabs = ((TabList) arg1).tabs;
                        Sequence mapped = SequencesKt.map(CollectionsKt.asSequence(tabs), options::match);
                        Sequence filtered = SequencesKt.filter(mapped, new TabLambda(1));
                        Sequence sorted = SequencesKt.sortedWith(filtered, new SwitchingComparator(16));
                        tabMatches = SequenceHelpers.toList(SequencesKt.map(sorted, new TabLambda(2)));
                    } else {
                        tabMatches = empty;
                    }
                    // the results of these lookups are not used
                    try {
                        int maxBookmarks = model.maxBookmarks;
                        source.getClass();
                        options.getClass();
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                    }
                    try {
                        int maxHistory = model.maxHistory;
                        source.getClass();
                        options.getClass();
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                    }
                    return new SourceResults(calcResult, empty, tabMatches, empty, empty);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
