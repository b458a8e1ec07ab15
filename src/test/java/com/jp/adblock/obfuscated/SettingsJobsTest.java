package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import android.content.DialogInterface;
import android.app.TimePickerDialog;
import android.widget.RadioGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.db.domain_settings.SitePrefs;
import com.oh.bro.view.colorpicker.ColorSliderView;
import com.oh.bro.view.colorpicker.ColorSwatchView;
import com.oh.bro.view.colorpicker.ColorWheelView;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
        }
        return c.get();
    }

    private static BrowserTab tab(MainActivity a, String url) {
        BrowserTab tab = new TabState(a, url, false).getOrCreateWebView();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static void setPaid() {
        MyPrefMgr.INSTANCE.getMPrefs().edit().putBoolean(PreferenceKey.UNLOCKED_VERSION.key, true).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** C26: a changed site setting is saved and applied to the tab before the site menu is rebuilt, which stops at its hidden row layout. */
    @Test
    public void siteSettingIsSavedAndAppliedToTheTab() {
        MainActivity a = activity();
        BrowserTab tab = tab(a, "https://site.example/");
        SitePrefs entry = new SitePrefs(150, true, SitePrefs.ON, false, SitePrefs.DEFAULT, SitePrefs.DEFAULT,
                SitePrefs.DEFAULT, SitePrefs.DEFAULT, SitePrefs.DEFAULT, SitePrefs.DEFAULT, SitePrefs.DEFAULT,
                SitePrefs.DEFAULT, SitePrefs.DEFAULT, SitePrefs.DEFAULT, SitePrefs.DEFAULT, null, null);
        LinearLayout menu = new LinearLayout(a);
        assertThrows(Resources.NotFoundException.class,
                () -> ToastUtils.applySiteSettings(a, menu, tab, entry, "site.example", false, false));
        assertEquals(entry, SiteSettings.load("site.example"));
        assertEquals(150, tab.getSettings().getTextZoom());
    }

    /** C26: deleting site data deletes the storage of the site's origins and clears the open page's storage; the summary reload stops at its hidden text. */
    @Test
    public void deletingSiteDataClearsTheSitesStorage() {
        MainActivity a = activity();
        BrowserTab tab = tab(a, "https://www.site.example/page");
        List<String> deleted = new ArrayList<>();
        // Stands in for the WebView's storage: the site has no stored origins, deletions are recorded.
        WebStorage storage = new WebStorage() {
            @Override
            public void getOrigins(ValueCallback<java.util.Map> callback) {
                callback.onReceiveValue(Collections.emptyMap());
            }

            @Override
            public void deleteOrigin(String origin) {
                deleted.add(origin);
            }
        };
        ClickAction site = new ClickAction(25, CookieManager.getInstance(), storage);
        TextView summary = new TextView(a);
        View row = new View(a);
        SiteDataLoader loader = new SiteDataLoader(site, "https://site.example/", summary, a, row);
        SiteDataDeleteAction delete = new SiteDataDeleteAction(row, summary, site, "https://site.example/", tab, loader, a);
        // The summary reload stops at its hidden text.
        assertThrows(Resources.NotFoundException.class, () -> delete.onPositionChanged(-1));

        assertTrue(deleted.contains("https://site.example"));
        assertTrue(deleted.contains("http://www.site.example"));
        assertFalse(row.isEnabled());
        assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("localStorage.clear()"));
    }

    /** C27: the menu's settings entry opens the settings panel; its switches save their preference, a full-version one only when paid. */
    @Test
    public void settingsPanelSwitchesSaveTheirPreferences() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        // The menu entry first closes the main menu, which needs the TabManager; the panel is then built as it does.
        OverlayPanel mainMenu = new OverlayPanel(new View(a));
        assertThrows(NullPointerException.class, () -> new MenuClickListener2(menu, mainMenu, 0).onClick(null));
        SettingsDialog settings = menu.createSettingsDialog();
        assertNotNull(settings);
        assertEquals(settings, menu.settingsDialog);
        LinearLayout rows = (LinearLayout) settings.scrollView.getChildAt(0);

        // Kind 5: force zoom.
        Switch forceZoom = (Switch) rows.getChildAt(6);
        boolean zoom = MyPrefMgr.isForceZoom();
        forceZoom.setChecked(!zoom);
        assertEquals(!zoom, MyPrefMgr.isForceZoom());

        // Kind 0: block pop-ups is a full-version option.
        Switch popups = (Switch) rows.getChildAt(1);
        boolean block = MyPrefMgr.isBlockPopups();
        popups.setChecked(!block);
        assertEquals(block, MyPrefMgr.isBlockPopups());
        setPaid();
        popups.setChecked(!popups.isChecked());
        assertEquals(popups.isChecked(), MyPrefMgr.isBlockPopups());
    }

    /** C28: the theme choice is saved only in the full version; the dark-mode entry flips dark mode. */
    @Test
    public void themeChoiceAndDarkMode() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        assertThrows(Resources.NotFoundException.class, controller::create);
        MainActivity a = controller.get();
        BrowserMenuController menu = new BrowserMenuController(a);
        SettingsDialog settings = menu.createSettingsDialog();
        RadioButton custom = settings.scrollView.findViewById(R.id.themeCustom);
        RadioButton auto = settings.scrollView.findViewById(R.id.themeAutoColor);
        int mode = MyPrefMgr.getThemeMode();
        custom.performClick();
        assertEquals(mode, MyPrefMgr.getThemeMode());

        setPaid();
        // Saved, then closing the panel to rebuild it stops at the missing TabManager.
        assertThrows(NullPointerException.class, auto::performClick);
        assertEquals(1, MyPrefMgr.getThemeMode());

        boolean dark = MyPrefMgr.isInDarkMode();
        // The switch is posted on the root view, which runs it once the screen is shown. Showing it
        // also runs the layout refresh onCreate posted, which stops at the missing TabManager.
        new MenuClickListener2(menu, null, 11).onClick(null);
        idle();
        assertEquals(dark, MyPrefMgr.isInDarkMode());
        assertThrows(NullPointerException.class, controller::visible);
        idle();
        assertEquals(!dark, MyPrefMgr.isInDarkMode());
    }

    /** C28: the color wheel reports the dot picked, and the picker shows the color on all its views and as hex text. */
    @Test
    public void colorPickerPicksAndShowsAColor() {
        MainActivity a = activity();
        ColorWheelView wheel = new ColorWheelView(a);
        wheel.layout(0, 0, 200, 200);
        float[] picked = new float[2];
        wheel.setOnPick$app((hue, saturation) -> {
            picked[0] = hue;
            picked[1] = saturation;
        });
        long t = SystemClock.uptimeMillis();
        // The center dot: hue 180, saturation 0.
        assertTrue(wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertEquals(180f, picked[0], 0.01f);
        assertEquals(0f, picked[1], 0.01f);
        // A press outside the wheel is not taken.
        assertFalse(wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0)));

        ColorModel color = ColorModel.fromArgb(0xFF112233);
        ColorSwatchView swatch = new ColorSwatchView(a);
        EditText hex = new EditText(a);
        BooleanHolder settingText = new BooleanHolder();
        AppHelpers.bindColorPicker(wheel, color, new ColorSliderView(a), new ColorSliderView(a), swatch, settingText, hex, false);
        assertEquals(color.getColor(), swatch.getColor());
        assertEquals(color.toArgb(), wheel.indicatorColor);
        assertEquals("#FF112233", hex.getText().toString());
        assertFalse(settingText.value);
    }

    /** The settings row at offset rows after the theme choice. */
    private static View rowAfterThemes(SettingsDialog settings, int offset) {
        LinearLayout rows = (LinearLayout) settings.scrollView.getChildAt(0);
        View themes = (View) settings.scrollView.findViewById(R.id.themeCustom).getParent();
        return rows.getChildAt(rows.indexOfChild(themes) + offset);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, 0);
    }

    /** C3: the settings' search engine spinner saves the engine and opens the editor for a new one; the provider spinner saves the provider. */
    @Test
    public void settingsSearchEngineAndSuggestionProvider() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        SettingsDialog settings = menu.createSettingsDialog();
        Spinner engines = (Spinner) rowAfterThemes(settings, 7);
        int last = engines.getCount() - 1;
        String other = (String) engines.getItemAtPosition(last - 1);
        select(engines, last - 1);
        assertEquals(other, MyPrefMgr.getSearchEngine());
        // The last entry adds an engine: the spinner goes back to the saved one.
        select(engines, last);
        assertEquals(last - 1, engines.getSelectedItemPosition());

        Spinner providers = (Spinner) rowAfterThemes(settings, 10);
        select(providers, providers.getCount() - 1);
        assertEquals("-", MyPrefMgr.getSuggestionsProvider());
    }

    /** C27: the auto-clear row (focused by DispatchRunnable kind 20) picks how tabs close; closing unused tabs needs the full version. The full-width toolbar is saved before the toolbar refresh. */
    @Test
    public void settingsAutoClearRowAndFullWidthToolbar() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        new DispatchRunnable(20, menu).run();
        LinearLayout autoClear = menu.settingsDialog.scrollView.findViewById(R.id.auto_clear_data_layout);
        Spinner closeMode = (Spinner) autoClear.getChildAt(0);
        select(closeMode, CloseMode.CLOSE_ALL.ordinal());
        assertTrue(MyPrefMgr.isCloseTabsWhenExit());
        select(closeMode, CloseMode.CLOSE_UNUSED.ordinal());
        assertFalse(MyPrefMgr.isCloseUnusedTabs());
        assertEquals(CloseMode.CLOSE_ALL.ordinal(), closeMode.getSelectedItemPosition());

        CheckBox fullWidth = (CheckBox) rowAfterThemes(menu.settingsDialog, 4);
        // Saved, then the toolbar refresh stops at the views of the activity stopped in onCreate.
        assertThrows(NullPointerException.class, () -> fullWidth.setChecked(!MyPrefMgr.isFullWidthToolbar()));
        assertEquals(fullWidth.isChecked(), MyPrefMgr.isFullWidthToolbar());
    }

    /** C28: the scheduled dark mode shows its times, picked with a time picker; my color is picked and saved. */
    @Test
    public void settingsDarkModeScheduleAndThemeColor() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        SettingsDialog settings = menu.createSettingsDialog();
        Spinner darkMode = (Spinner) rowAfterThemes(settings, 2);
        LinearLayout schedule = (LinearLayout) rowAfterThemes(settings, 3);
        // The schedule starts an hour from now, so it is light at any time of day when it is selected.
        Calendar clock = Calendar.getInstance();
        int now = clock.get(Calendar.HOUR_OF_DAY) * 60 + clock.get(Calendar.MINUTE);
        MyPrefMgr.setScheduledDarkModeStartMinutes((now + 60) % 1440);
        MyPrefMgr.setScheduledDarkModeEndMinutes((now + 120) % 1440);
        select(darkMode, ThemeMode.SCHEDULE.ordinal());
        assertTrue(MyPrefMgr.isScheduledDarkModeEnabled());
        assertEquals(View.VISIBLE, schedule.getVisibility());
        Button start = (Button) schedule.getChildAt(0);
        start.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A start an hour ago makes it dark now.
        int picked = (now + 1380) % 1440;
        picker.updateTime(picked / 60, picked % 60);
        // Saved and shown, then the schedule's dark mode is applied, which stops at the missing TabManager.
        assertThrows(NullPointerException.class, picker.getButton(DialogInterface.BUTTON_POSITIVE)::performClick);
        assertEquals(picked, MyPrefMgr.getScheduledDarkModeStartMinutes());
        assertEquals(String.format(Locale.ROOT, "%02d:%02d", picked / 60, picked % 60), start.getText().toString());

        View colorView = rowAfterThemes(settings, 1);
        RadioGroup themes = (RadioGroup) rowAfterThemes(settings, 0);
        colorView.performClick();
        LinearLayout content = (LinearLayout) menu.showThemeColorPicker(colorView, themes).contentView;
        ((EditText) content.getChildAt(4)).setText("#FF336699");
        assertEquals(0xFF336699, ((ColorSwatchView) content.getChildAt(3)).getColor());
        // Saved, then closing the picker stops at the missing TabManager.
        assertThrows(NullPointerException.class, content.getChildAt(5)::performClick);
        assertEquals(0xFF336699, MyPrefMgr.getCustomThemeColor());
    }
}
