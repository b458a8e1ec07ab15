/*
 * Window-insets listener for a DrawerLayout that stores the insets and draws the status bar
 * background only when there is a top inset. It consumes the system window insets so the children
 * do not receive them.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener
{
	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) 
	{
		DrawerLayout drawerLayout = (DrawerLayout)view;
		boolean drawStatusBar = false;
		if(windowInsets.getSystemWindowInsetTop() > 0) {
			drawStatusBar = true;
		}
		drawerLayout.mLastInsets = windowInsets;
		drawerLayout.mDrawStatusBarBackground = drawStatusBar;
		drawerLayout.setWillNotDraw(!drawStatusBar && drawerLayout.getBackground() == null);
		drawerLayout.requestLayout();
		return windowInsets.consumeSystemWindowInsets();
	}
}
