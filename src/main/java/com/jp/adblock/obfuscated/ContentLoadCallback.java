/*
 * Receives the outcome of emoji metadata loading and advances the shared loader state. A failure
 * is forwarded to the coordinator's fail method. Success stores the metadata, builds the processor
 * configuration, sets the load state to 1 and posts the pending callbacks to the main handler.
 */
package com.jp.adblock.obfuscated;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public final class ContentLoadCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final ViewResources loaderState;

    public ContentLoadCallback(ViewResources loaderState) {
        this.loaderState = loaderState;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        loaderState.resources.fail(throwable);
    }

    @Override
    public final void onLoaded(MetadataRepo result) {
        ViewResources loaderState = this.loaderState;
        loaderState.renderState = result;
        // On API 34 and newer the last argument comes from Api34Impl, on older versions from
        // EntryMapper.createDefault.
        loaderState.sessionCache = new EmojiProcessorConfig(loaderState.renderState,
                loaderState.resources.resourceLoader,
                loaderState.resources.dispatcher,
                Build.VERSION.SDK_INT >= 34 ? Api34Impl.create() : EntryMapper.createDefault());
        LoadCoordinator coordinator = loaderState.resources;
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) coordinator.initLock).writeLock().lock();
        try {
            coordinator.loadState = 1;
            list.addAll(coordinator.pendingCallbacks);
            coordinator.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) coordinator.initLock).writeLock().unlock();
        }
        coordinator.mainHandler.post(new CallbackDispatcher(list, coordinator.loadState, null));
    }
}
