package com.jp.adblock.obfuscated;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The app lock of the main screen. When the lock is on in the settings and the device has a
 * screen lock, the screen is covered until the user confirms with a biometric or the device
 * credential: on first start, after the app was away longer than the timeout, and after the
 * screen went off. Work that must not run while locked waits in {@link #runAfterUnlock}.
 */
public final class AppLock {
    public final MainActivity activity;
    /** Run after each unlock. */
    public final Function0 onUnlocked;
    /** Set while the main screen waits for an activity it started for a result. */
    public boolean launchedForResult;
    public boolean locked;
    public boolean promptShowing;
    /** The prompt opens by itself once per lock; after a cancel the unlock button reopens it. */
    public boolean autoPrompted;
    public View cover;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public AppLock(MainActivity activity, Function0 onUnlocked) {
        this.activity = activity;
        this.onUnlocked = onUnlocked;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Locks the screen if it has to be; called when the screen is created and on every resume.
     */
    public final void check() {
        if (!LockState.isAppLockEnabled() || !LockUtils.isDeviceSecure(activity)) {
            // Nothing to lock with: the session counts as unlocked.
            LockState.enabled = true;
            if (locked) {
                unlock(false);
            }
            return;
        }
        if (locked) {
            showCover();
            return;
        }
        if (LockState.isUnlockNeeded(SystemClock.elapsedRealtime())) {
            lock();
        }
    }

    /**
     * Runs task now, or after the next unlock while the screen is locked. With latestOnly, tasks
     * that were waiting are dropped, so only the newest one runs.
     */
    public final void runAfterUnlock(Runnable task, boolean latestOnly) {
        if (!locked) {
            task.run();
            return;
        }
        if (latestOnly) {
            pending.clear();
        }
        pending.add(task);
    }

    public final void onFocusChanged(boolean hasFocus) {
        // The prompt can only show over a focused, resumed screen.
        if (hasFocus && locked && !promptShowing && !autoPrompted) {
            autoPrompted = true;
            showPrompt();
        }
    }

    public final void lock() {
        locked = true;
        autoPrompted = false;
        showCover();
        if (activity.hasWindowFocus()) {
            autoPrompted = true;
            showPrompt();
        }
    }

    public final void showCover() {
        if (cover != null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) {
            return;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(MyPrefMgr.isInDarkMode() ? Color.BLACK : Color.WHITE);
        // Clickable, so no touch reaches the content below.
        layout.setClickable(true);
        layout.setFocusable(true);
        Button unlockButton = new Button(activity);
        unlockButton.setText(activity.getString(R.string.app_lock_unlock, activity.getString(R.string.app_label)));
        unlockButton.setOnClickListener(view -> showPrompt());
        layout.addView(unlockButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) decor).addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cover = layout;
    }

    public final void showPrompt() {
        if (!locked || promptShowing || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        unlock(true);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence message) {
                        promptShowing = false;
                        // Without a device credential there is nothing left to lock with.
                        if (errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL
                                && !LockUtils.isDeviceSecure(activity)) {
                            unlock(false);
                        }
                    }
                });
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.app_lock_unlock, activity.getString(R.string.app_label)))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
        promptShowing = true;
        prompt.authenticate(info);
    }

    /** Removes the cover and runs what waited; byUser tells that the user confirmed just now. */
    public final void unlock(boolean byUser) {
        locked = false;
        promptShowing = false;
        LockState.enabled = true;
        LockState.lastBackgroundTime = 0L;
        if (byUser) {
            LockState.unlockedNow = true;
        }
        View view = cover;
        cover = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
        onUnlocked.invoke();
    }
}
