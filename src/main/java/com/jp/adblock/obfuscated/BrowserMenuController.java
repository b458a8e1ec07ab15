package com.jp.adblock.obfuscated;

import android.content.Context;
import android.widget.TextView;
import android.widget.Switch;
import android.widget.ScrollView;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import kotlin.Unit;
import com.jp.commons.IAPHelper;
import androidx.documentfile.provider.DocumentFile;
import androidx.activity.result.contract.ActivityResultContracts;
import android.widget.ProgressBar;
import android.widget.CheckBox;
import android.view.View;
import android.text.TextUtils;
import android.net.Uri;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.QuickLookTabContainer;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The main screen's controller of menus and panels (MainActivity.urlLoader): it opens links in
 * tabs or in overview sheets (tabs shown over the current one, outside the tab lists), the
 * library panel, the text zoom, and closes panels. Built after the activity's tab manager.
 */
public final class BrowserMenuController {
    /**
     * The start of the script that asks the page for the file name of a download link: the url
     * follows, then "');". The answer is the download attribute of a link to that url, or "".
     */
    public static final String SCRIPT_PREFIX = "(function(u){try{var as=document.querySelectorAll('a[download]');"
            + "for(var i=0;i<as.length;i++){if(as[i].href===u)return as[i].getAttribute('download')||'';}}catch(e){}return '';})('";
    /** Read beside a menu position change; nothing takes a value from it. */
    public static final String TITLE = "title";
    /** The text last searched for on a page; cleared when leaving private mode. */
    public static String findText = "";

    public final MainActivity mainActivity;
    public final MainActivity activity;
    public final Context context;
    public final TabManager tabManager;
    /** Tabs shown in overview sheets, oldest first. */
    public final ArrayList overviewTabs = new ArrayList();
    /** For a tab in an overview sheet: what closes its sheet when the page closes its window. */
    public final WeakHashMap<BrowserTab, Runnable> tabDismissMap = new WeakHashMap<>();
    /** The overview tabs' models and their views while their sheets are open, and whether all are being closed. */
    public final ArrayList openDialogs = new ArrayList();
    public final ArrayList openTabs = new ArrayList();
    public boolean closing;
    /** The private-mode password panel while it is open; PasswordEditorListener closes it. */
    public OverlayPanel passwordDialog;

    /** The library panel's downloads list, and what feeds it the downloads the browser saves. */
    public final DownloadListAdapter downloadsAdapter;
    public final DownloadsFeed downloads;
    /** The card that thanks for a consumable purchase (DispatchTask kind 3). */
    public final PurchaseThanksCard bitmapCache;

    public BrowserMenuController(MainActivity activity) {
        this.mainActivity = activity;
        this.activity = activity;
        this.context = activity;
        this.tabManager = activity.tabManager;
        this.downloadsAdapter = new DownloadListAdapter(activity);
        this.downloads = new DownloadsFeed(downloadsAdapter);
        this.bitmapCache = new PurchaseThanksCard(activity);
    }

