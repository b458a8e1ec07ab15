/*
 * Handles clicks for the browser menu and the about panel, choosing what to do from an action id
 * fixed at construction. Each case works through the shared BrowserMenuController. Cases open
 * settings, tabs, dialogs, default-browser setup, a purchase, the library, and the tools or page
 * panels. Any id outside 0–16 dismisses the panel and exits the browser. Case 2 builds the about
 * panel and creates new instances with ids 6–10 bound to that panel, so those clicks close the
 * about panel rather than the menu.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.result.contract.ActivityResultContracts;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import np.NPFog;

public final class MenuClickListener2 implements View.OnClickListener {
   public final BrowserMenuController actions;
   public final OverlayPanel dialog;
   /**
    * Selects the switch case in onClick; ids other than 0–16 fall to the exit branch.
    */
   public final int actionId;

   public MenuClickListener2(BrowserMenuController actions, OverlayPanel dialog, int actionId) {
      this.actionId = actionId;
      this.actions = actions;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      OverlayPanel dialog = this.dialog;
      BrowserMenuController actions = this.actions;
      // Cases 0–10 dismiss the dialog before acting. Cases 11–16 call dismissPanel instead.
      switch (actionId) {
         case 0: {
            dialog.dismiss(false);
            MainActivity activity = actions.activity;
            actions.createSettingsDialog();
            return;
         }
         case 1: {
            dialog.dismiss(false);
            TabManager tabManager = actions.tabManager;
            // The new tab takes the tab manager's current private mode, whereas the asset pages in
            // cases 8–10 always pass false.
            tabManager.openTab(new TabState(actions.context, "https://help.example/tips-tricks", tabManager.isPrivateMode()), true);
            return;
         }
         case 2: {
            dialog.dismiss(false);
            Context context = actions.context;
            View aboutView = actions.activity.getLayoutInflater().inflate(R.layout.about, null);
            // The 5 dp margin is converted to pixels and used for all three margins.
            int margin = DensityUtils.dpToPx(5.0F);
            OverlayPanel aboutPanel = new OverlayPanel(aboutView);
            aboutPanel.initTouchInterceptor(new GestureCallback(10, aboutView));
            aboutPanel.setMargins(margin, margin, margin);
            // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
            aboutPanel.dialogHeight = -2;
            String version = "";
            String versionName = "";
            try {
               // If the package lookup throws, versionName stays "" and the label shows only the
               // suffix, or nothing.
               versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            String versionLabel = MyPrefMgr.isBought() || MyPrefMgr.isSubscribed()
                  ? versionName + " " + context.getString(NPFog.d(2138512643)) : versionName;
            ((TextView) aboutView.findViewById(NPFog.d(2137921537)))
                  .setText(context.getString(NPFog.d(2138513183)).concat(" ").concat(versionLabel));
            ((TextView) aboutView.findViewById(NPFog.d(2137922568))).setText(context.getString(NPFog.d(2138512507)));
            View buyButton = (Button) aboutView.findViewById(NPFog.d(2137922763));
            // 4 is View.INVISIBLE, so the button keeps its space; otherwise the button is made
            // visible and runs case 6 against the about panel.
            if (MyPrefMgr.isBought()) {
               buyButton.setVisibility(4);
            } else {
               buyButton.setVisibility(0);
               buyButton.setOnClickListener(new MenuClickListener2(actions, aboutPanel, 6));
            }
            View taggedView = aboutView.findViewById(NPFog.d(2137923142));
            // Builds a one-element unmodifiable list holding "dontTouchTheView" and sets it as the
            // view's tag; requireNonNull would throw only if that element were null.
            Object[] tags = {"dontTouchTheView"};
            ArrayList tagList = new ArrayList<>(1);
            Object tag = tags[0];
            Objects.requireNonNull(tag);
            tagList.add(tag);
            taggedView.setTag(Collections.unmodifiableList(tagList));
            taggedView.setOnClickListener(new MenuClickListener(actions, 1));
            TextView infoLink = (TextView) aboutView.findViewById(NPFog.d(2137923417));
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so each of the four links is drawn underlined.
            infoLink.setPaintFlags(infoLink.getPaintFlags() | 8);
            infoLink.setOnClickListener(new MenuClickListener2(actions, aboutPanel, 7));
            TextView contributorsLink = (TextView) aboutView.findViewById(NPFog.d(2137922936));
            contributorsLink.setPaintFlags(contributorsLink.getPaintFlags() | 8);
            contributorsLink.setOnClickListener(new MenuClickListener2(actions, aboutPanel, 8));
            TextView licensesLink = (TextView) aboutView.findViewById(NPFog.d(2137923246));
            licensesLink.setPaintFlags(licensesLink.getPaintFlags() | 8);
            licensesLink.setOnClickListener(new MenuClickListener2(actions, aboutPanel, 9));
            TextView termsLink = (TextView) aboutView.findViewById(NPFog.d(2137921637));
            termsLink.setPaintFlags(termsLink.getPaintFlags() | 8);
            termsLink.setOnClickListener(new MenuClickListener2(actions, aboutPanel, 10));
            aboutView.findViewById(NPFog.d(2137923554)).setOnClickListener(new MenuClickListener(actions, 2));
            try {
               // Read again for the ActionClick below, with "" kept if the lookup fails.
               version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            aboutView.findViewById(NPFog.d(2137922688)).setOnClickListener(new ActionClick(8, actions, version));
            aboutView.findViewById(NPFog.d(2137923396)).setOnClickListener(new MenuClickListener(actions, 0));
            // Shown only after every listener has been attached.
            aboutPanel.show(false);
            return;
         }
         case 3: {
            dialog.dismiss(false);
            MainActivity activity = actions.activity;
            try {
               // "role" is Context.ROLE_SERVICE. If the service is null, the browser role is
               // unavailable or the role is already held, the flow falls through to the settings
               // screens.
               RoleManager roleManager = (RoleManager) activity.getSystemService("role");
               if (roleManager != null && roleManager.isRoleAvailable("android.app.role.BROWSER")
                     && !roleManager.isRoleHeld("android.app.role.BROWSER")) {
                  // The system applies the role itself, so its result needs no handling.
                  activity.launchForResult(new ActivityResultContracts.StartActivityForResult(),
                        roleManager.createRequestRoleIntent("android.app.role.BROWSER"), result -> { });
               } else {
                  Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                  // Opens the default-apps screen when some activity handles it; otherwise opens
                  // this app's details screen.
                  if (intent.resolveActivity(activity.getPackageManager()) != null) {
                     activity.startActivity(intent);
                  } else {
                     activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                           Uri.fromParts("package", activity.getPackageName(), null)));
                  }
               }
            } catch (Exception e) {
               // Any exception in the role or settings path ends here, with a warning toast
               // instead of a crash.
               String errorText = activity.getString(NPFog.d(2138512685));
               ToastUtils.makeWarningToastSeq(12, activity, errorText).show();
            }
            return;
         }
         case 4: {
            dialog.dismiss(false);
            Context context = actions.context;
            DialogHelper.createSimpleDialog(context, "\u2615\n" + context.getString(NPFog.d(2138512595)),
                  R.drawable.ic_arrow_forward_black_24dp, context.getString(NPFog.d(2138513140)),
                  new MenuDialogAction(actions, 2)).show(false);
            return;
         }
         case 5:
            dialog.dismiss(false);
            actions.activity.openMenuScreen();
            return;
         case 6:
            dialog.dismiss(false);
            BrowserMenuController.startPurchase(actions.context);
            return;
         case 7: {
            dialog.dismiss(false);
            Context context = actions.context;
            DialogHelper.createSimpleDialog(context,
                  context.getString(NPFog.d(2138513137)) + "\n\n" + context.getString(NPFog.d(2138513175)),
                  R.drawable.ic_info_outline_black_24dp, context.getString(NPFog.d(2138512654)),
                  new MenuDialogAction(actions, 6)).show(false);
            return;
         }
         case 8: {
            dialog.dismiss(false);
            TabState contributorsTab = new TabState(actions.context, "file:///android_asset/contributors.html", false);
            actions.tabManager.openTab(contributorsTab, true);
            return;
         }
         case 9:
            dialog.dismiss(false);
            actions.tabManager.openTab(new TabState(actions.context, "file:///android_asset/licenses.html", false), true);
            return;
         case 10:
            dialog.dismiss(false);
            actions.tabManager.openTab(new TabState(actions.context, "file:///android_asset/terms.html", false), true);
            return;
         case 11:
            // dismissPanel is used here instead of dismiss.
            BrowserMenuController.dismissPanel(dialog);
            // Sets dark mode to the opposite of the stored preference.
            actions.activity.setDarkMode(!MyPrefMgr.isInDarkMode());
            return;
         case 12:
            BrowserMenuController.dismissPanel(dialog);
            // null and "DOWNLOADS" are the only two arguments this class passes to openLibrary.
            actions.openLibrary(null);
            return;
         case 13:
            BrowserMenuController.dismissPanel(dialog);
            actions.openLibrary("DOWNLOADS");
            return;
         case 14:
            BrowserMenuController.dismissPanel(dialog);
            actions.showToolsPanel();
            return;
         case 15:
            BrowserMenuController.dismissPanel(dialog);
            actions.showPagePanel();
            return;
         case 16:
            BrowserMenuController.dismissPanel(dialog);
            actions.tabManager.openNewTab();
            return;
         // Reached by any unlisted id, for example 17 or -1.
         default:
            dialog.dismiss(false);
            BrowserMenuController.exitBrowser(actions.activity);
            return;
      }
   }
}
