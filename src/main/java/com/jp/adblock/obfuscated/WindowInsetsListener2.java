/*
 * Receives a view's window insets together with a Bounds value and returns insets.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View view2, WindowInsetsCompat insets, Bounds bounds);
}
