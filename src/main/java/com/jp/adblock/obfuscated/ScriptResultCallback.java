/*
 * ValueCallback serving two flows of BrowserMenuController, chosen by kind. Kind 0 receives a
 * chosen AppItem, saves it as the download manager preference and updates a button label and a
 * LinearLayout's visibility. Any other kind receives a JavaScript result string for a tab, removes
 * its JSON quoting and opens an overlay panel for editing the tab's title and URL.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.regex.Pattern;

import np.NPFog;
import kotlin.text.StringsKt;

public final class ScriptResultCallback implements ValueCallback {
    public final int kind;
    public final Object extra;
    public final BrowserMenuController owner;
    public final View view;

    public ScriptResultCallback(BrowserMenuController settingsDialog, View view, Object obj, int i) {
        this.kind = i;
        this.owner = settingsDialog;
        this.view = view;
        this.extra = obj;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        Object obj2 = this.extra;
        View view = this.view;
        BrowserMenuController settingsDialog = this.owner;
        switch (i) {
            case 0:
                TextView textView = (Button) view;
                View view2 = (LinearLayout) obj2;
                AppItem appItem = (AppItem) obj;
                Context context = settingsDialog.activity;
                // The label falls back to a fixed string resource when the item is null or its
                // label is empty.
                MyPrefMgr.setDownloadManagerInfo(appItem);
                String labelSafe = appItem != null ? appItem.getLabelSafe() : null;
                textView.setText(context.getText(R.string.downloadManager).toString().concat("\n\n\t").concat(TextUtils.isEmpty(labelSafe) ? context.getString(NPFog.d(2138512870)) : labelSafe));
                // 8 is View.GONE and 0 is View.VISIBLE: the layout hides once an app is set and
                // shows when the item is null.
                view2.setVisibility(appItem != null ? 8 : 0);
                return;
            default:
                BrowserTab browserTab = (BrowserTab) view;
                String str2 = (String) obj2;
                String str3 = (String) obj;
                Pattern pattern = UrlUtils.URL_PATTERN;
                // strips the JSON quoting of the script result
                if (str3 == null || str3.length() == 0 || str3.equals("null")) {
                    str3 = null;
                } else {
                    String substring = (str3.length() < 2 || !StringsKt.startsWith(str3, "\"", false) || !StringsKt.endsWith(str3, "\"", false)) ? str3 : str3.substring(1, str3.length() - 1);
                    // Unescapes \/ and \" afterwards, e.g. a quoted result a\/b becomes a/b; an
                    // empty outcome becomes null.
                    String g0 = StringsKt.replace(StringsKt.replace(substring, "\\/", "/", false), "\\\"", "\"", false);
                    str3 = g0.length() != 0 ? g0 : null;
                }
                MainActivity mainActivity = settingsDialog.mainActivity;
                // The title field is prefilled from describeTab with the tab's title and the extra
                // string, which also fills the URL field.
                String b = IntentUtils.describeTab(settingsDialog.activity, browserTab.getTitle(), str2);
                // The StatusIcon carries the cleaned script result and is handed to the URL
                // field's editor action listener.
                StatusIcon statusIcon = new StatusIcon(settingsDialog, browserTab, str3, 8);
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.edit_title_url, null);
                EditText editText = (EditText) inflate.findViewById(NPFog.d(2137922833));
                EditText editText2 = (EditText) inflate.findViewById(NPFog.d(2137922832));
                int dpToPx = DensityUtils.dpToPx(5.0f);
                // The panel uses 5 dp margins, does not fit content, and is shown only after every
                // field and listener is set up.
                OverlayPanel expandedEditorPanel = new OverlayPanel(inflate);
                expandedEditorPanel.setMargins(dpToPx, dpToPx, dpToPx);
                expandedEditorPanel.fitContent = false;
                expandedEditorPanel.dialogHeight = -2;
                expandedEditorPanel.inputHandler = new TitleInputHandler(editText, mainActivity);
                editText2.setText(str2);
                editText.setText(b);
                editText2.setOnEditorActionListener(new CredentialEditorListener(editText, editText2, mainActivity, expandedEditorPanel, statusIcon));
                inflate.findViewById(NPFog.d(2137922715)).setOnClickListener(new BackToolbarButtonListener(9, mainActivity, expandedEditorPanel));
                inflate.findViewById(NPFog.d(2137923360)).setOnClickListener(new MenuToolbarButtonListener(editText2, 1));
                expandedEditorPanel.show(false);
                return;
        }
    }
}
