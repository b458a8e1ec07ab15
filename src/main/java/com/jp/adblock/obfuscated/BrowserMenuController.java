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
import android.app.TimePickerDialog;
import android.text.InputType;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import com.oh.bro.view.bottombar.PageToolPanel;
import java.util.Locale;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.QuickLookTabContainer;
import com.oh.bro.view.colorpicker.ColorSliderView;
import com.oh.bro.view.colorpicker.ColorSwatchView;
import com.oh.bro.view.colorpicker.ColorWheelView;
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
    /** The menu panel open now (main menu, tools or page panel); LongClickHandler2 closes it. */
    public OverlayPanel dialog;
    /** What a long press on a tab's menu entry does (LongClickHandler2): the tab's page in a new tab. */
    public final TabLongClickListener listener = this::openTabCopy;

    public BrowserMenuController(MainActivity activity) {
        this.mainActivity = activity;
        this.activity = activity;
        this.context = activity;
        this.tabManager = activity.tabManager;
        this.downloadsAdapter = new DownloadListAdapter(activity);
        this.downloads = new DownloadsFeed(downloadsAdapter);
        // The list follows the download engine: each download's changes reach its row.
        FetchInstanceHolder.getInstance().addListener(downloads::onDownloadAdded);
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

    /** The lifetime choice of the unlock dialog: the one-time purchase of the full version. */
    public static void showPremiumDialog(Context context, MainActivity activity) {
        startPurchase(activity);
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
        // The button only names the folder in use; checking the box picks one (CheckChangeListener).
        folderBox.setOnCheckedChangeListener(new CheckChangeListener(this, folderBox, folderButton, 0));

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
        addMoreSettingsRows(rows, themes);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rows);
        OverlayPanel panel = new OverlayPanel(scrollView);
        themes.setOnCheckedChangeListener(new RadioCheckListener(this, panel, 0));
        SettingsDialog dialog = new SettingsDialog(panel, scrollView);
        settingsDialog = dialog;
        panel.show(false);
        return dialog;
    }

    /**
     * The settings rows after the theme choice: my color (its picker saves through
     * ThemeColorConsumer), the dark mode with its schedule (SelectionListener kind 1,
     * ButtonClickListener), the full-width toolbar (CheckChangeListener mode 1) and the
     * stay-minimized toolbar, the search engine and the suggestion provider, the toolbar gestures
     * (GesturePopup) and, in the auto-clear row, the tabs closed on exit (SelectionListener kind 0).
     */
    private void addMoreSettingsRows(LinearLayout rows, RadioGroup themes) {
        View colorView = new View(activity);
        colorView.setBackgroundColor(MyPrefMgr.getCustomThemeColor());
        colorView.setContentDescription(activity.getString(R.string.settings_theme_pick_color));
        colorView.setOnClickListener(view -> showThemeColorPicker(colorView, themes));
        rows.addView(colorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(32.0F)));

        LinearLayout schedule = new LinearLayout(activity);
        Button startButton = new Button(activity);
        Button endButton = new Button(activity);
        startButton.setOnClickListener(new ButtonClickListener(this, startButton, endButton, 0));
        endButton.setOnClickListener(new ButtonClickListener(this, startButton, endButton, 1));
        schedule.addView(startButton);
        schedule.addView(endButton);
        showDarkModeTimes(startButton, endButton);
        ThemeMode darkMode = MyPrefMgr.isFollowSystemDarkMode() ? ThemeMode.FOLLOW_SYSTEM
                : MyPrefMgr.isScheduledDarkModeEnabled() ? ThemeMode.SCHEDULE
                : MyPrefMgr.isAmbientDarkLightOnStart() ? ThemeMode.AMBIENT_LIGHT : ThemeMode.MANUAL;
        schedule.setVisibility(darkMode == ThemeMode.SCHEDULE ? View.VISIBLE : View.GONE);
        rows.addView(newChoiceSpinner(R.array.settings_dark_modes, darkMode.ordinal(), new SelectionListener(this, schedule, 1)));
        rows.addView(schedule);

        CheckBox fullWidth = new CheckBox(activity);
        fullWidth.setText(R.string.settings_full_width_toolbar);
        fullWidth.setChecked(MyPrefMgr.isFullWidthToolbar());
        CheckBox stayMinimized = new CheckBox(activity);
        stayMinimized.setText(R.string.settings_stay_minimized);
        updateStayMinimizedBox(stayMinimized);
        stayMinimized.setOnCheckedChangeListener((box, checked) -> MyPrefMgr.setStayMinimizedToolbarMode(checked));
        fullWidth.setOnCheckedChangeListener(new CheckChangeListener(this, stayMinimized, stayMinimized, 1));
        rows.addView(fullWidth);
        rows.addView(stayMinimized);

        TextView engineLabel = new TextView(activity);
        engineLabel.setText(R.string.settings_search_engine);
        Spinner engines = new Spinner(activity);
        LinearLayout engineButtons = new LinearLayout(activity);
        rows.addView(engineLabel);
        rows.addView(engines);
        rows.addView(engineButtons);
        setupSearchEngineSpinner(engines, engineButtons);

        TextView providerLabel = new TextView(activity);
        providerLabel.setText(R.string.settings_suggestions_provider);
        // The providers by key, and "-" for none (SearchEngineLookup).
        ArrayList providers = new ArrayList();
        for (SearchEngine2 provider : SearchEngine2.values()) {
            providers.add(provider.key);
        }
        providers.add("-");
        Spinner providerSpinner = new Spinner(activity);
        ArrayAdapter providerAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, providers);
        providerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        providerSpinner.setAdapter(providerAdapter);
        providerSpinner.setSelection(Math.max(0, providers.indexOf(MyPrefMgr.getSuggestionsProvider())), false);
        providerSpinner.setOnItemSelectedListener(new SuggestionProviderSelectionListener());
        rows.addView(providerLabel);
        rows.addView(providerSpinner);

        addMenuRow(rows, R.string.toolbar_gestures).setOnClickListener(view -> showToolbarGestures());

        LinearLayout autoClear = new LinearLayout(activity);
        autoClear.setId(R.id.auto_clear_data_layout);
        autoClear.setOrientation(LinearLayout.VERTICAL);
        TextView unusedDays = new TextView(activity);
        unusedDays.setText(activity.getString(R.string.settings_close_unused_days, MyPrefMgr.getTabUnusedDays()));
        CloseMode closeMode = MyPrefMgr.isCloseUnusedTabs() ? CloseMode.CLOSE_UNUSED
                : MyPrefMgr.isCloseTabsWhenExit() ? CloseMode.CLOSE_ALL : CloseMode.KEEP;
        unusedDays.setVisibility(closeMode == CloseMode.CLOSE_UNUSED ? View.VISIBLE : View.GONE);
        autoClear.addView(newChoiceSpinner(R.array.settings_close_modes, closeMode.ordinal(), new SelectionListener(this, unusedDays, 0)));
        autoClear.addView(unusedDays);
        rows.addView(autoClear);
    }

    /** A spinner of the choices in entriesRes whose choice goes to choice (GridSelectionListener). */
    private Spinner newChoiceSpinner(int entriesRes, int position, ItemSelectionListener choice) {
        Spinner spinner = new Spinner(activity);
        ArrayAdapter adapter = ArrayAdapter.createFromResource(activity, entriesRes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(position, false);
        ImageDimensions selected = new ImageDimensions();
        selected.value = position;
        spinner.setOnItemSelectedListener(new GridSelectionListener(selected, choice, spinner));
        return spinner;
    }

    /**
     * The picker of my theme color: the wheel picks hue and saturation, the sliders lightness and
     * alpha, the hex field takes a typed color, the swatch shows it (AppHelpers.bindColorPicker).
     * OK saves it (ThemeColorConsumer), which selects my color and builds the settings again.
     */
    public final OverlayPanel showThemeColorPicker(View colorView, RadioGroup themes) {
        LinearLayout content = newMenuRows();
        ColorModel[] color = {ColorModel.fromArgb(MyPrefMgr.getCustomThemeColor())};
        ColorWheelView wheel = new ColorWheelView(activity);
        ColorSliderView lightness = new ColorSliderView(activity);
        ColorSliderView alpha = new ColorSliderView(activity);
        alpha.setChannel$app(ColorChannel.ALPHA);
        ColorSwatchView swatch = new ColorSwatchView(activity);
        EditText hex = new EditText(activity);
        hex.setSingleLine(true);
        BooleanHolder settingText = new BooleanHolder();
        java.util.function.Consumer<Boolean> bind = fromText ->
                AppHelpers.bindColorPicker(wheel, color[0], lightness, alpha, swatch, settingText, hex, fromText);
        wheel.setOnPick$app((hue, saturation) -> {
            color[0] = color[0].withHueSaturation(hue, saturation);
            bind.accept(false);
        });
        lightness.setOnValueChange$app(value -> {
            color[0] = color[0].withLightness((Float) value);
            bind.accept(false);
            return Unit.INSTANCE;
        });
        alpha.setOnValueChange$app(value -> {
            color[0] = color[0].withAlpha(Math.round((Float) value * 255.0F));
            bind.accept(false);
            return Unit.INSTANCE;
        });
        hex.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (settingText.value) {
                    return;
                }
                try {
                    color[0] = ColorModel.fromArgb(android.graphics.Color.parseColor(s.toString().trim()));
                    bind.accept(true);
                } catch (IllegalArgumentException notAColor) {
                    // Taken once it is a whole color.
                }
            }
        });
        bind.accept(false);
        Button ok = new Button(activity);
        ok.setText(R.string.ok);
        int sliderHeight = DensityUtils.dpToPx(32.0F);
        content.addView(wheel);
        content.addView(lightness, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight));
        content.addView(alpha, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight));
        content.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight));
        content.addView(hex);
        content.addView(ok);
        OverlayPanel panel = new OverlayPanel(content);
        ok.setOnClickListener(view -> new ThemeColorConsumer(this, colorView, themes, panel).accept(color[0].getColor()));
        panel.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        panel.show(false);
        return panel;
    }

    /**
     * The toolbar gesture editor; after a gesture change (PopupDismisser) the toolbar is laid out
     * again. Its sheet's layout is hidden (NPFog), so building it may stop there.
     */
    public final GesturePopup showToolbarGestures() {
        GesturePopup popup = new GesturePopup(activity, new MainActivityTask(activity, 5));
        popup.refresh();
        popup.sheet.show(true);
        return popup;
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
        tab.loadUrl(UrlUtils.fixUrl(url, search));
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
        // Pulling the sheet down opens the notifications, a tap reloads, a release settles the tab.
        container.setOnTouchListener(new QuickLookSwipeCallback(this, activity, container));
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
        EditText first = oldPassword != null ? oldPassword : password;
        // The keyboard comes up for the first field once the panel has appeared.
        panel.inputHandler = new TextFieldUpdater(this, first, 0);
        panel.show(false);
    }

    private EditText addPasswordField(LinearLayout content, int hintRes) {
        EditText field = new EditText(activity);
        field.setHint(hintRes);
        field.setSingleLine(true);
        field.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /** Opens the tab's page again in a new tab (a private one when asked) and switches to it. */
    public final void openTabCopy(boolean privateTab, BrowserTab tab) {
        String url = tab.getUrl();
        if (url == null || url.length() == 0) {
            return;
        }
        tabManager.openTab(new TabState(activity, url, privateTab), true);
    }

    /** The main menu's rows (MainActivity.openMenuScreen) and their MenuClickListener2 actions. */
    public static final int[] MAIN_MENU_LABELS = {R.string.gesture_action_new_tab, R.string.gesture_action_library,
            R.string.downloads, R.string.menu_tools, R.string.menu_page, R.string.dark_mode, R.string.settings,
            R.string.exit};
    public static final int[] MAIN_MENU_ACTIONS = {16, 12, 13, 14, 15, 11, 0, 17};

    /**
     * Shows a menu panel with one row per label, each running its MenuClickListener2 action with
     * the panel. The panel becomes the open menu (dialog).
     */
    public final OverlayPanel showMenu(int[] labels, int[] actions) {
        LinearLayout rows = newMenuRows();
        OverlayPanel panel = new OverlayPanel(rows);
        for (int i = 0; i < labels.length; i++) {
            TextView row = addMenuRow(rows, labels[i]);
            row.setOnClickListener(new MenuClickListener2(this, panel, actions[i]));
        }
        showMenuPanel(panel);
        return panel;
    }

    /**
     * The main menu (MainActivity.openMenuScreen): the MAIN_MENU_LABELS rows, then the page entries
     * of AdFilterUtils.getMenuItems in the reorderable MainMenuAdapter (long press: LongClickHandler
     * kind 1, in MenuItemHolder). Back first leaves the edit mode (ListenerRegistration.handle);
     * while the menu is open NavigationStateObserver follows the visible page's state.
     */
    public final OverlayPanel showMainMenu() {
        OverlayPanel panel = showMenu(MAIN_MENU_LABELS, MAIN_MENU_ACTIONS);
        BrowserTab tab = activity.getActiveTab();
        boolean privateMode = tabManager != null && tabManager.isPrivateMode();
        ArrayList items = new ArrayList(AdFilterUtils.getMenuItems(tab != null && tab.inReaderMode,
                tab != null && tab.getMyTabModel().desktopMode, privateMode));
        android.util.TypedValue accent = new android.util.TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        TabBinding binding = new TabBinding(this, null, tab);
        MainMenuAdapter adapter = new MainMenuAdapter(items, accent.data, binding, binding, new DownloadNotifier(0));
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        ((LinearLayout) panel.contentView).addView(list);
        panel.backKeyListener = new ListenerRegistration(0, adapter, panel);
        androidx.lifecycle.Observer<PageState> pageState = new NavigationStateObserver(adapter)::accept;
        PageStateHolder.state.observeForever(pageState);
        panel.dismissListener = () -> PageStateHolder.state.removeObserver(pageState);
        return panel;
    }

    /**
     * The tools panel of the main menu: find on page (FindTextClickListener), translate the page,
     * and back to the main menu (MenuClickListener2 action 5).
     */
    public final void showToolsPanel() {
        LinearLayout rows = newMenuRows();
        OverlayPanel panel = new OverlayPanel(rows);
        String findLabel = activity.getString(R.string.find_on_page);
        ImageButton find = new ImageButton(activity);
        find.setImageResource(R.drawable.ic_find_in_page_black_24dp);
        find.setContentDescription(findLabel);
        find.setOnClickListener(new FindTextClickListener(this, find, null, findLabel, panel, 0));
        rows.addView(find);
        addMenuRow(rows, R.string.translate).setOnClickListener(view -> {
            dismissPanel(panel);
            BrowserTab tab = currentTab();
            if (tab != null && !TextUtils.isEmpty(tab.getUrl())) {
                TranslateUrlHelper.loadTranslatedUrl(tab, tab.getUrl());
            }
        });
        addMenuRow(rows, R.string.back).setOnClickListener(new MenuClickListener2(this, panel, 5));
        showMenuPanel(panel);
    }

    /**
     * The page panel of the main menu: the page tools of ToolbarClickListener (share, page image,
     * add to home screen), text zoom (MenuAction.TEXT_SIZE), save as (MenuAction.SAVE_PAGE), load
     * the page again, and back to the main menu (MenuClickListener2 action 5).
     */
    public final void showPagePanel() {
        LinearLayout rows = newMenuRows();
        OverlayPanel panel = new OverlayPanel(rows);
        addMenuRow(rows, R.string.share_or_open_with).setOnClickListener(pageTool(panel, 2));
        addMenuRow(rows, R.string.page_image).setOnClickListener(pageTool(panel, 0));
        addMenuRow(rows, R.string.add_to_launcher).setOnClickListener(pageTool(panel, 3));
        addMenuRow(rows, R.string.text_zoom).setOnClickListener(view -> {
            dismissPanel(panel);
            BrowserTab tab = currentTab();
            if (tab != null) {
                showTextZoomPanel(tab);
            }
        });
        addMenuRow(rows, R.string.save_as).setOnClickListener(view -> {
            dismissPanel(panel);
            BrowserTab tab = currentTab();
            if (tab != null) {
                savePage(tab);
            }
        });
        addMenuRow(rows, R.string.refresh).setOnClickListener(view -> {
            dismissPanel(panel);
            BrowserTab tab = currentTab();
            if (tab != null) {
                tab.reload();
            }
        });
        addMenuRow(rows, R.string.back).setOnClickListener(new MenuClickListener2(this, panel, 5));
        showMenuPanel(panel);
    }

    private BrowserTab currentTab() {
        return tabManager.webViewContainer.getCurrentFocusedTab();
    }

    /**
     * A page panel row that runs ToolbarClickListener of that type on the focused tab's page. Add
     * to home screen (3) asks the page for its icon by script; a tab without JavaScript adds the
     * shortcut with its favicon at once (4).
     */
    private View.OnClickListener pageTool(OverlayPanel panel, int type) {
        return view -> {
            BrowserTab tab = currentTab();
            if (tab == null || TextUtils.isEmpty(tab.getUrl())) {
                dismissPanel(panel);
                return;
            }
            int kind = type == 3 && !tab.getSettings().getJavaScriptEnabled() ? 4 : type;
            new ToolbarClickListener(this, panel, tab, tab.getUrl(), kind).onClick(view);
        };
    }

    /**
     * The text zoom panel (R.id.text_zoom_view) on the page tool panel for the tab: minus, the
     * zoom (a press resets it to the global scale) and plus (TextZoomClickListener modes 0, 2, 1).
     * Back closes it and saves the zoom for the site (MainActivity.dismissTextZoomPanel).
     */
    public final void showTextZoomPanel(BrowserTab tab) {
        PageToolPanel toolPanel = activity.pageToolPanel;
        if (toolPanel == null) {
            return;
        }
        // The panel holds one tool at a time.
        toolPanel.removeAllViews();
        toolPanel.setTab(tab);
        LinearLayout bar = new LinearLayout(activity);
        bar.setId(R.id.text_zoom_view);
        bar.setGravity(android.view.Gravity.CENTER);
        Button minus = new Button(activity);
        minus.setText("-");
        Button zoom = new Button(activity);
        zoom.setText(tab.getSettings().getTextZoom() + "%");
        Button plus = new Button(activity);
        plus.setText("+");
        minus.setOnClickListener(new TextZoomClickListener(this, tab, zoom, 0));
        zoom.setOnClickListener(new TextZoomClickListener(this, tab, zoom, 2));
        plus.setOnClickListener(new TextZoomClickListener(this, tab, zoom, 1));
        bar.addView(minus);
        bar.addView(zoom);
        bar.addView(plus);
        toolPanel.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Save as: asks where to save the page (a .mht document named after it); the answer goes to
     * DispatchHandler kind 15, which writes the tab's web archive there.
     */
    public final void savePage(BrowserTab tab) {
        Intent request = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("multipart/related")
                .putExtra(Intent.EXTRA_TITLE, FileNameUtils.buildFileName(tab.getTitle(), tab.getUrl(), ".mht"));
        activity.launchForResult(new ActivityResultContracts.StartActivityForResult(), request, new DispatchHandler(15, tab));
    }

    private LinearLayout newMenuRows() {
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(8.0F);
        rows.setPadding(padding, padding, padding, padding);
        return rows;
    }

    private TextView addMenuRow(LinearLayout rows, int labelRes) {
        TextView row = new TextView(activity);
        row.setText(labelRes);
        row.setTextSize(16.0F);
        int padding = DensityUtils.dpToPx(12.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setClickable(true);
        rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void showMenuPanel(OverlayPanel panel) {
        panel.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog = panel;
        panel.show(true);
    }

    /**
     * Find on page, from a menu: the menu closes and a find bar (R.id.find_on_page_layout) goes on
     * the page tool panel for the focused tab. Its field searches as it is typed (the text is kept
     * in findText), a counter shows the matches, the arrows step through them and the close button
     * takes the bar off and clears the matches (MainActivity.dismissFindOnPage).
     */
    public static void findText(OverlayPanel panel) {
        MainActivity activity = panel.activity;
        panel.dismiss(false);
        PageToolPanel toolPanel = activity.pageToolPanel;
        BrowserTab tab = activity.tabManager.webViewContainer.getCurrentFocusedTab();
        if (toolPanel == null || tab == null) {
            return;
        }
        // The panel holds one tool at a time.
        toolPanel.removeAllViews();
        toolPanel.setTab(tab);
        LinearLayout bar = new LinearLayout(activity);
        bar.setId(R.id.find_on_page_layout);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        EditText field = new EditText(activity);
        field.setSingleLine(true);
        field.setHint(R.string.find_on_page);
        TextView counter = new TextView(activity);
        ImageButton previous = new ImageButton(activity);
        previous.setImageResource(android.R.drawable.arrow_up_float);
        ImageButton next = new ImageButton(activity);
        next.setImageResource(android.R.drawable.arrow_down_float);
        ImageButton close = new ImageButton(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        tab.setFindListener(new TextViewFindListener(counter));
        field.setText(findText);
        field.addTextChangedListener(new SearchTextWatcher(3, tab));
        previous.setOnClickListener(view -> tab.findNext(false));
        next.setOnClickListener(view -> tab.findNext(true));
        close.setOnClickListener(view -> activity.dismissFindOnPage(tab, toolPanel));
        bar.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        bar.addView(counter);
        bar.addView(previous);
        bar.addView(next);
        bar.addView(close);
        toolPanel.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        field.requestFocus();
        new DeferredUiTask(2, activity.urlLoader, field).run();
        if (findText.length() > 0) {
            tab.findAllAsync(findText);
        }
    }

    /**
     * Picks the start (start true) or the end of the scheduled dark mode with a time picker. The
     * time is saved in minutes since midnight, both buttons show the saved times, and while the
     * schedule is on the dark mode follows it at once (ActivityHolder kind 9).
     */
    public final void pickDarkModeTime(boolean start, Button startButton, Button endButton) {
        int minutes = start ? MyPrefMgr.getScheduledDarkModeStartMinutes() : MyPrefMgr.getScheduledDarkModeEndMinutes();
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            int picked = hour * 60 + minute;
            if (start) {
                MyPrefMgr.setScheduledDarkModeStartMinutes(picked);
            } else {
                MyPrefMgr.setScheduledDarkModeEndMinutes(picked);
            }
            showDarkModeTimes(startButton, endButton);
            if (MyPrefMgr.isScheduledDarkModeEnabled()) {
                new ActivityHolder(activity, 9).apply(DialogHelper.isScheduledDarkModeActive());
            }
        }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(activity)).show();
    }

    /** Shows the saved start and end of the scheduled dark mode on the two buttons, as hh:mm. */
    public static void showDarkModeTimes(Button startButton, Button endButton) {
        int start = MyPrefMgr.getScheduledDarkModeStartMinutes();
        int end = MyPrefMgr.getScheduledDarkModeEndMinutes();
        startButton.setText(String.format(Locale.ROOT, "%02d:%02d", start / 60, start % 60));
        endButton.setText(String.format(Locale.ROOT, "%02d:%02d", end / 60, end % 60));
    }

    /**
     * Fills the search engine spinner: every engine name and, last, the entry that adds a custom
     * engine (SearchEngineSelectListener opens the editor for it). The saved engine is selected,
     * and the row's buttons follow it (setupSearchEngineRow).
     */
    public final void setupSearchEngineSpinner(Spinner spinner, View anchor) {
        ArrayList entries = new ArrayList(SearchEngines.getAllEngineNames());
        String addLabel = activity.getString(R.string.search_engine_add);
        entries.add(addLabel);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(adapter);
        spinner.setSelection(Math.max(0, entries.indexOf(MyPrefMgr.getSearchEngine())), false);
        spinner.setOnItemSelectedListener(new SearchEngineSelectListener(this, entries, addLabel, spinner, anchor));
        setupSearchEngineRow(spinner, anchor);
    }

    /**
     * The buttons beside the search engine spinner (anchor, a ViewGroup): while the saved engine is
     * a custom one they edit it and delete it (SearchEngineClickListener kinds 0 and 1); for a
     * built-in engine the row has none and is hidden.
     */
    public final void setupSearchEngineRow(Spinner spinner, View anchor) {
        ViewGroup buttons = (ViewGroup) anchor;
        buttons.removeAllViews();
        SearchEngineSpec custom = SearchEngines.findCustomEngineByName(MyPrefMgr.getSearchEngine());
        if (custom == null) {
            buttons.setVisibility(View.GONE);
            return;
        }
        Button edit = new Button(activity);
        edit.setText(R.string.search_engine_edit);
        edit.setOnClickListener(new SearchEngineClickListener(this, custom, spinner, anchor, 0));
        Button delete = new Button(activity);
        delete.setText(R.string.search_engine_delete);
        delete.setOnClickListener(new SearchEngineClickListener(this, custom, spinner, anchor, 1));
        buttons.addView(edit);
        buttons.addView(delete);
        buttons.setVisibility(View.VISIBLE);
    }

    /**
     * The editor of a custom search engine (a new one when spec is null): its name and search url.
     * Saving replaces the custom engine of that name (and the edited one), selects it and fills
     * the spinner again. An empty name or a url that is no http(s) address is not saved.
     */
    public final void showSearchEngineEditor(SearchEngineSpec spec, Spinner spinner, View anchor) {
        LinearLayout content = newMenuRows();
        EditText name = new EditText(activity);
        name.setSingleLine(true);
        name.setHint(R.string.search_engine_name);
        EditText url = new EditText(activity);
        url.setSingleLine(true);
        url.setHint(R.string.search_engine_url);
        url.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        if (spec != null) {
            name.setText(spec.name);
            url.setText(spec.url);
        }
        Button save = new Button(activity);
        save.setText(R.string.ok);
        content.addView(name);
        content.addView(url);
        content.addView(save);
        OverlayPanel panel = new OverlayPanel(content);
        save.setOnClickListener(view -> {
            String newName = name.getText().toString().trim();
            String newUrl = SearchEngines.toValidHttpUrl(url.getText().toString());
            if (newName.length() == 0 || newUrl == null) {
                ToastUtils.makeWarningToastRes(activity, R.string.search_engine_invalid).show();
                return;
            }
            ArrayList engines = new ArrayList();
            for (Object item : SearchEngines.loadCustomEngines()) {
                SearchEngineSpec engine = (SearchEngineSpec) item;
                if (!engine.name.equalsIgnoreCase(newName) && (spec == null || !engine.name.equalsIgnoreCase(spec.name))) {
                    engines.add(engine);
                }
            }
            engines.add(new SearchEngineSpec(newName, newUrl));
            SearchEngines.saveCustomEngines(engines);
            MyPrefMgr.setSearchEngine(newName);
            panel.dismiss(false);
            setupSearchEngineSpinner(spinner, anchor);
        });
        panel.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        panel.inputHandler = new TextFieldUpdater(this, name, 1);
        panel.show(false);
    }
}
