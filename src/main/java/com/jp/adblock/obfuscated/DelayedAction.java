/*
 * Runs a delayed step of a video gesture on VideoGestureLayout, chosen by an action code. Code 0
 * hides the indicators, 1 sends the playback command "0", 2 starts a speed hold, and any other
 * code ends the gesture with false.
 */
package com.jp.adblock.obfuscated;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class DelayedAction implements Runnable {
    public final int action;
    public final VideoGestureLayout target;

    public DelayedAction(VideoGestureLayout vgl, int i) {
        this.action = i;
        this.target = vgl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        final VideoGestureLayout layout = this.target;
        if (i == 0) {
            layout.hideIndicators();
            return;
        }
        if (i == 1) {
            layout.sendPlaybackCommand("0");
        } else if (i == 2) {
            // Only starts a hold when no gesture is in progress and no script is pending. Setting
            // SPEED first makes a repeated run do nothing until the state goes back to NONE.
            if (layout.gestureState == LockMode.NONE && !layout.jsBusy) {
                layout.gestureState = LockMode.SPEED;
                View view = layout.getChildAt(0);
                if (view != null) {
                    // Cancel the touch sequence the child is tracking.
                    long now = SystemClock.uptimeMillis();
                    MotionEvent event = MotionEvent.obtain(now, now, 3, layout.downX, layout.downY, 0);
                    view.dispatchTouchEvent(event);
                    event.recycle();
                }
                // Plays the playing fullscreen video at double speed while held.
                layout.evaluateScript("(function(){var f=(function(){var d=document,f;for(var i=0;i<4;i++){f=d.fullscreenElement||d.webkitFullscreenElement;if(!f)return i?d.documentElement:null;if(f.tagName!=='IFRAME')return f;try{d=f.contentDocument}catch(e){d=null}if(!d)return null}return null})();if(!f)return 'no';var vs=f.tagName==='VIDEO'?[f]:f.querySelectorAll('video');for(var i=0;i<vs.length;i++){var v=vs[i];if(!v.paused&&!v.ended&&v.playbackRate<2){window.__scrollHold2x={v:v,r:v.playbackRate};v.playbackRate=2;return 'ok'}}return 'no'})()", new PipActionHandler(layout, 2));
            }
        } else {
            layout.finishGesture(false);
        }
    }
}
