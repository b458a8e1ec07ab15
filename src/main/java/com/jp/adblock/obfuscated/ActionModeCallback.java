/*
 * Callbacks for an ActionModeSession: create and prepare receive its Menu, item clicks receive the
 * MenuItem, and destroy ends the session.
 */
package com.jp.adblock.obfuscated;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    void onDestroyActionMode(ActionModeSession session);

    boolean onCreateActionMode(ActionModeSession session, Menu menu);

    boolean onActionItemClicked(ActionModeSession session, MenuItem menuItem);

    boolean onPrepareActionMode(ActionModeSession session, Menu menu);
}
