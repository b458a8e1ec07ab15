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
import java.util.Collections;
import java.util.List;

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
        MainActivity a = activity();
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
        // The switch is posted on the root view, which runs it only once the window is attached
        // (never here, as the activity stops in onCreate); the posted task is run as it would be.
        new MenuClickListener2(menu, null, 11).onClick(null);
        idle();
        assertEquals(dark, MyPrefMgr.isInDarkMode());
        new UiTask(a, !dark, 1).run();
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
}