    /**
     * The ways to get the full version: the store's subscription offers and the price of the
     * one-time unlock are asked for while a small loading panel shows, then
     * MainActivity.showUnlockOptions lists them (only the full-version note when the store has
     * no offers). What has not answered after 10 s counts as unavailable.
     */
    public static void show(Context context, MainActivity activity) {
        if (activity.isLoadingUnlockOptions || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.isLoadingUnlockOptions = true;
        ProgressBar progress = new ProgressBar(context);
        int padding = DensityUtils.dpToPx(24.0F);
        progress.setPadding(padding, padding, padding, padding);
        AppDialog loading = new AppDialog(progress);
        loading.show(false);
        BooleanHolder shown = new BooleanHolder();
        ObjectHolder loadJob = new ObjectHolder();
        ObjectHolder offers = new ObjectHolder();
        ObjectHolder lifetimePrice = new ObjectHolder();
        int[] waiting = {2};
        Runnable answered = () -> {
            waiting[0]--;
            if (waiting[0] == 0) {
                MainActivity.showUnlockOptions(shown, activity, loadJob, offers, lifetimePrice, loading);
            }
        };
        BillingManager.ensureConnected(activity, new CallbackDispatcher(BillingIds.SUBSCRIPTION_SKU, list ->
                activity.runOnUiThread(() -> {
                    offers.value = list != null ? list : new ArrayList();
                    answered.run();
                })));
        IAPHelper.fetchOfferPricing(activity, Products.UNLOCK, pricing -> {
            activity.runOnUiThread(() -> {
                lifetimePrice.value = pricing != null ? pricing.price : null;
                answered.run();
            });
            return Unit.INSTANCE;
        });
        activity.rootContainer.postDelayed(() -> {
            if (offers.value == null) {
                offers.value = new ArrayList();
            }
            // Does nothing when the list was shown already.
            MainActivity.showUnlockOptions(shown, activity, loadJob, offers, lifetimePrice, loading);
        }, 10000L);
    }

    /** The premium choice of the support dialog: the ways to get the full version. */
    public static void showPremiumDialog(Context context, MainActivity activity) {
        show(context, activity);
    }

    /** Starts the store's purchase of the one-time full version. */
    public static void startPurchase(Context context) {
        MainActivity activity = (MainActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        IAPHelper.launchPurchaseFlow(activity, Products.UNLOCK);
    }

    /**
     * Asks for the folder that downloads go to. The folder picked is kept with a lasting
     * permission and saved (ConsumerCallback mode 0); a failure only refreshes the label (mode 1).
     */
    public final void requestDownloadFolder(CheckBox checkBox, Button button) {
        ConsumerCallback onPicked = new ConsumerCallback(this, checkBox, button, 0);
        ConsumerCallback onFailed = new ConsumerCallback(this, checkBox, button, 1);
        try {
            activity.launchForResult(new ActivityResultContracts.OpenDocumentTree(), null, result -> {
                Uri uri = (Uri) result;
                if (uri != null) {
                    try {
                        activity.getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (SecurityException e) {
                        onFailed.accept(e);
                        return;
                    }
                }
                onPicked.accept(uri);
            });
        } catch (RuntimeException e) {
            // No app on the device picks folders.
            onFailed.accept(e);
        }
    }

    /**
     * Shows the download folder setting as saved: the box is checked while a picked folder is in
     * use, and the button then names that folder.
     */
    public final void updateDownloadFolderLabel(CheckBox checkBox, Button button) {
        String location = MyPrefMgr.getCustomDownloadFolderLocation();
        boolean inUse = MyPrefMgr.isUseCustomDownloadFolder() && !TextUtils.isEmpty(location);
        checkBox.setChecked(inUse);
        if (!inUse) {
            button.setVisibility(View.GONE);
            return;
        }
        Uri uri = Uri.parse(location);
        String name = null;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(context, uri);
            name = folder != null ? folder.getName() : null;
        } catch (RuntimeException ignored) {
            // A folder whose permission is gone still shows by its uri.
        }
        button.setText(name != null ? name : uri.getLastPathSegment());
        button.setVisibility(View.VISIBLE);
    }

    /** The settings panel while it is open; building it again replaces it. */
    public SettingsDialog settingsDialog;

    /**
     * Opens the settings panel: the page and privacy switches (SettingsSwitchListener kinds 0 to
     * 9), the download folder (CheckChangeListener mode 0) and the theme colors
     * (RadioCheckListener mode 0, which builds the panel again to show a new theme).
     */
    public final SettingsDialog createSettingsDialog() {
        SettingsDialog previous = settingsDialog;
        if (previous != null && !previous.panel.dismissed) {
            previous.panel.dismiss(false);
        }
        int padding = DensityUtils.dpToPx(16.0F);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(R.string.settings);
        title.setTextSize(20.0F);
        rows.addView(title);

        int[] labels = {R.string.settings_block_popups, R.string.settings_third_party_cookies,
                R.string.settings_disable_javascript, R.string.settings_secure_screen,
                R.string.settings_full_contrast_dark, R.string.settings_force_zoom,
                R.string.settings_navigation_arrows, R.string.settings_use_english,
                R.string.swipe_to_reach_page_top, R.string.always_desktop_site};
        boolean[] states = {MyPrefMgr.isBlockPopups(), MyPrefMgr.isDisableThirdPartyCookies(),
                MyPrefMgr.isDisableJavascript(), MyPrefMgr.isSecureScreen(),
                MyPrefMgr.isFullContrastInDarkMode(), MyPrefMgr.isForceZoom(),
                MyPrefMgr.isShowNavigationArrows(), MyPrefMgr.isUseEnglish(),
                MyPrefMgr.isSwipeToReachPageTop(), MyPrefMgr.isAlwaysRequestDesktopSite()};
        for (int kind = 0; kind < labels.length; kind++) {
            Switch row = new Switch(activity);
            row.setText(labels[kind]);
            // The saved state is set before the listener, so building the panel changes nothing.
            row.setChecked(states[kind]);
            row.setOnCheckedChangeListener(new SettingsSwitchListener(this, kind));
            rows.addView(row);
        }

        CheckBox folderBox = new CheckBox(activity);
        folderBox.setText(R.string.settings_download_folder);
        Button folderButton = new Button(activity);
        rows.addView(folderBox);
        rows.addView(folderButton);
        updateDownloadFolderLabel(folderBox, folderButton);
        folderBox.setOnCheckedChangeListener(new CheckChangeListener(this, folderBox, folderButton, 0));
        // The button names the folder in use; pressing it picks another.
        folderButton.setOnClickListener(view -> requestDownloadFolder(folderBox, folderButton));

        RadioGroup themes = new RadioGroup(activity);
        RadioButton themeDefault = new RadioButton(activity);
        themeDefault.setId(View.generateViewId());
        themeDefault.setText(R.string.settings_theme_default);
        RadioButton themeAuto = new RadioButton(activity);
        themeAuto.setId(R.id.themeAutoColor);
        themeAuto.setText(R.string.settings_theme_auto);
        RadioButton themeCustom = new RadioButton(activity);
        themeCustom.setId(R.id.themeCustom);
        themeCustom.setText(R.string.settings_theme_custom);
        themes.addView(themeDefault);
        themes.addView(themeAuto);
        themes.addView(themeCustom);
        int themeMode = MyPrefMgr.getThemeMode();
        themes.check(themeMode == 1 ? R.id.themeAutoColor : themeMode == 2 ? R.id.themeCustom : themeDefault.getId());
        rows.addView(themes);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rows);
        OverlayPanel panel = new OverlayPanel(scrollView);
        themes.setOnCheckedChangeListener(new RadioCheckListener(this, panel, 0));
        SettingsDialog dialog = new SettingsDialog(panel, scrollView);
        settingsDialog = dialog;
        panel.show(false);
        return dialog;
    }

    /** The stay-minimized choice shows the saved mode, and only beside the full-width toolbar. */
    public static void updateStayMinimizedBox(CheckBox box) {
        box.setChecked(MyPrefMgr.isStayMinimizedToolbarMode());
        box.setVisibility(MyPrefMgr.isFullWidthToolbar() ? View.VISIBLE : View.GONE);
    }

    /** Closes a menu or panel. */
    public static void dismissPanel(OverlayPanel panel) {
        if (panel != null) {
            panel.dismiss(false);
        }
    }

    /** Sets the tab's text zoom (kept between 50 and 300 percent) and shows it on the button. */
    public static void updateTextZoom(BrowserTab tab, Button button, int zoom) {
        int value = Math.max(50, Math.min(300, zoom));
        tab.getSettings().setTextZoom(value);
        if (button != null) {
            button.setText(value + "%");
        }
    }

    /** Leaves the browser as the exit settings say: cleanup, then the activity closes. */
    public static void exitBrowser(MainActivity activity) {
        TabManager manager = activity.tabManager;
        if (manager != null) {
            manager.onExit();
        } else {
            activity.finishAndRemoveTask();
        }
    }

    /**
     * Lets a premium setting change only with the full version; otherwise the switch (when given)
     * goes back off and a toast says why.
     */
    public final boolean guardPremiumToggle(CompoundButton button) {
        if (MyPrefMgr.isOkToProvidePremiumFeature()) {
            return true;
        }
        if (button != null && button.isChecked()) {
            button.setChecked(false);
        }
        ToastUtils.makeWarningToastRes(activity, R.string.getTheFullVersion).show();
        return false;
    }

    /** Opens the library panel on the section (bookmarks, history, downloads...; null for the last one used). */
    public final void openLibrary(String section) {
        new BookmarksHistoryPanel(activity, section != null ? section : MyPrefMgr.getLastUsedBhrdSection());
    }

    /** Loads the url (typed text becomes a search) into the tab. */
    public final void loadUrl(BrowserTab tab, String url, boolean search) {
        tab.loadUrl(UrlUtils.fixUrl(url, true));
    }

    /** A page's own request to open the url in its tab. */
    public final void handleUrl(BrowserTab tab, String url) {
        loadUrl(tab, url, false);
    }

    /** Opens the url in a new overview sheet (private like the current mode). */
    public final void openUrl(BrowserTab from, String url, boolean animate) {
        TabState tab = new TabState(activity, UrlUtils.fixUrl(url, true), tabManager.isPrivateMode());
        if (from != null) {
            tab.updateDesktopMode(from);
        }
        addOverviewTab(tab, animate);
    }

    public final void sharePage(BrowserTab tab, String url) {
        UrlUtils.shareUrl(activity, url, tab.getTitle());
    }

    /**
     * Shows the tab in an overview sheet over the current tab. Closing the sheet (or the page
     * closing its window) drops and destroys the tab.
     */
    public final void addOverviewTab(TabState tab, boolean animate) {
        BrowserTab view = tab.getOrCreateWebView();
        view.inOverViewMode = true;
        ViewGroup oldParent = (ViewGroup) view.getParent();
        if (oldParent != null) {
            oldParent.removeView(view);
        }
        QuickLookTabContainer container = new QuickLookTabContainer(activity);
        container.setId(R.id.quickLookLayout);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OverlayPanel panel = new OverlayPanel(container);
        panel.dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        overviewTabs.add(tab);
        openDialogs.add(tab);
        openTabs.add(view);
        Runnable close = () -> {
            if (!overviewTabs.remove(tab)) {
                return;
            }
            openDialogs.remove(tab);
            openTabs.remove(view);
            tabDismissMap.remove(view);
            panel.dismiss(false);
            TabManager.destroyTabs(java.util.Collections.singletonList(tab));
        };
        tabDismissMap.put(view, close);
        panel.overlayHelper = close::run;
        panel.show(animate);
    }

    /**
     * Opens the private-mode password panel; Done on its last field goes to PasswordEditorListener
     * with mode: -1 and -3 set a new password (-3 also saves the tabs), -2 changes it (the current
     * one is asked first), -4 asks for it and runs callback when it matches.
     */
    public final void showPasswordDialog(int mode, PasswordCallback callback) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(16.0F);
        content.setPadding(padding, padding, padding, padding);
        EditText oldPassword = mode == -2 ? addPasswordField(content, R.string.password_current) : null;
        EditText password = addPasswordField(content, mode == -4 ? R.string.password_enter : R.string.password_new);
        // Asking for the password needs one field; it is read as both.
        EditText confirm = mode == -4 ? password : addPasswordField(content, R.string.password_confirm);
        confirm.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        confirm.setOnEditorActionListener(new PasswordEditorListener(this, password, confirm, mode, oldPassword, callback));
        int margin = DensityUtils.dpToPx(5.0F);
        OverlayPanel panel = new OverlayPanel(content);
        panel.setMargins(margin, margin, margin);
        panel.fitContent = false;
        panel.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        passwordDialog = panel;
        panel.show(false);
        EditText first = oldPassword != null ? oldPassword : password;
        UiUtils.showSoftKeyboard(activity, first);
    }

    private EditText addPasswordField(LinearLayout content, int hintRes) {
        EditText field = new EditText(activity);
        field.setHint(hintRes);
        field.setSingleLine(true);
        field.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }
}
