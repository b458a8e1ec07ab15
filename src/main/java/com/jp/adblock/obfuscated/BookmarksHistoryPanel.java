/*
 * Builds a bookmarks/downloads/history panel by inflating one layout, binding its views and
 * attaching click, touch, text and layout listeners. The section spinner chooses its starting
 * entry from the constructor argument, or from the saved last-used section when that argument is
 * empty. The panel registers itself with the activity's ThemeManager and wraps the root view in an
 * OverlayPanel, which it shows at the end of construction. After that, selectButton tints the four
 * tab buttons from the current accent colour, setSearchMode switches the search panel and
 * keyboard, and openSection posts a section change to the recycler.
 */
package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;
import com.jp.commons.view.recyclerView.NoItemsRecyclerView;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import np.NPFog;

public final class BookmarksHistoryPanel {

    public final MainActivity activity;
    public final SelectedButtonHandler themeListener;
    public final NoItemsRecyclerView recycler;
    public final View closeButton;
    public final View searchPanel;
    public final View sortButton;
    public final View selectAllButton;
    public final EditText searchField;
    public final View menuButton;
    public final TextView titleView;
    public final AppBarLayout appBar;
    public final LinearLayout contentContainer;
    public final View bottomBar;
    /**
     * Holds the four tab buttons in array order, so selectButton can tint them all in one pass.
     */
    public final List tintedButtons;
    /**
     * Wraps the inflated root view; both of its back handlers point at this panel.
     */
    public final OverlayPanel sheetController;

