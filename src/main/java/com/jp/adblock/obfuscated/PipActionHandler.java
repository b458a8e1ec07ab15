/*
 * Handles string results from scripts run in the video gesture layout, with mode choosing what the
 * result means. Mode 0 follows the page's play state while in picture-in-picture and updates the
 * activity's parameters. Mode 1 handles a result starting with video, then runs a script whose
 * result comes back through the default branch, which enters picture-in-picture. Mode 2 shows the
 * speed pill when the script answers ok while the layout is still in the SPEED state.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.view.View;

import com.oh.brop.R;
import kotlin.Unit;

public final class PipActionHandler implements Mapper {
    public final int mode;
    public final VideoGestureLayout view;

    public PipActionHandler(VideoGestureLayout videoGestureLayout, int mode) {
        this.mode = mode;
        this.view = videoGestureLayout;
    }

    @Override
    public final Object map(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        VideoGestureLayout videoGestureLayout = this.view;
        String str = (String) obj;
        boolean entered = false;
        switch (mode) {
            case 0: {
                // Keeps the picture-in-picture actions in sync with the page's playback state
                str.getClass();
                boolean inPictureInPicture = videoGestureLayout.inPictureInPicture;
                Activity activity = videoGestureLayout.activity;
                if (inPictureInPicture) {
                    // An empty result is ignored, and params are rebuilt only when the playing
                    // state actually flips, for example pipPlaying false and a result of playing.
                    if (str.length() > 0 && str.equals("playing") != videoGestureLayout.pipPlaying) {
                        videoGestureLayout.pipPlaying = str.equals("playing");
                        RuntimeException runtimeException = null;
                        try {
                            // Params built with true are tried first, and an
                            // IllegalArgumentException retries with false; any failure left after
                            // that undoes the pipPlaying change, so the flag returns to its
                            // previous value.
                            activity.setPictureInPictureParams(videoGestureLayout.buildPipParams(true));
                        } catch (IllegalArgumentException e) {
                            try {
                                activity.setPictureInPictureParams(videoGestureLayout.buildPipParams(false));
                            } catch (RuntimeException e2) {
                                runtimeException = e2;
                            }
                        } catch (IllegalStateException e) {
                            runtimeException = e;
                        }
                        if (runtimeException != null) {
                            videoGestureLayout.pipPlaying = !videoGestureLayout.pipPlaying;
                        }
                    }
                    // Posted on every result received in picture-in-picture, whether or not params
                    // changed, so pipStateRunnable runs again 1000 ms later.
                    videoGestureLayout.postDelayed(videoGestureLayout.pipStateRunnable, 1000L);
                }
                return unit;
            }
            case 1:
                str.getClass();
                // Only results beginning with video reach handleVideoResult, while the script
                // below runs for every result.
                if (StringUtils.startsWith(str, "video", false)) {
                    videoGestureLayout.handleVideoResult(str);
                }
                // Stops the fullscreen video from leaving fullscreen, then enters picture-in-picture
                videoGestureLayout.evaluateScript("(function(on){var h=window.__scrollPipKeepFs;if(!on){window.__scrollPipKeepFs=null;try{if(h)h.controlsList.remove('nofullscreen')}catch(e){}return}var f=(function(){var d=document,f;for(var i=0;i<4;i++){f=d.fullscreenElement||d.webkitFullscreenElement;if(!f)return i?d.documentElement:null;if(f.tagName!=='IFRAME')return f;try{d=f.contentDocument}catch(e){d=null}if(!d)return null}return null})();if(!f||f.tagName!=='VIDEO'||!f.controlsList||f.controlsList.contains('nofullscreen'))return;f.controlsList.add('nofullscreen');window.__scrollPipKeepFs=f})(true)", new PipActionHandler(videoGestureLayout, 3));
                return unit;
            case 2:
                str.getClass();
                if (str.equals("ok")) {
                    LockMode lockMode = videoGestureLayout.gestureState;
                    LockMode lockMode2 = LockMode.SPEED;
                    // The state is checked again here, so a result arriving after the layout has
                    // left SPEED does nothing.
                    if (lockMode == lockMode2) {
                        videoGestureLayout.performHapticFeedback(0);
                        videoGestureLayout.setSpeedActive(true);
                        videoGestureLayout.removeCallbacks(videoGestureLayout.speedPillHideRunnable);
                        View view = videoGestureLayout.speedPill;
                        if (view == null) {
                            ObjectUtils.throwUninitializedProperty("speedPill");
                            throw null;
                        }
                        view.setVisibility(0);
                    }
                }
                return unit;
            default: {
                str.getClass();
                Activity activity = videoGestureLayout.activity;
                // Set to true before entering, so later mode 0 results compare against the playing
                // state.
                videoGestureLayout.pipPlaying = true;
                RuntimeException runtimeException = null;
                try {
                    entered = activity.enterPictureInPictureMode(videoGestureLayout.buildPipParams(true));
                } catch (IllegalArgumentException e) {
                    try {
                        entered = activity.enterPictureInPictureMode(videoGestureLayout.buildPipParams(false));
                    } catch (RuntimeException e2) {
                        // If the fallback also throws, runtimeException is set, but only entered
                        // decides what happens next.
                        runtimeException = e2;
                    }
                } catch (IllegalStateException e) {
                    runtimeException = e;
                }
                // entered stays false both when the call returns false and when every attempt
                // threw.
                if (!entered) {
                    // Restores the video's fullscreen control when picture-in-picture could not start
                    videoGestureLayout.evaluateScript("(function(on){var h=window.__scrollPipKeepFs;if(!on){window.__scrollPipKeepFs=null;try{if(h)h.controlsList.remove('nofullscreen')}catch(e){}return}var f=(function(){var d=document,f;for(var i=0;i<4;i++){f=d.fullscreenElement||d.webkitFullscreenElement;if(!f)return i?d.documentElement:null;if(f.tagName!=='IFRAME')return f;try{d=f.contentDocument}catch(e){d=null}if(!d)return null}return null})();if(!f||f.tagName!=='VIDEO'||!f.controlsList||f.controlsList.contains('nofullscreen'))return;f.controlsList.add('nofullscreen');window.__scrollPipKeepFs=f})(false)", null);
                    ToastUtils.makeWarningToastRes(videoGestureLayout.activity, R.string.picture_in_picture_unavailable).show();
                }
                return unit;
            }
        }
    }
}
