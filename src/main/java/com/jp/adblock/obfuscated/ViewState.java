package com.jp.adblock.obfuscated;

import android.os.Bundle;
import android.view.View;

/**
 * Plain holder of two views, flags, index values, a saved Bundle and related objects. It has no
 * methods, so callers keep any rules between its fields.
 */
public final class ViewState {
    public View primaryView;
    public View secondaryView;
    public boolean visible;
    public boolean enabled;
    public boolean selected;
    public boolean changed;
    public boolean loading;
    public int startIndex;
    public int endIndex;
    public int selectedIndex;
    public int pageCount;
    public Bundle savedState;
    public PanelLayout pageData;
    public ThemedContext job;
    public ListPresenter task;
    public MenuBuilder2 loader;
}
