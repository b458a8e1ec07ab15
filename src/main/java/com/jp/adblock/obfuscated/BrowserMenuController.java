package com.jp.adblock.obfuscated;

import android.content.Context;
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

    public BrowserMenuController(MainActivity activity) {
        this.mainActivity = activity;
        this.activity = activity;
        this.context = activity;
        this.tabManager = activity.tabManager;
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
