/*
 * Writes the feed read state to its file as a JSON object when invoked with kind 0. invoke
 * dispatches on kind. save copies the entries into a string while holding the
 * FeedReadState.INSTANCE monitor, then does the disk work after leaving it.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run on the IO dispatcher after feed items were marked read (kind 0): the read
 * state is written to its file, through a temporary file so a crash never leaves half a file.
 */
public final class FeedRefreshTask implements Function2<Object, Object, Object> {
    public final int arity;
    public final int kind;

    public FeedRefreshTask(int arity, Continuation continuation, byte kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Only kind 0 is handled; any other kind throws on its first run.
        switch (kind) {
            case 0:
                save();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("FeedRefreshTask kind " + kind);
        }
    }

    private static void save() {
        File file = FeedReadState.file;
        // With no file set, the call returns without writing anything.
        if (file == null) {
            return;
        }
        String json;
        // Only the finished string leaves this block, so the file I/O below runs after the monitor
        // is released.
        synchronized (FeedReadState.INSTANCE) {
            JSONObject object = new JSONObject();
            try {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) FeedReadState.store.entries).entrySet()) {
                    // String.valueOf turns any key into a JSON name, so a key 42 becomes the name
                    // "42" mapped to that entry's readAt.
                    object.put(String.valueOf(entry.getKey()), ((ReadEntry) entry.getValue()).readAt);
                }
            } catch (JSONException e) {
                Log.w("FeedReadState", "state not written", e);
                return;
            }
            json = object.toString();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            // Syncing before the rename puts the full bytes on disk before the temporary file
            // takes the target's name.
            out.getFD().sync();
        } catch (IOException e) {
            Log.w("FeedReadState", "state not written", e);
            tmp.delete();
            return;
        }
        // If the rename fails, the temporary file is removed and this save is not retried.
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
