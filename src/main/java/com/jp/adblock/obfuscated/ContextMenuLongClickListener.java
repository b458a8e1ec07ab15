/*
 * Handles a long click in one of three ways, chosen by the type code given at construction, and
 * casts the target to a different class for each. Type 0 opens the settings dialog. Type 1 reads
 * the WebView's hit-test result and focused link and builds a context menu panel. It wires each
 * button to a listener that carries the link, the title, the tab or the panel. Any other type asks
 * a CommandHandler whether a long press on its current gesture target resolves to an action, and
 * runs it only if so. The return value tells Android whether the click was consumed.
 */
package com.jp.adblock.obfuscated;

import android.os.BaseBundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.EllipsizingTextView;
import com.oh.brop.R;

import np.NPFog;

public final class ContextMenuLongClickListener implements View.OnLongClickListener {
   /**
    * Selects the branch in onLongClick: 0, 1, or anything else for the command branch; target must
    * be of the class that branch casts to, or the cast throws ClassCastException.
    */
   public final int type;
   public final Object target;

   public ContextMenuLongClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onLongClick(View view) {
      int type = this.type;
      Object target = this.target;
      boolean handled = false;
      switch(type) {
         // Type 0: target must be a BrowserMenuController, and the long click always counts as handled.
         case 0: {
            ((BrowserMenuController) target).createSettingsDialog();
            return true;
         }
         case 1: {
            // In type 1 the target is a BrowserTab used only to reach the activity's urlLoader;
            // the tab actually examined is the long-clicked view, which must itself be a
            // BrowserTab.
            BrowserMenuController dialog = ((BrowserTab) target).activity.urlLoader;
            BrowserTab tab = (BrowserTab) view;
            int hitType = tab.getHitTestResult().getType();
            // Hit type 0 is WebView's unknown type; with it, or with a page that has no URL, no
            // menu is built and false is returned.
            if (hitType != 0 && !TextUtils.isEmpty(tab.getUrl())) {
               // Only consulted later, to leave out the image actions on the home page.
               boolean isHomePage = tab.getUrl().equals(TabManager.homePageUrl());
               String title = null;
               String link;
               try {
                  // Ask the WebView for the title and URL of the focused link
                  Message message = tab.getHandler().obtainMessage();
                  tab.requestFocusNodeHref(message);
                  BaseBundle data = message.getData();
                  Object titleValue = data.get("title");
                  // The title arrives as HTML, so fromHtml strips tags and entities before
                  // trimming; a missing title stays null and later hides the search button.
                  title = titleValue == null ? null : Html.fromHtml(titleValue.toString()).toString().trim();
                  Object urlValue = data.get("url");
                  if (urlValue != null) {
                     link = urlValue.toString();
                  } else {
                     // When the focused-node request gives no URL, the hit test's extra string is
                     // used as the link instead.
                     link = tab.getHitTestResult().getExtra();
                  }
               } catch (Exception e) {
                  // Any failure while reading the bundle drops the link, so no menu is shown even
                  // if a title was already read.
                  link = null;
               }

               // An empty or null link ends here with handled still false.
               if (!TextUtils.isEmpty(link)) {
                  MainActivity activity = dialog.mainActivity;
                  View menuView = activity.getLayoutInflater().inflate(R.layout.webview_context_menu_list_style, null);
                  EllipsizingTextView linkView = (EllipsizingTextView) menuView.findViewById(NPFog.d(2137921562));
                  linkView.setText(link);
                  Button openButton = (Button) menuView.findViewById(NPFog.d(2137923257));
                  // In private mode only the open button's start icon changes; its listener is the
                  // same as in normal mode.
                  if (activity.tabManager.isPrivateMode()) {
                     openButton.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(NPFog.d(2137070739)),
                           null, null, null);
                  }

                  openButton.setOnClickListener(new TabOpenClickListener(activity, link, tab, 0));
                  linkView.setOnClickListener(new ClickDispatcher(7, linkView));
                  linkView.setOnLongClickListener(new TextLongClickListener(activity, link, 0));
                  // The search button stays in its inflated state unless a non-empty title exists;
                  // then it is shown, labelled with that title, and searches for it on click or
                  // long click.
                  if (!TextUtils.isEmpty(title)) {
                     View searchButton = menuView.findViewById(NPFog.d(2137923336));
                     searchButton.setVisibility(0);
                     ((Button) searchButton).setText(activity.getString(R.string.search_for_text, title));
                     searchButton.setOnClickListener(new TextClickListener(activity, title, 1));
                     searchButton.setOnLongClickListener(new TextLongClickListener(activity, title, 1));
                  }

                  menuView.findViewById(NPFog.d(2137921750)).setOnClickListener(new TabOpenClickListener(activity, link, tab, 1));
                  menuView.findViewById(NPFog.d(2137921748)).setOnClickListener(new TabOpenClickListener(activity, link, tab, 2));
                  menuView.findViewById(NPFog.d(2137922692)).setOnClickListener(new TextClickListener(activity, link, 2));
                  menuView.findViewById(NPFog.d(2137921749)).setVisibility(8);
                  menuView.findViewById(NPFog.d(2137921745)).setOnClickListener(new LinkTitleClickListener(activity, link, title, 1));
                  menuView.findViewById(NPFog.d(2137922859)).setOnClickListener(new TextClickListener(activity, link, 0));
                  menuView.findViewById(NPFog.d(2137921744));
                  menuView.findViewById(NPFog.d(2137921753));
                  // The panel is created after the link buttons are wired because only the image
                  // actions and the final button below need a reference to it.
                  OverlayPanel panel = new OverlayPanel(menuView);
                  // 300 dp is converted to pixels for the current screen density.
                  panel.dialogWidth = DensityUtils.dpToPx(300.0F);
                  // Image and image-link hits get the extra image actions, except on the home page
                  if ((hitType == 8 || hitType == 5) && !isHomePage) {
                     // For hit type 5 (a plain image) the link already is the image URL; for type
                     // 8 (an image inside a link) the image URL is taken from the hit-test extra.
                     String imageUrl = hitType != 5 ? tab.getHitTestResult().getExtra() : link;
                     if (!TextUtils.isEmpty(imageUrl)) {
                        menuView.findViewById(NPFog.d(2137921747)).setVisibility(0);
                        View firstImageAction = menuView.findViewById(NPFog.d(2137921751));
                        firstImageAction.setOnClickListener(new ToolbarClickListener(dialog, panel, tab, imageUrl, 1));
                        firstImageAction.setOnLongClickListener(new CopyUrlLongClickListener(dialog, panel, imageUrl, 0));
                        // Data URLs keep the first two image actions, but the third action is
                        // hidden for them.
                        boolean isDataUrl = URLUtil.isDataUrl(imageUrl);
                        menuView.findViewById(NPFog.d(2137921739)).setOnClickListener(new ImageMenuClickListener(dialog, panel, imageUrl, 2));
                        View secondImageAction = menuView.findViewById(NPFog.d(2137922869));
                        secondImageAction.setOnLongClickListener(new CopyUrlLongClickListener(dialog, panel, imageUrl, 1));
                        secondImageAction.setOnClickListener(new ClickActionHandler(dialog, panel, isDataUrl, imageUrl, tab, title));
                        View thirdImageAction = menuView.findViewById(NPFog.d(2137923337));
                        if (isDataUrl) {
                           thirdImageAction.setVisibility(8);
                        } else {
                           thirdImageAction.setOnClickListener(new ImageMenuClickListener(dialog, panel, imageUrl, 3));
                        }
                     }
                  }

                  panel.dialogHeight = -1;
                  // Only outside night mode is a transition handle assigned; in night mode the
                  // panel keeps its default.
                  if (!ColorCompat.isNightMode(dialog.activity)) {
                     panel.transitionHandle = new IntValue(EntryMapper.DEFAULT);
                  }

                  menuView.findViewById(NPFog.d(2137922855)).setOnClickListener(new ClickAction(panel, 10));
                  panel.show(true);
                  // True only when a panel was actually shown.
                  handled = true;
               }
            }

            return handled;
         }
         default: {
            CommandHandler handler = (CommandHandler) target;
            // The supplier is read once, so resolve and execute both act on the same gesture
            // target.
            GestureTarget gestureTarget = (GestureTarget) handler.targetSupplier.get();
            GestureResolver resolver = handler.resolver;
            ToolbarPosition position = ToolbarPosition.LONG_PRESS;
            // A long press that resolves to MenuAction.NONE is not executed and is reported as not
            // handled.
            if (resolver.resolve(gestureTarget, position) != MenuAction.NONE) {
               handled = true;
            }

            if (handled) {
               handler.executor.execute(gestureTarget, position);
            }

            return handled;
         }
      }
   }
}
