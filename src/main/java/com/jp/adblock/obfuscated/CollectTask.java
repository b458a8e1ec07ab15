package com.jp.adblock.obfuscated;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.os.Build;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutine bodies the main screen starts in its lifecycle scope, picked by kind:
 * 2 follows the feed read-state version and refreshes the home sections on every change after
 * the first value; 3 takes the wallpaper's main color as the dynamic-color backdrop and
 * re-themes the screen when dynamic colors are on.
 */
public final class CollectTask implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public CollectTask(MainActivity activity, Continuation continuation, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 2:
                // Never returns by itself; the lifecycle scope cancels it with the activity.
                return FeedReadState.version.collect(new FlowCollector<Integer>() {
                    private boolean first = true;

                    @Override
                    public Object emit(Integer value, Continuation<? super Unit> completion) {
                        if (first) {
                            first = false;
                        } else {
                            activity.refreshHomeSections();
                        }
                        return Unit.INSTANCE;
                    }
                }, (Continuation) continuation);
            case 3: {
                if (Build.VERSION.SDK_INT >= 27) {
                    WallpaperColors colors = null;
                    try {
                        colors = WallpaperManager.getInstance(activity).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                    } catch (RuntimeException ignored) {
                        // No wallpaper service: no dynamic color.
                    }
                    if (colors != null) {
                        DynamicColors.backdrop = new UnknownBackdrop(colors.getPrimaryColor().toArgb() | 0xff000000);
                        if (DynamicColors.enabled) {
                            activity.applyTheme();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("CollectTask kind " + kind);
        }
    }
}
