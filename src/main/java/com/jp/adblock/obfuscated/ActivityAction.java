package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Supplier;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main screen's no-argument actions, picked by kind:
 * 1 tells whether a drop on the bottom bar can be taken (tabs ready and the app not locked),
 * 2 builds the themed context of the home page, 3 builds the see-through controller,
 * 4 runs after each app-lock unlock (a shortcut that waited is handled),
 * 6 is a tap on an empty part of the home page (open page tools are closed),
 * 7 re-syncs the home sections after the speed dial changed,
 * 8 commits the URL editor, 9 is paste-and-go from the clipboard,
 * 10 opens the downloads list, 12 runs once after the first frame was drawn.
 */
public final class ActivityAction implements Function0<Object>, Supplier<Object>, Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 1:
                return !activity.isFinishing() && activity.isTabsReady && !activity.lockController.isLocked();
            case 2:
                return new ThemedContext(activity);
            case 3:
                return new SeeThroughController(activity);
            case 4:
                activity.handleShortcut();
                return Unit.INSTANCE;
            case 6:
                activity.dismissOverlays();
                return Unit.INSTANCE;
            case 7:
                activity.syncSections();
                return Unit.INSTANCE;
            case 8:
                activity.submitUrlEditor(false);
                return Unit.INSTANCE;
            case 9: {
                // The clipboard is readable only while the window has focus, which is why the
                // caller waits for focus before running this.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
                CharSequence text = clip != null && clip.getItemCount() > 0
                        ? clip.getItemAt(0).coerceToText(activity) : null;
                MyInlinerEditText editor = activity.urlEditor;
                // An empty clipboard leaves everything as it is.
                if (TextUtils.isEmpty(text) || editor == null) {
                    return Unit.INSTANCE;
                }
                editor.setText(text.toString().trim());
                activity.submitUrlEditor(false);
                return Unit.INSTANCE;
            }
            case 10:
                new BookmarksHistoryPanel(activity, "DOWNLOADS");
                return Unit.INSTANCE;
            case 12:
                activity.notifyContentReady();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityAction kind " + kind);
        }
    }

    @Override
    public final Object get() {
        return invoke();
    }

    @Override
    public final void run() {
        invoke();
    }
}
