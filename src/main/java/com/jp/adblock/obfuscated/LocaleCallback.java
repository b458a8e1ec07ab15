/*
 * Handles the string that a ValueCallback delivers, and mode picks one of three jobs over the
 * three stored arguments. Mode 0 takes a result for a tab and, when one is present, hands it with
 * a background task to AppTaskHub. Mode 1 reads a page language and, when it differs from the
 * interface language, shows a translate offer banner once per URL, in the activity's bar container
 * or inside the quick-look layout. Any other mode adds a record from the trimmed string through
 * the tab manager, files it into folders and shows a toast.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;
import com.oh.brop.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;

import np.NPFog;

import org.json.JSONTokener;

public final class LocaleCallback implements ValueCallback {
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final String fallbackText;

    public LocaleCallback(String fallbackText, Object firstArg, Object secondArg, Object thirdArg, int mode) {
        this.mode = mode;
        this.fallbackText = fallbackText;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    /**
     * Fixes mode 0 and stores the tab, context and URI in the slots that mode 0 casts them from.
     */
    public LocaleCallback(Context secondArg, Uri thirdArg, BrowserTab firstArg, String fallbackText){
        mode = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fallbackText = fallbackText;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int mode = this.mode;
        // Stays null unless the default mode picks a parent, and is passed on as it is.
        String s = null;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        String s2 = this.fallbackText;
        switch(mode){
            case 0:
                final BrowserTab tab = (BrowserTab) firstArg;
                Context context = (Context) secondArg;
                Uri uri2 = (Uri) thirdArg;
                String str2 = (String) obj;
                // getClass throws NullPointerException for a null tab before any work starts.
                tab.getClass();
                // A null result ends here with an error toast, and no task is started.
                if (str2 == null) {
                    ToastUtils.makeErrorToastText(context, context.getString(NPFog.d(2138513056))).show();
                    return;
                }
                BackgroundTask2 task = new BackgroundTask2(context, uri2, tab, s2);
                ResultConsumer onError = new ResultConsumer(2, context);
                // The consumer, the task, the error consumer and both dispatchers go to
                // AppTaskHub.execute in one call.
                AppTaskHub.execute(AppTaskHub.background, AppTaskHub.main, new FileActionConsumer(uri2, tab, str2), task, onError);
                return;

            case 1:
                final BrowserTab finalTab = (BrowserTab) firstArg;
                final MainActivity activity = (MainActivity) secondArg;

                final String useUrl = (String) thirdArg;

                String langResult = (String) obj;
                String detectedLang = "";

                HashSet<String> set = TranslateUrlHelper.seenUrls;

                // Safety: only act if this tab still shows the queried page
                if (s2.equals(finalTab.getUrl()) && TranslateUrlHelper.isViewActive(activity, finalTab)) {

                    // Offer the banner only once per URL
                    HashSet<String> seenUrls2 = TranslateUrlHelper.seenUrls;

                    // The set is emptied whole once it reaches 500 entries, so after a clear an
                    // earlier URL can be offered again.
                    if (seenUrls2.size() >= 500) seenUrls2.clear();
                    // add returns false for a URL already in the set, which ends here with no
                    // banner.
                    if (!seenUrls2.add(useUrl)) return;

                    String lang = langResult;

                    Set<String> noLanguageCodes = NoLanguageCodes.codes;

                    if (lang == null) lang = "";
                    try {
                        // The value arrives JSON-encoded, e.g. "\"en-US\"" becomes en-US; a value
                        // that is not a string, such as null or a number, leaves an empty code.
                        Object v = new JSONTokener(lang).nextValue();
                        lang = v instanceof String ? (String) v : "";
                    } catch (Exception e) {
                        lang = "";
                    }

                    lang = StringUtils.trim(lang).toString();
                    // Cuts at '-' and then at '_', e.g. en-US becomes en and zh_Hant becomes zh.
                    lang = StringUtils.substringBefore(lang, '-');
                    lang = StringUtils.substringBefore(lang, '_');
                    String lower = TextHelper.lowercase(Locale.ROOT, lang, Locale.ROOT);

                    {
                        int len = lower.length();

                        // Only codes of two or three characters go on to the letter check.
                        if (len < 2 || len >= 4) {
                            // reject
                        } else {
                            boolean letters = true;
                            for (int i = 0; i < lower.length(); i++) {
                                char c = lower.charAt(i);
                                // '{' is the character after 'z', so only a to z pass; a digit or
                                // an accented letter rejects the code.
                                if (c < 'a' || c >= '{') {
                                    letters = false;
                                    break;
                                }
                            }
                            if (letters) {
                                // A code found in NoLanguageCodes.codes is rejected. Only
                                // codes outside that set are kept.
                                if (noLanguageCodes.contains(lower)) {
                                    // reject
                                } else {
                                    detectedLang = lower; // ACCEPT
                                }
                            }
                        }
                    }


                    String detected = detectedLang;

                    // Ignore if it's same as app language (treat iso3 too)
                    if (detected.length() == 0) return;

                    // The interface language is the first locale in the tab's configuration.
                    android.content.res.Configuration cfg = finalTab.getContext()
                            .getResources()
                            .getConfiguration();
                    android.os.LocaleList ll = cfg.getLocales();
                    java.util.Locale ui = ll.get(0);
                    String uiLang = ui.getLanguage();


                    boolean same = detected.equals(uiLang);

                    // Two different two-letter codes may still name one language, so their
                    // three-letter ISO codes are compared as a second check.
                    if (!same) {
                        String iso3Detected = null;
                        String iso3Ui = null;
                        // getISO3Language throws MissingResourceException when no three-letter
                        // code exists; that side then stays null and the two codes count as
                        // different.
                        try {
                            String v = new Locale(detected).getISO3Language();
                            iso3Detected = v != null && v.length() > 0 ? v : null;
                        } catch (MissingResourceException ignore) {
                        }
                        try {
                            String v = new Locale(uiLang).getISO3Language();
                            iso3Ui = v != null && v.length() > 0 ? v : null;
                        } catch (MissingResourceException ignore) {
                        }
                        if (iso3Detected != null && iso3Detected.equals(iso3Ui)) {
                            same = true;
                        }
                    }
                    if (same) return;

                    // Human-readable language name (resolved in UI language)
                    String langName = Locale.forLanguageTag(detected).getDisplayLanguage(ui);
                    // An empty name, or the code itself returned as the name, means no display
                    // name is known, so no banner is shown.
                    if (langName.length() == 0) return;
                    if (langName.equalsIgnoreCase(detected)) return;

                    // Dismiss existing banner
                    SnackBar old = TranslateUrlHelper.detachSnackBar();
                    // Any bar still held is detached and dismissed before the new one is made.
                    if (old != null) old.dismiss(true);

                    // Publish current view
                    TranslateUrlHelper.currentViewRef = new WeakReference<>(finalTab);

                    // Choose a container for the banner
                    ViewGroup theSnackBarContainer;
                    // A tab that is not in overview mode uses the activity's usual bar container.
                    if (!finalTab.inOverViewMode) {
                        theSnackBarContainer = activity.getSnackBarContainer();
                    } else {
                        // In quick-look: try to host inside the quickLookLayout
                        View p = finalTab;
                        // Walks up the parents to the quick-look layout; reaching the root without
                        // finding it ends with p null.
                        while (p != null && p.getId() != R.id.quickLookLayout) {
                            ViewParent pp = p.getParent();
                            p = (pp instanceof View) ? (View) pp : null;
                        }

                        // A null p fails instanceof, so a missing quick-look layout falls back to
                        // the activity container.
                        if (!(p instanceof ViewGroup)) {
                            theSnackBarContainer = activity.getSnackBarContainer();
                        } else {
                            ViewGroup qlRoot = (ViewGroup) p;
                            // The tag finds a container made by an earlier offer, so at most one
                            // is added to each quick-look layout.
                            ViewGroup theContainer = qlRoot.findViewWithTag("translate_offer_snack_container");

                            if (theContainer == null) {
                                int h = activity.getResources()
                                        .getDimensionPixelSize(R.dimen.minimum_touch_size);

                                theContainer = new FrameLayout(activity);

                                theContainer.setTag("translate_offer_snack_container");
                                // Copying the activity container's elevation and clearing the
                                // outline provider draws the bar on the same layer with no cast
                                // shadow.
                                theContainer.setElevation(activity.getSnackBarContainer().getElevation());
                                theContainer.setOutlineProvider(null);

                                // -1 is MATCH_PARENT. Height is the minimum touch size, the bar is
                                // placed at bottom centre, and a bottom margin of the same size
                                // lifts it one touch height off the edge.
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, h, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                lp.bottomMargin = h;

                                theContainer.setLayoutParams(lp);

                                qlRoot.addView(theContainer);
                            }
                            theSnackBarContainer = theContainer;
                        }
                    }

                    // Root SnackBar
                    SnackBar bar = CoroutineUtils.makeSnackBar(
                            theSnackBarContainer,
                            activity.getString(R.string.translate_page_offer, langName),
                            R.drawable.ic_translate_black_24dp,
                            activity.getString(NPFog.d(2138513212)),
                            new ClickAction(15, finalTab, s2),
                            new ServiceLocator(7)
                    );
                    // Weak references let the tab and the bar be collected even while they are
                    // published here.
                    TranslateUrlHelper.currentBarRef = new WeakReference<>(bar);

                    finalTab.setOnNextUserScroll(new TabCallback(finalTab, 1));

                    finalTab.getViewTreeObserver().addOnGlobalFocusChangeListener(TranslateUrlHelper.focusListener);
                }
                return;

            default:
                final TabMenuHost host = (TabMenuHost) firstArg;
                TabManager tabsModel = host.tabManager;
                List<String> list2 = (List<String>) secondArg;
                TabFilter predicate = (TabFilter) thirdArg;
                String str = (String) obj;
                // A null or blank string ends here with no change.
                if (str != null && !StringUtils.isBlank(str)) {
                    // s2 becomes the parent only when ancestorPath returns an empty list for it;
                    // otherwise null is passed.
                    if (s2 != null && predicate.ancestorPath(s2).size() < 1) {
                        s = s2;
                    }
                    BookmarkEntry2 recordTabClosed = tabsModel.addClosedTabRecord(StringUtils.trim(str).toString(), s);
                    // The new record's id is used at once to file it into the listed folders.
                    tabsModel.assignFolder(recordTabClosed.id, list2);
                    Context hostContext = host.activity;
                    Object tab2 = recordTabClosed.title;
                    // The toast text is formatted from the record's title, not from the raw input.
                    String stringDynamic = hostContext.getString(NPFog.d(2138512797), tab2);
                    stringDynamic.getClass();
                    ToastUtils.makeCheckToastSeq(12, hostContext, stringDynamic).show();
                }
                return;
        }
    }
}
