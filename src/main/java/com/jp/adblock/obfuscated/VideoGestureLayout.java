/*
 * Wraps a tab's full-screen video view in a black frame that reads touches before the video does
 * and turns them into seeks, a double-speed hold, and brightness or volume drags, and adds a
 * picture-in-picture button. Every change to the video goes through evaluateScript, which runs a
 * script against the page's full-screen video and hands the unquoted answer to a Mapper.
 * setupViews must run first: it adds the pills and button, listens for picture-in-picture mode
 * changes, and starts probing the video. Gesture state lives in gestureState, downX/downY and
 * startValue, set on ACTION_DOWN or when a drag locks, and reset by finishGesture.
 */
package com.jp.adblock.obfuscated;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.util.Rational;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;

/**
 * Holds a page's full-screen video and adds gestures over it: a double tap on the left or right
 * third seeks back or forward 10 s, a long press plays at double speed while held, a vertical
 * drag changes the brightness (left half) or the volume (right half). A button enters
 * picture-in-picture, whose actions come back through controlReceiver. The video element is
 * reached by script in the tab that shows it.
 */
public final class VideoGestureLayout extends FrameLayout implements SeekRunnable.Prober {
    /** Delays before the video is queried again while the page reports it "pending". */
    public static final long[] SEEK_STEP_MILLIS = {150L, 300L, 600L, 1200L};
    /**
     * Broadcast action of the picture-in-picture buttons; remoteAction puts it in each
     * PendingIntent, and onPipModeChanged registers controlReceiver for it.
     */
    public static final String PIP_CONTROL_ACTION = "com.oh.bro.action.VIDEO_CONTROL";
    /** Margins of the seek pills, the speed pill and the button column from the edges, before cutouts. */
    public static final int PILL_MARGIN = DensityUtils.dpToPx(32f);
    /**
     * Equal to PILL_MARGIN, as is BUTTON_COLUMN_MARGIN.
     */
    public static final int SPEED_PILL_TOP_MARGIN = PILL_MARGIN;
    public static final int BUTTON_COLUMN_MARGIN = PILL_MARGIN;

    /** The script expression of the page's full-screen video element (null when there is none). */
    private static final String FULLSCREEN_ELEMENT = "(function(){var d=document,f;for(var i=0;i<4;i++){f=d.fullscreenElement||d.webkitFullscreenElement;"
            + "if(!f)return i?d.documentElement:null;if(f.tagName!=='IFRAME')return f;try{d=f.contentDocument}catch(e){d=null}if(!d)return null}return null})()";
    /**
     * Starting from the element FULLSCREEN_ELEMENT finds (it walks down through up to four nested
     * full-screen iframes and gives null when a frame's document cannot be read), this picks that
     * element if it is itself a video, otherwise its first playing video, otherwise its first
     * video, otherwise null.
     */
    private static final String VIDEO = "(function(){var f=" + FULLSCREEN_ELEMENT + ";if(!f)return null;if(f.tagName==='VIDEO')return f;"
            + "var vs=f.querySelectorAll('video');for(var i=0;i<vs.length;i++){if(!vs[i].paused)return vs[i]}return vs.length?vs[0]:null})()";

