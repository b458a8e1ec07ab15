package com.jp.adblock.obfuscated;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.oh.bro.activity.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Watches the touches on the home page for a tap on an empty spot, one that no item of the page
 * takes, and runs onEmptyTap for it. A tap is a press released within the long-press time without
 * moving past the touch slop.
 */
public final class HomeTouchHandler {
    public final MainActivity activity;
    public final ViewGroup homeView;
    /** (screen x, screen y) to Boolean: whether that point of the home page is empty. */
    public final Function2 emptyCheck;
    public final Function0 onEmptyTap;
    public final int touchSlop;
    public boolean candidate;
    public float downX;
    public float downY;
    public long downTime;

    public HomeTouchHandler(MainActivity activity, ViewGroup homeView, Function2 emptyCheck, Function0 onEmptyTap) {
        this.activity = activity;
        this.homeView = homeView;
        this.emptyCheck = emptyCheck;
        this.onEmptyTap = onEmptyTap;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public final void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = event.getEventTime();
                candidate = Boolean.TRUE.equals(emptyCheck.invoke(downX, downY));
                return;
            case MotionEvent.ACTION_MOVE:
                if (candidate && (Math.abs(event.getRawX() - downX) > touchSlop
                        || Math.abs(event.getRawY() - downY) > touchSlop)) {
                    candidate = false;
                }
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                candidate = false;
                return;
            case MotionEvent.ACTION_UP: {
                boolean tap = candidate && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout();
                candidate = false;
                if (tap) {
                    onEmptyTap.invoke();
                }
                return;
            }
            default:
                return;
        }
    }
}
