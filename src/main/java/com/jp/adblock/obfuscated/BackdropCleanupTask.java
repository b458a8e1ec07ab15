package com.jp.adblock.obfuscated;

import android.content.Context;

import java.io.File;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body, run on the IO dispatcher, that deletes backdrop images the app keeps in its
 * "backdrops" folder and no longer uses: files not in the in-use set and not changed since the
 * cleanup was started (a picture being saved right now is left alone).
 */
public final class BackdropCleanupTask implements Function2<Object, Object, Object> {
    public final Context context;
    public final Set<String> inUse;
    public final long startedAt;

    public BackdropCleanupTask(Context context, Set<String> inUse, long startedAt, Continuation continuation) {
        this.context = context;
        this.inUse = inUse;
        this.startedAt = startedAt;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        File dir = new File(context.getFilesDir(), "backdrops");
        File[] files = dir.listFiles();
        if (files == null) {
            return Unit.INSTANCE;
        }
        for (File file : files) {
            if (file.isFile() && !inUse.contains(file.getAbsolutePath()) && file.lastModified() < startedAt) {
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
