/*
 * Holds the details of one pending download and turns them into a confirmation panel.
 * showDownloadDialog reads this tab's cookie for the url and formats the size. It builds a dialog
 * whose confirm action is a DownloadDialogListener carrying every stored value. For openable file
 * types from URLs starting with "http" or from data URLs, it also shows an open button backed by
 * an OpenDownloadAction. Finally it adds the url as a copyable subtitle and shows the panel.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import com.oh.brop.R;

import java.util.LinkedHashMap;

import np.NPFog;

public final class DownloadPrompt {
   public final boolean incognito;
   public final String userAgent;
   public final String url;
   /**
    * Raw map, passed unchanged to the DownloadDialogListener.
    */
   public final LinkedHashMap headers;
   public final DownloadHandler handler;

   public DownloadPrompt(DownloadHandler handler, boolean incognito, String url, String userAgent, LinkedHashMap headers) {
      this.handler = handler;
      this.incognito = incognito;
      this.url = url;
      this.userAgent = userAgent;
      this.headers = headers;
   }

   public final void showDownloadDialog(String fileName, String mimeType, long size, boolean forceDownload) {
      DownloadHandler handler = this.handler;
      Context context = handler.context;
      boolean incognito = this.incognito;
      // In incognito, the handler's showTabModelIfEmpty runs before the dialog is built.
      if (incognito) {
         handler.showTabModelIfEmpty();
      }

      CookieManager cookieManager = handler.tab.getCookieManagerForThisTab();
      String url = this.url;
      // The cookie comes from this tab's own cookie manager and goes to both the download listener
      // and the open action.
      String cookie = cookieManager.getCookie(url);
      String sizeText = AppHelpers.formatFileSize(context, size);
      // Example: "a.pdf" with a size text of "2 MB" gives "a.pdf\n\n( 2 MB )"; an empty size text
      // leaves just the name.
      String message = TextUtils.isEmpty(sizeText) ? fileName : fileName + "\n\n( " + sizeText + " )";
      OverlayPanel panel = DialogHelper.createDialog(context, message, R.drawable.ic_file_download_black_24dp,
            context.getString(NPFog.d(2138512714)), R.drawable.ic_use_external_app,
            context.getString(NPFog.d(2138513178)),
            new DownloadDialogListener(handler, mimeType, fileName, url, size, forceDownload, this.userAgent, cookie,
                  this.headers, incognito));
      panel.fitContent = false;
      if (!TextUtils.isEmpty(sizeText)) {
         // Shows the size part smaller than the file name.
         SpannableString spannable = new SpannableString(message);
         // The span starts at the end of the name, so it covers the two newlines and the bracketed
         // size; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
         spannable.setSpan(new RelativeSizeSpan(0.8F), fileName.length(), message.length(), 33);
         ((TextView) panel.getContentView().findViewById(NPFog.d(2137922584))).setText(spannable);
      }

      // Files of up to 100 MB that can be opened in the app get an extra button.
      if (FileTypeResolver.findOpenableType(fileName, mimeType) != null
            && (StringUtils.startsWith(url, "http", true) || URLUtil.isDataUrl(url)) && size <= 104857600L) {
         String openText = context.getString(NPFog.d(2138512941));
         OpenDownloadAction openAction = new OpenDownloadAction(handler, url, fileName, mimeType, this.userAgent, cookie, 3);
         View contentView = panel.getContentView();
         Button openButton = (Button) contentView.findViewById(NPFog.d(2137922774));
         openButton.setText(openText);
         openButton.setCompoundDrawablesRelativeWithIntrinsicBounds(openButton.getContext()
               .getDrawable(R.drawable.ic_open_with), null, null, null);
         openButton.setOnClickListener(new ActionClick(12, openAction, panel));
         // 0 is View.VISIBLE; this branch makes the button and a second view visible.
         openButton.setVisibility(0);
         contentView.findViewById(NPFog.d(2137922866)).setVisibility(0);
      }

      DialogHelper.addCopyableSubtitle(panel, url);
      panel.setElevation(DensityUtils.dpToPx(32.0F));
      panel.show(false);
   }
}