    /**
     * str names the section to open first; null or empty means "use the saved section".
     */
    public BookmarksHistoryPanel(MainActivity mainActivity, String str) {
        // getClass() works as a null check here: a null activity throws NullPointerException
        // before any view is inflated.
        mainActivity.getClass();
        this.activity = mainActivity;
        this.themeListener = new SelectedButtonHandler(this);
        // Filled out of order: slot 0 and the bookmarks button are set first, then the downloads
        // button, and lastButton goes into slot 3.
        ImageButton[] imageButtonArr = new ImageButton[4];
        // Inflated with no parent; the view is later handed to OverlayPanel instead of being
        // attached here.
        View rootContentView = LayoutInflater.from(mainActivity).inflate(NPFog.d(2137857244), null);
        View viewFindViewById = rootContentView.findViewById(NPFog.d(2137923277));
        // Each getClass() after findViewById makes a missing layout id fail at once with
        // NullPointerException rather than later inside a listener.
        viewFindViewById.getClass();
        this.recycler = (NoItemsRecyclerView) viewFindViewById;
        View viewFindViewById2 = rootContentView.findViewById(NPFog.d(2137923276));
        viewFindViewById2.getClass();
        this.closeButton = viewFindViewById2;
        View viewFindViewById3 = rootContentView.findViewById(NPFog.d(2137923265));
        viewFindViewById3.getClass();
        this.searchPanel = viewFindViewById3;
        View viewFindViewById4 = rootContentView.findViewById(NPFog.d(2137923278));
        viewFindViewById4.getClass();
        this.sortButton = viewFindViewById4;
        View viewFindViewById5 = rootContentView.findViewById(NPFog.d(2137923258));
        viewFindViewById5.getClass();
        this.selectAllButton = viewFindViewById5;
        View viewFindViewById6 = rootContentView.findViewById(NPFog.d(2137923266));
        viewFindViewById6.getClass();
        this.searchField = (EditText) viewFindViewById6;
        View viewFindViewById7 = rootContentView.findViewById(NPFog.d(2137923267));
        viewFindViewById7.getClass();
        this.menuButton = viewFindViewById7;
        View viewFindViewById8 = rootContentView.findViewById(NPFog.d(2137923273));
        viewFindViewById8.getClass();
        this.titleView = (TextView) viewFindViewById8;
        View viewFindViewById9 = rootContentView.findViewById(NPFog.d(2137923284));
        viewFindViewById9.getClass();
        this.appBar = (AppBarLayout) viewFindViewById9;
        View viewFindViewById10 = rootContentView.findViewById(NPFog.d(2137923259));
        viewFindViewById10.getClass();
        this.contentContainer = (LinearLayout) viewFindViewById10;
        this.contentContainer.addOnLayoutChangeListener(new LayoutChangeListener(4, this));
        View viewFindViewById11 = rootContentView.findViewById(NPFog.d(2137923271));
        viewFindViewById11.getClass();
        this.bottomBar = viewFindViewById11;
        // The integer given to ActionClickListener picks its action; in this constructor each view
        // gets its own code, from 0 to 10.
        this.bottomBar.findViewById(NPFog.d(2137923270)).setOnClickListener(new ActionClickListener(this, 0));
        this.bottomBar.findViewById(NPFog.d(2137923269)).setOnClickListener(new ActionClickListener(this, 1));
        // Only checks that recentAdapter is non-null; a null adapter throws here.
        mainActivity.recentAdapter.getClass();
        // The same id is used for the recycler's empty view and, further down, for a second touch
        // interceptor, so touches are handled whether or not the list has items.
        int emptyViewId = NPFog.d(2137923279);
        this.recycler.setEmptyView(rootContentView.findViewById(emptyViewId));
        this.recycler.addItemDecoration(new DividerItemDecoration(this.recycler.getContext(), DividerItemDecoration.VERTICAL));
        this.closeButton.setOnClickListener(new ActionClickListener(this, 2));
        rootContentView.findViewById(NPFog.d(2137923275)).setOnClickListener(new ActionClickListener(this, 3));
        rootContentView.findViewById(NPFog.d(2137923272)).setOnClickListener(new ActionClickListener(this, 4));
        // Shared mutable flag, starting true, read and written by the app-bar offset listener and
        // by both touch interceptors.
        BooleanHolder booleanHolder = new BooleanHolder();
        booleanHolder.value = true;
        this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(2, booleanHolder));
        // Recycler touches go through TouchInterceptor with PagerDismissTask code 0; the empty
        // view further down uses code 5.
        this.recycler.addOnItemTouchListener(new TouchInterceptor(Objects.requireNonNull(this.recycler.getContext()), new MultiTask(12, booleanHolder, this), 2, new ServiceInitTask(0, new PagerDismissTask(this, 0), Runnable.class, "run", "run()V", 0, 0, 2)));
        View viewFindViewById12 = rootContentView.findViewById(emptyViewId);
        viewFindViewById12.getClass();
        viewFindViewById12.setOnTouchListener(new TouchInterceptor(Objects.requireNonNull(viewFindViewById12.getContext()), new GestureCallback(13, booleanHolder), 2, new ServiceInitTask(0, new PagerDismissTask(this, 5), Runnable.class, "run", "run()V", 0, 0, 3)));
        // Four spinner labels in list order: the default section, then downloads, history and
        // recently closed, as the matching below maps them.
        String string = this.activity.getString(NPFog.d(2138512620));
        string.getClass();
        String string2 = this.activity.getString(NPFog.d(2138512704));
        string2.getClass();
        String string3 = this.activity.getString(NPFog.d(2138512886));
        string3.getClass();
        String string4 = this.activity.getString(NPFog.d(2138513096));
        string4.getClass();
        ImageButton lastButton = (ImageButton) rootContentView.findViewById(NPFog.d(2137923551));
        lastButton.setOnClickListener(new ActionClickListener(this, 5));
        // Slot 0 is filled directly from findViewById, without a local variable.
        imageButtonArr[0] = (ImageButton) rootContentView.findViewById(NPFog.d(2137923545));
        imageButtonArr[0].setOnClickListener(new ActionClickListener(this, 6));
        ImageButton bookmarksButton = (ImageButton) rootContentView.findViewById(NPFog.d(2137923548));
        bookmarksButton.setOnClickListener(new ActionClickListener(this, 7));
        imageButtonArr[1] = bookmarksButton;
        ImageButton downloadsButton = (ImageButton) rootContentView.findViewById(NPFog.d(2137923539));
        imageButtonArr[2] = downloadsButton;
        imageButtonArr[3] = lastButton;
        downloadsButton.setOnClickListener(new ActionClickListener(this, 8));
        // Posted to the recycler's queue, so it runs after the constructor and after tintedButtons
        // is assigned.
        openSection("DOWNLOADS");
        this.tintedButtons = Lists.listOf(imageButtonArr);
        for (ImageButton imageButton : (List<ImageButton>) this.tintedButtons) {
            imageButton.setTag(Lists.tag("ignoreTint"));
        }
        // lastButton, the button in slot 3, starts as the highlighted tab.
        selectButton(lastButton);
        ThemeManager themeRefresher = this.activity.getThemeRefresher();
        SelectedButtonHandler selectedButtonHandler = this.themeListener;
        // The listener is registered and then applied once right away, so the buttons match the
        // current theme before any theme change fires.
        themeRefresher.themeListeners.put(selectedButtonHandler, Boolean.TRUE);
        selectedButtonHandler.selectActiveButton(themeRefresher.getCurrentColors());
        Spinner spinner = (Spinner) rootContentView.findViewById(NPFog.d(2137923268));
        // List order sets the spinner positions; getPosition finds each label by equality, so the
        // code below needs the four labels to be distinct.
        List sections = Arrays.asList(string, string2, string3, string4);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, R.layout.item_one_page_spinner, sections);
        spinner.setAdapter(arrayAdapter);
        // The listener gets the three non-default labels; selecting anything else means the
        // default section.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(string2, string3, string4, this));
        String section;
        // An explicit section argument wins; null or empty falls back to the saved preference.
        if (TextUtils.isEmpty(str)) {
            section = MyPrefMgr.getLastUsedBhrdSection();
        } else {
            section = str;
        }
        if (section != null) {
            // The hash code narrows the candidates and equals confirms the match, so a different
            // string that shares a hash still falls to the default. For example, "HISTORY" selects
            // string3 at position 2.
            int iHashCode = section.hashCode();
            if (iHashCode == -407528349) {
                if (section.equals("RECENTLY_CLOSED")) {
                    spinner.setSelection(arrayAdapter.getPosition(string4));
                } else {
                    spinner.setSelection(arrayAdapter.getPosition(string));
                }
            } else if (iHashCode == -195667765) {
                if (section.equals("DOWNLOADS")) {
                    spinner.setSelection(arrayAdapter.getPosition(string2));
                } else {
                    spinner.setSelection(arrayAdapter.getPosition(string));
                }
            } else if (iHashCode == 1644916852 && section.equals("HISTORY")) {
                spinner.setSelection(arrayAdapter.getPosition(string3));
            } else {
                spinner.setSelection(arrayAdapter.getPosition(string));
            }
        } else {
            spinner.setSelection(arrayAdapter.getPosition(string));
        }
        this.sortButton.setOnClickListener(new ActionClickListener(this, 9));
        this.menuButton.setOnClickListener(new ActionClickListener(this, 10));
        this.searchField.addTextChangedListener(new TextChangeWatcher(4, this));
        OverlayPanel overlayPanel = new OverlayPanel(rootContentView);
        // Two separate BackPressHandler instances, one for each OverlayPanel hook.
        overlayPanel.backKeyListener = new BackPressHandler(this);
        overlayPanel.overlayHelper = new BackPressHandler(this);
        this.sheetController = overlayPanel;
        // Shown as soon as the panel is built, with show(false).
        this.sheetController.show(false);
    }

    /**
     * Returns null when no adapter is set or the adapter is another type; callers must handle
     * null.
     */
    public final BaseOnePagerAdapter getBaseAdapter() {
        RecyclerView.Adapter adapter = this.recycler.getAdapter();
        if (adapter instanceof BaseOnePagerAdapter) {
            return (BaseOnePagerAdapter) adapter;
        }
        return null;
    }

    /**
     * Clears the search field, shows or hides the search panel (0 is VISIBLE, 8 is GONE) and
     * passes the mode to the adapter; any failure in that step, including a null adapter, returns
     * without touching the keyboard. The keyboard step shows or hides the keyboard, and when
     * enabling it also posts PagerDismissTask code 3 to the app bar; exceptions there are ignored.
     */
    public final void setSearchMode(boolean enabled) {
        TextView textView = this.searchField;
        try {
            // setText fires the TextChangeWatcher added in the constructor, so the adapter also
            // sees the empty query.
            textView.setText("");
            this.searchPanel.setVisibility(enabled ? 0 : 8);
            BaseOnePagerAdapter adapter = getBaseAdapter();
            adapter.getClass();
            adapter.setIsInSearchMode(enabled);
        } catch (Exception e) {
            return;
        }
        MainActivity mainActivity = this.activity;
        try {
            if (enabled) {
                KeyboardUtils.showKeyboard(mainActivity, textView);
            } else {
                KeyboardUtils.hideKeyboard(mainActivity);
            }
            if (enabled) {
                this.appBar.post(new PagerDismissTask(this, 3));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The selected button is activated and gets a colour that contrasts with the accent; every
     * other button gets the accent itself.
     */
    public final void selectButton(ImageButton imageButton) {
        int color = this.activity.getThemeRefresher().state().accentColor;
        // -1 is opaque white and -16777216 is opaque black. A pure blue accent (luminance about
        // 0.07) gives white, and pure yellow (about 0.93) gives black.
        int contrastColor = ColorUtils.calculateLuminance(color) < 0.5d ? -1 : -16777216;
        for (ImageButton imageButton2 : (List<ImageButton>) this.tintedButtons) {
            imageButton2.setActivated(imageButton2 == imageButton);
            imageButton2.setColorFilter(imageButton2 == imageButton ? contrastColor : color);
        }
    }

    /**
     * The change is posted to the recycler, not applied here, so it runs later on the UI thread.
     */
    public final void openSection(String section) {
        this.recycler.post(new DeferredUiTask(7, this, section));
    }
}
