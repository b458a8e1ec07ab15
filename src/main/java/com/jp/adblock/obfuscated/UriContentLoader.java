/*
 * Coroutine body that reads a Uri for ViewerPanel in one of two modes chosen by kind. Kind 0
 * returns the content size in bytes as a Long. File Uris use File.length, other Uris use the
 * content resolver's _size column, and a failure gives 0. Any other kind opens the stream, detects
 * a UTF-8 or UTF-16 byte-order mark, and splits the decoded text into chunks of at most 8000
 * characters. Reading stops at SearchResultsView.MAX_CACHE_BYTES characters, and the result is a
 * TextResult with the chunk list and a truncated flag.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineScope;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public final class UriContentLoader extends SuspendLambda implements Function2 {
    public final int kind;
    public final ViewerPanel context;
    public final Uri uri;

    /**
     * The arity of 2 matches invoke's scope and continuation arguments; kind is carried into every
     * copy made by create.
     */
    public UriContentLoader(ViewerPanel docView3, Uri uri2, Continuation continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.context = docView3;
        this.uri = uri2;
    }

    /**
     * Each call builds a fresh loader of the same kind for the given continuation and runs its
     * body immediately.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object callback, Object account) {
        switch (kind) {
            case 0:
                CoroutineScope provider2 = (CoroutineScope) callback;
                Continuation continuation2 = (Continuation) account;
                return ((UriContentLoader) create(continuation2, provider2)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope provider22 = (CoroutineScope) callback;
                Continuation continuation22 = (Continuation) account;
                return ((UriContentLoader) create(continuation22, provider22)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object containerName) {
        switch (kind) {
            case 0:
                return new UriContentLoader(this.context, this.uri, continuation, 0);
            default:
                return new UriContentLoader(this.context, this.uri, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        try {
            int i = this.kind;
            boolean z2 = false;
            ViewerPanel context2 = this.context;
            switch (i) {
                case 0:
                    Cursor query2;
                    CosmeticBridge.throwOnFailure(payload);
                    Uri uri2 = this.uri;
                    LazyValue companion = ViewerPanel.httpClient;
                    long fileSize = 0;
                    try {
                        // For file Uris the path must be non-null; a null path throws and is
                        // caught below, giving 0.
                        if (ObjectUtils.equals(uri2.getScheme(), "file")) {
                            fileSize = new File(Objects.requireNonNull(uri2.getPath())).length();
                        } else {
                            // Asks only for the _size column; a null cursor leaves the size at 0.
                            query2 = context2.activity.getContentResolver().query(uri2, new String[]{"_size"}, null, null, null);
                            if (query2 != null) {
                                long size;
                                try {
                                    // An empty cursor or a NULL size value gives 0.
                                    size = query2.moveToFirst() && !query2.isNull(0) ? query2.getLong(0) : 0;
                                } catch (Throwable th) {
                                    // The cursor is closed with the original failure attached
                                    // before it is rethrown to the catch below.
                                    DialogHelper.closeSafely(query2, th);
                                    throw th;
                                }
                                query2.close();
                                fileSize = size;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the File or resolver calls returns the size found so
                        // far, which is 0 because fileSize is only set after a successful read.
                        return new Long(fileSize);
                    }
                    return new Long(fileSize);
                default:
                    CosmeticBridge.throwOnFailure(payload);
                    int i2 = SearchResultsView.MAX_CACHE_BYTES;
                    ContentResolver contentResolver2 = context2.activity.getContentResolver();
                    Objects.requireNonNull(contentResolver2);
                    Uri uri3 = this.uri;
                    Objects.requireNonNull(uri3);
                    // A null stream ends in the FileNotFoundException below, carrying the Uri
                    // text.
                    InputStream inputStream2 = contentResolver2.openInputStream(uri3);
                    if (inputStream2 != null) {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream2);
                        TextResult textResult;
                        try {
                            // Mark, peek three bytes, then reset, so the byte-order-mark check
                            // consumes nothing; the mark limit of 4 covers the 3 bytes read.
                            bufferedInputStream.mark(4);
                            int b1 = bufferedInputStream.read();
                            int b2 = bufferedInputStream.read();
                            int b3 = bufferedInputStream.read();
                            bufferedInputStream.reset();
                            Charset charset2 = Charsets.UTF_8;
                            // EF BB BF is the UTF-8 byte-order mark and is skipped; the charset
                            // stays UTF-8.
                            if (b1 == 239 && b2 == 187 && b3 == 191) {
                                bufferedInputStream.skip(3);
                            } else {
                                charset2 = Charsets.UTF_8;
                                // FE FF selects UTF-16BE and FF FE selects UTF-16LE, and the two
                                // mark bytes are skipped in each case. With no mark, UTF-8 is used
                                // and nothing is skipped.
                                if (b1 == 254 && b2 == 255) {
                                    charset2 = Charsets.UTF_16BE;
                                    bufferedInputStream.skip(2);
                                } else if (b1 == 255 && b2 == 254) {
                                    charset2 = Charsets.UTF_16LE;
                                    bufferedInputStream.skip(2);
                                }
                            }
                            InputStreamReader inputStreamReader = new InputStreamReader(bufferedInputStream, charset2);
                            ArrayList arrayList = new ArrayList();
                            // The read buffer matches the 8000-character chunk size.
                            char[] cArr = new char[8000];
                            StringBuilder sb = new StringBuilder();
                            int i3 = 0;
                            while (true) {
                                int result = inputStreamReader.read(cArr);
                                if (result < 0) {
                                    break;
                                }
                                // The limit counts decoded characters. For example, if i3 is
                                // MAX_CACHE_BYTES − 100 and 8000 characters arrive, only 100 are
                                // kept and the truncated flag is set.
                                int newTotal = i3 + result;
                                int maxCache = SearchResultsView.MAX_CACHE_BYTES;
                                if (newTotal > maxCache) {
                                    result = maxCache - i3;
                                    newTotal = maxCache;
                                    z2 = true;
                                }
                                sb.append(cArr, 0, result);
                                // Emits full chunks while at least 8000 characters are buffered,
                                // and carries the rest into the next read.
                                while (sb.length() >= 8000) {
                                    int lastNewlineIndex = sb.lastIndexOf("\n", 8000);
                                    // Cuts just after the last newline at or before index 8000
                                    // when that newline lies past 4000; otherwise it makes a hard
                                    // cut at 8000. E.g. a newline at 6000 gives a 6001-character
                                    // chunk, while one at 3000 gives an 8000-character chunk.
                                    int cutPos = lastNewlineIndex > 4000 ? lastNewlineIndex + 1 : 8000;
                                    int maxCache2 = SearchResultsView.MAX_CACHE_BYTES;
                                    String chunk = sb.substring(0, cutPos);
                                    Objects.requireNonNull(chunk);
                                    // Strips a trailing newline and then a trailing carriage
                                    // return, so both LF and CRLF endings are removed from the
                                    // chunk.
                                    arrayList.add(StringUtils.removeSuffix(StringUtils.removeSuffix(chunk, "\n"), "\r"));
                                    sb.delete(0, cutPos);
                                }
                                i3 = newTotal;
                                // Once truncated, the capped text has already been added, so
                                // reading stops.
                                if (z2) {
                                    break;
                                }
                            }
                            // The leftover text is added, and an empty file still yields one empty
                            // string, so the list always has at least one entry.
                            if (sb.length() > 0 || arrayList.isEmpty()) {
                                int maxCache3 = SearchResultsView.MAX_CACHE_BYTES;
                                arrayList.add(StringUtils.removeSuffix(StringUtils.removeSuffix(sb.toString(), "\n"), "\r"));
                            }
                            textResult = new TextResult(arrayList, z2);
                        } catch (Throwable th2) {
                            // Closes the stream through DialogHelper.closeSafely, with the failure
                            // attached, before the error leaves the method.
                            try {
                                throw th2;
                            } finally {
                                DialogHelper.closeSafely(bufferedInputStream, th2);
                            }
                        }
                        bufferedInputStream.close();
                        return textResult;
                    } else {
                        String uri4 = uri3.toString();
                        throw new FileNotFoundException(uri4);
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, including a checked IOException, reaches the caller unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown with its own
        // type; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
