package com.jp.adblock.obfuscated;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;

import np.NPFog;

/** Static helpers over the overlay panels and dialogs that are open on the main screen. */
public final class Dialogs {
    private Dialogs() {
    }

    /** True if an overlay panel holding the menu view is on screen (OverlayPanel.hasVisibleOverlay). */
    public static boolean isOverlayShown(MainActivity activity) {
        return OverlayPanel.hasVisibleOverlay(activity);
    }

    public static void dismissAll(MainActivity activity) {
        OverlayPanel.dismissAll(activity);
    }

    /** True while any platform dialog registered with the panels is showing. */
    public static boolean hasOpenDialog() {
        for (Dialog dialog : new ArrayList<>(OverlayPanel.openDialogs)) {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * After a theme change the open panels take the new theme's background again, so they do not
     * keep the colours of the old one until they are closed.
     */
    public static void refreshTheme(MainActivity activity) {
        FrameLayout root = activity.rootContainer;
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child instanceof OverlayPanel && !((OverlayPanel) child).dismissed) {
                child.setBackground(SnackBarFactory.getDrawable(activity, R.drawable.transition_bg_color_change));
                child.invalidate();
            }
        }
    }

    /**
     * Closes the overlay panels that hold the menu view (the view OverlayPanel.hasVisibleOverlay
     * looks for), topmost first.
     */
    public static void closeMenus(MainActivity activity, boolean animate) {
        FrameLayout root = activity.rootContainer;
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child instanceof OverlayPanel && child.findViewById(NPFog.d(2137923413)) != null) {
                ((OverlayPanel) child).dismiss(animate);
            }
        }
        activity.isMenuOpen = false;
    }

    /** A one-button information panel: the text as title and a button with iconRes and buttonText. */
    public static OverlayPanel showInfo(MainActivity activity, String text, int iconRes, String buttonText, PositionListener listener) {
        return DialogHelper.createSimpleDialog(activity, text, iconRes, buttonText, listener);
    }
}