    public final MainActivity activity;
    public final BrowserTab webView;
    /**
     * NONE until a drag locks to BRIGHTNESS or VOLUME in onInterceptTouchEvent; a SPEED state
     * makes finishGesture restore the playback rate.
     */
    public LockMode gestureState = LockMode.NONE;
    /** Set once the gestures were torn down; no new gesture starts after that. */
    public boolean jsBusy;
    /** Gestures are on for every full-screen video; the code has no setting to turn them off. */
    public final boolean gesturesEnabled = true;
    public boolean active;
    public boolean inPictureInPicture;
    public boolean pipPlaying;
    public boolean receiverRegistered;
    /**
     * brightnessChanged and originalBrightness hold the window brightness from before the first
     * change made by a drag, kept only once so later drags do not overwrite it.
     */
    public boolean brightnessChanged;
    public float originalBrightness;
    /**
     * Same one-time save for the activity's requested orientation, used by applyPipOrientation to
     * give the choice back.
     */
    public boolean orientationChanged;
    public int originalOrientation;
    /**
     * Set only by parseAspectRatio; stays null until a video answered with a positive size.
     */
    public Rational aspectRatio;
    public float downX;
    public float downY;
    public View seekBackPill;
    public View seekForwardPill;
    public View speedPill;
    public View buttonColumn;
    public final ActionReceiver controlReceiver = new ActionReceiver(2, this);
    public final Consumer<PictureInPictureModeChangedInfo> pipModeListener = info -> onPipModeChanged(this, info);
    public final DelayedAction longPressAction = new DelayedAction(this, 2);
    public final DelayedAction speedResetAction = new DelayedAction(this, 0);
    public final DelayedAction seekAction = new DelayedAction(this, 1);
    public final DelayedAction hideControlsAction = new DelayedAction(this, 0);
    /**
     * Asks for the play state: 'playing', 'paused' (also for an ended video), or an empty string
     * when no video is found.
     */
    public final Runnable pipStateRunnable = () -> evaluateScript(
            "(function(){var v=" + VIDEO + ";return v?(v.paused||v.ended?'paused':'playing'):''})()", new PipActionHandler(this, 0));
    public final Runnable speedPillHideRunnable = () -> {
        // The pill exists only after setupViews, so the check keeps an early post from failing.
        if (speedPill != null) {
            speedPill.setVisibility(GONE);
        }
    };
    /**
     * Fed from both onInterceptTouchEvent and onTouchEvent, so taps are seen whether or not this
     * layout has taken over the touch stream.
     */
    private final GestureDetector detector;
    private float startValue;
    private boolean speedActive;

