package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.widget.ProgressBar;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private int openPanels;
    private List panelListeners;

    @Before
    public void rememberOpenPanels() {
        openPanels = OverlayPanel.showingDialogs.get();
        panelListeners = new ArrayList((List) MainActivity.defaultSettings.target);
    }

    /** Panels shown here can't be closed without a tab manager; the shared panel state is put back. */
    @After
    public void forgetOpenPanels() {
        OverlayPanel.showingDialogs.set(openPanels);
        ((List) MainActivity.defaultSettings.target).retainAll(panelListeners);
        DimensUtils.activeQuickGuide = null;
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
        }
        return c.get();
    }

    /** C35: with no store no offers come back; the unlock options run at once to the no-offers dialog (hidden layout), and the app stays unpaid. */
    @Test
    public void unlockOptionsWithoutStoreEndAtNoOffersDialog() {
        MainActivity a = activity();
        // No store: the billing client's setup fails at once, so both answers (subscription offers,
        // one-time price) come back empty and the options are shown; loading is over. The
        // no-offers dialog's failure (hidden layout) ends in IAPHelper's startConnection catch.
        BrowserMenuController.show(a, a);
        assertFalse(a.isLoadingUnlockOptions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(MyPrefMgr.isOkToProvidePremiumFeature());

        // The same options with no offers, run directly: they go to the full-version info dialog,
        // whose layout has a hidden id.
        BooleanHolder shown = new BooleanHolder();
        ObjectHolder offers = new ObjectHolder();
        offers.value = new ArrayList();
        AppDialog loading = new AppDialog(new ProgressBar(a));
        a.isLoadingUnlockOptions = true;
        assertThrows(Resources.NotFoundException.class, () -> MainActivity.showUnlockOptions(shown, a, new ObjectHolder(), offers, new ObjectHolder(), loading));
        assertTrue(shown.value);
        assertFalse(a.isLoadingUnlockOptions);
        // Once shown, a later answer (the 10 s timer) does nothing.
        MainActivity.showUnlockOptions(shown, a, new ObjectHolder(), offers, new ObjectHolder(), loading);
        assertFalse(MyPrefMgr.isBought());
    }
}
