/*
 * Abstract action bar contract: subclasses must supply visibility, title, home-as-up, display
 * options, themed context, menu invalidation, key shortcuts, elevation and show/hide animation,
 * while the other hooks have do-nothing defaults.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.view.ActionMode;
import android.content.Context;
import android.view.KeyEvent;

abstract public class ActionBarBase {

    /**
     * Returns null by default, so callers must cope with getting no action mode unless a subclass
     * overrides this.
     */
    public ActionMode startActionMode(ActionMode.Callback wrapper) {
        return null;
    }


    abstract public boolean isShowing();

    abstract public void setHomeAsUp(boolean enable);

    abstract public void setTitle(CharSequence title);

    abstract public int getDisplayOptions();

    abstract public Context getThemedContext();

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void invalidateMenu();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    /**
     * The default false reports the key event as not consumed.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }

    abstract public void setElevation(boolean isItemsDropdown);

    public boolean isSplit() {
        return false;
    }

    public boolean hasIcon() {
        return false;
    }

    abstract public void setShowHideAnimation(boolean enable);

}