    public VideoGestureLayout(MainActivity activity, BrowserTab webView) {
        super(activity);
        this.activity = activity;
        this.webView = webView;
        setBackgroundColor(Color.BLACK);
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With a width of 900 px the thirds end at 300 and 600: x=120 seeks back, x=750
                // seeks forward, and x=450 returns false, leaving the tap unhandled.
                float third = getWidth() / 3f;
                if (e.getX() < third) {
                    seekBy(-10);
                } else if (e.getX() > 2 * third) {
                    seekBy(10);
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Toggles the buttons: mostly visible (alpha above 0.5) fades them out, otherwise
                // they fade back in.
                fadeButtons(buttonColumn != null && buttonColumn.getAlpha() > 0.5f);
                return false;
            }
        });
    }

    /** Puts the page's full-screen view in, with the seek and speed pills and the button column over it. */
    public final void setupViews(View customView) {
        // Added first, so the pills and the button drawn after it sit on top of the video.
        addView(customView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int margin = PILL_MARGIN;
        seekBackPill = addPill("« 10", Gravity.START | Gravity.CENTER_VERTICAL, margin);
        seekForwardPill = addPill("10 »", Gravity.END | Gravity.CENTER_VERTICAL, margin);
        speedPill = addPill("2×", Gravity.TOP | Gravity.CENTER_HORIZONTAL, margin);
        ImageButton pip = new ImageButton(getContext());
        pip.setImageResource(android.R.drawable.ic_menu_crop);
        pip.setBackgroundColor(Color.TRANSPARENT);
        pip.setOnClickListener(v -> enterPictureInPicture());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        lp.setMarginEnd(margin);
        lp.bottomMargin = margin;
        // Picture-in-picture parameters need API 26, and the device must also report the feature;
        // without both the button stays hidden.
        boolean pipSupported = Build.VERSION.SDK_INT >= 26
                && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        pip.setVisibility(pipSupported ? VISIBLE : GONE);
        addView(pip, lp);
        // The picture-in-picture button is the whole button column that fadeButtons and the
        // single-tap toggle act on.
        buttonColumn = pip;
        activity.addOnPictureInPictureModeChangedListener(pipModeListener);
        // Attempt 0 of the size probe; its answer goes to a PlaybackEventHandler with that attempt
        // number.
        probeVideo(0);
    }

    private View addPill(String text, int gravity, int margin) {
        TextView pill = new TextView(getContext());
        pill.setText(text);
        pill.setTextColor(Color.WHITE);
        pill.setBackgroundColor(0x88000000);
        int pad = DensityUtils.dpToPx(8f);
        // Horizontal padding is twice the vertical one, 16 dp against 8 dp.
        pill.setPadding(pad * 2, pad, pad * 2, pad);
        // Pills start hidden and show only for a seek or a speed hold.
        pill.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMarginStart(margin);
        lp.setMarginEnd(margin);
        lp.topMargin = margin;
        addView(pill, lp);
        return pill;
    }

    /** Runs the script in the tab; the callback gets the result as plain text (a JSON string unquoted). */
    public final void evaluateScript(String script, Mapper callback) {
        // A null callback is passed on as null, so fire-and-forget scripts skip the unquoting
        // step.
        webView.evaluateJavascript(script, callback == null ? null : value -> {
            // evaluateJavascript gives the result JSON-encoded, so a null or undefined result
            // arrives as the text null and is turned into an empty string here.
            String text = value == null || value.equals("null") ? "" : value;
            if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                // Strips only the outer quotes: "\"playing\"" becomes playing; escapes inside the
                // string are left as they are.
                text = text.substring(1, text.length() - 1);
            }
            callback.map(text);
        });
    }

    /** Asks the page about its full-screen video: "video:width:height" once it has a size, "pending" before. */
    @Override
    public final void probeVideo(int attempt) {
        evaluateScript("(function(){var v=" + VIDEO + ";if(!v)return 'none';if(!v.videoWidth)return 'pending';"
                + "return 'video:'+v.videoWidth+':'+v.videoHeight})()", new PlaybackEventHandler(this, attempt));
    }

    /** Reads the aspect ratio out of a "video:width:height" answer. */
    public final boolean parseAspectRatio(String result) {
        // "video:1920:1080" splits into three parts and gives a 1920/1080 ratio; "none", "pending"
        // or an empty answer split into one part and give false.
        String[] parts = result.split(":");
        if (parts.length < 3) {
            return false;
        }
        try {
            int w = Integer.parseInt(parts[1]);
            int h = Integer.parseInt(parts[2]);
            // A zero size, as from a video with no frames yet, is refused so no zero ratio is
            // stored.
            if (w <= 0 || h <= 0) {
                return false;
            }
            aspectRatio = new Rational(w, h);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public final void handleVideoResult(String result) {
        parseAspectRatio(result);
    }

    /** Landscape videos turn the screen to landscape and portrait ones to portrait; null gives the choice back. */
    public final void applyPipOrientation(Rational ratio) {
        if (ratio == null) {
            // The saved orientation is put back only if this layout changed it.
            if (orientationChanged) {
                activity.setRequestedOrientation(originalOrientation);
                orientationChanged = false;
            }
            return;
        }
        // Saved only on the first change, so a second call does not store the forced orientation
        // as the original.
        if (!orientationChanged) {
            originalOrientation = activity.getRequestedOrientation();
            orientationChanged = true;
        }
        // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, 7 SCREEN_ORIENTATION_SENSOR_PORTRAIT.
        activity.setRequestedOrientation(ratio.floatValue() >= 1f ? 6 : 7);
    }

    public final void showControls() {
        fadeButtons(false);
        // Removing the pending hide first leaves one hide timer, so controls hide 3 s after the
        // last call.
        removeCallbacks(hideControlsAction);
        postDelayed(hideControlsAction, 3000L);
    }

    /** Fades the button column out (true) or back in (false). */
    public final void fadeButtons(boolean fadeOut) {
        if (buttonColumn != null) {
            buttonColumn.animate().alpha(fadeOut ? 0f : 1f).setDuration(200L).start();
        }
    }

    public final void hideIndicators() {
        for (View pill : new View[]{seekBackPill, seekForwardPill}) {
            if (pill != null) {
                pill.setVisibility(GONE);
            }
        }
    }

    public final void setSpeedActive(boolean on) {
        speedActive = on;
    }

    /** Plays the video at its rate from before the double-speed hold. */
    public final void restoreSpeed() {
        // If the page has a __scrollHold2x record, its video gets back the stored rate and the
        // record is cleared; without one the script changes nothing.
        evaluateScript("(function(){var h=window.__scrollHold2x;if(h){h.v.playbackRate=h.r;window.__scrollHold2x=null}return 'ok'})()", null);
        speedActive = false;
        removeCallbacks(speedPillHideRunnable);
        // Removing before posting keeps a single pending hide of the speed pill.
        post(speedPillHideRunnable);
    }

    /** A picture-in-picture action: "'toggle'" plays or pauses, a number seeks by that many seconds. */
    public final void sendControl(String control) {
        // The control is compared with its quotes, so only the exact text 'toggle' plays or
        // pauses; anything else goes to sendPlaybackCommand as a number of seconds.
        if (control.equals("'toggle'")) {
            evaluateScript("(function(){var v=" + VIDEO + ";if(!v)return '';if(v.paused)v.play();else v.pause();return v.paused?'paused':'playing'})()",
                    new PipActionHandler(this, 0));
        } else {
            sendPlaybackCommand(control);
        }
    }

    /** Seeks the video by the given seconds; "0" commits nothing but still reports the position. */
    public final void sendPlaybackCommand(String seconds) {
        int delta;
        try {
            delta = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            // Text that is not a whole number, like "+10" or "pause", is dropped without running
            // any script.
            return;
        }
        // The position is clamped at 0: at 5 s a delta of -10 seeks to 0, not -5; forward seeks
        // are not clamped here.
        evaluateScript("(function(){var v=" + VIDEO + ";if(!v)return 'no';v.currentTime=Math.max(0,v.currentTime+(" + delta + "));return 'ok'})()",
                new PlaybackEventHandler(delta, this));
    }

    private void seekBy(int seconds) {
        sendPlaybackCommand(Integer.toString(seconds));
    }

    /** Ends a drag or a hold: the state goes back to NONE and a speed hold is released. */
    public final void finishGesture(boolean cancelled) {
        removeCallbacks(longPressAction);
        if (gestureState == LockMode.SPEED) {
            restoreSpeed();
        }
        // Reset after restoreSpeed so that check still sees SPEED.
        gestureState = LockMode.NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While torn down or in picture-in-picture, every touch goes straight to the video view.
        if (!gesturesEnabled || jsBusy || inPictureInPicture) {
            return false;
        }
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each new touch starts unlocked and arms the long press, which fires after 500 ms
                // unless a drag or finishGesture removes it first.
                gestureState = LockMode.NONE;
                postDelayed(longPressAction, 500L);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A drag locks only when it is vertical enough: on a 2x screen the 24 dp threshold
                // is 48 px, so dy=100 px with dx=40 px locks, while dy=100 px with dx=120 px stays
                // unlocked.
                if (gestureState == LockMode.NONE && Math.abs(dy) > DensityUtils.dpToPx(24f)
                        && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    removeCallbacks(longPressAction);
                    gestureState = downX < getWidth() / 2f ? LockMode.BRIGHTNESS : LockMode.VOLUME;
                    startValue = gestureState == LockMode.BRIGHTNESS ? currentBrightness() : currentVolume();
                    // Returning true takes the rest of the touch stream from the video view, so
                    // the following moves arrive in onTouchEvent.
                    return true;
                }
                return gestureState == LockMode.SPEED;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishGesture(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The change is the fraction of the height dragged upward: dragging 250 px up on a
                // 1000 px layout adds 0.25, so brightness 0.5 becomes 0.75; Math.max keeps a zero
                // height from dividing by zero.
                float change = (downY - event.getY()) / Math.max(1, getHeight());
                if (gestureState == LockMode.BRIGHTNESS) {
                    // Clamped to 0.01 to 1, so a drag cannot turn the screen fully dark.
                    setBrightness(Math.max(0.01f, Math.min(1f, startValue + change)));
                } else if (gestureState == LockMode.VOLUME) {
                    setVolume(startValue + change);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishGesture(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return true;
            default:
                return true;
        }
    }

    private float currentBrightness() {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system setting, so the drag
        // starts from the middle, 0.5.
        return value < 0 ? 0.5f : value;
    }

    private void setBrightness(float value) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (!brightnessChanged) {
            originalBrightness = attrs.screenBrightness;
            brightnessChanged = true;
        }
        attrs.screenBrightness = value;
        activity.getWindow().setAttributes(attrs);
    }

    private float currentVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is read as a fraction of the music stream's maximum; a maximum of 0 reads as 0.
        return max == 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    private void setVolume(float fraction) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The fraction is clamped to 0 to 1 and rounded to a step: half volume with a maximum of
        // 15 gives round(7.5)=8; flag 0 shows no system volume panel.
        int volume = Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Asks the page for its video first, then keeps it full screen and enters picture-in-picture. */
    private void enterPictureInPicture() {
        // Unlike probeVideo, this does not wait for a size and answers "video:0:0" for a video
        // with no frames yet, which parseAspectRatio would refuse.
        evaluateScript("(function(){var v=" + VIDEO + ";if(!v)return 'none';return 'video:'+v.videoWidth+':'+v.videoHeight})()",
                new PipActionHandler(this, 1));
    }

    /** Picture-in-picture parameters: the video's aspect ratio and rewind, play or pause, forward actions. */
    public final PictureInPictureParams buildPipParams(boolean withAspectRatio) {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        // Without a known ratio the builder keeps its default one.
        if (withAspectRatio && aspectRatio != null) {
            builder.setAspectRatio(aspectRatio);
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();
        // Request codes 1, 2 and 3 keep the three PendingIntents apart; with one code,
        // FLAG_UPDATE_CURRENT would give all of them the last control extra, since extras do not
        // tell PendingIntents apart.
        actions.add(remoteAction(1, android.R.drawable.ic_media_rew, "-10"));
        actions.add(remoteAction(2, pipPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                pipPlaying ? "pause" : "play"));
        actions.add(remoteAction(3, android.R.drawable.ic_media_ff, "+10"));
        builder.setActions(actions);
        return builder.build();
    }

    private RemoteAction remoteAction(int control, int icon, String title) {
        Intent intent = new Intent(PIP_CONTROL_ACTION).setPackage(getContext().getPackageName()).putExtra("control", control);
        PendingIntent pending = PendingIntent.getBroadcast(getContext(), control, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new RemoteAction(Icon.createWithResource(getContext(), icon), title, title, pending);
    }

    /** Entering picture-in-picture registers the action receiver and starts the play-state polling; leaving undoes both. */
    public static void onPipModeChanged(VideoGestureLayout layout, PictureInPictureModeChangedInfo info) {
        boolean inPip = info.isInPictureInPictureMode();
        layout.inPictureInPicture = inPip;
        MainActivity activity = layout.activity;
        if (inPip) {
            layout.fadeButtons(true);
            // The flag keeps the receiver from being registered twice, and keeps
            // unregisterReceiver from being called for a receiver that is not registered, which
            // throws.
            if (!layout.receiverRegistered) {
                IndexMath.registerReceiver(activity, layout.controlReceiver, new IntentFilter(PIP_CONTROL_ACTION), null, 4);
                layout.receiverRegistered = true;
            }
            // Posted rather than run at once, so the play-state query starts after the mode change
            // has been handled.
            layout.post(layout.pipStateRunnable);
        } else {
            layout.removeCallbacks(layout.pipStateRunnable);
            if (layout.receiverRegistered) {
                activity.unregisterReceiver(layout.controlReceiver);
                layout.receiverRegistered = false;
            }
            layout.fadeButtons(false);
            // Lets the video leave full screen again.
            layout.evaluateScript("(function(){var h=window.__scrollPipKeepFs;window.__scrollPipKeepFs=null;try{if(h)h.controlsList.remove('nofullscreen')}catch(e){}})()", null);
        }
    }
}
