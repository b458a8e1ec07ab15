package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;

import org.json.JSONObject;

/**
 * Runnables holding three values, chosen by kind.
 * 1 (a consumable purchase went through): the thanks card (first) is added to the screen (third).
 * 0 (a "chunk:" web message): the Base64 data (second) is written to the blob download with the
 * id first.
 * 3 (the three-value constructor; a blob download finished): the saved document (second) is
 * listed with the downloads under the file name (third), with no source URL, as a saved data URL is.
 * 6 (the expanded address editor was shown): its field (third) gets the focus with the text
 * selected, and the keyboard, while that editor (second) is still the current one.
 * 9 (a blob download's document is open): the tab of the download handler (first) reads the blob
 * URL (second) and hands its bytes, Base64 in chunks, to BlobDownloadBridge under the id (third).
 * 11 (an image's type was fetched for the image menu's download): the tab (first) downloads the
 * URL (second) with that type (third).
 * 12 (the saved tabs were read): the tab manager (first) applies the folders read with them, marks
 * the tabs ready and opens the tab that waited for the restore (second, may be null); then the
 * restore task (third) ends.
 */
public final class CallbackWrapper implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CallbackWrapper(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public CallbackWrapper(DownloadHandler handler, Uri document, String url) {
        this(handler, document, url, 3);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BlobDownloadBridge.writeChunk((String) first, (String) second);
                return;
            case 1: {
                // A purchase thanks card (first) goes on the screen (third) while it is still the
                // card to show (second).
                if (((PurchaseThanksCard) second).cardView == first) {
                    ((android.view.ViewGroup) third).addView((android.view.View) first);
                }
                return;
            }
            case 3: {
                DownloadHandler handler = (DownloadHandler) first;
                Uri document = (Uri) second;
                Context context = handler.context;
                DocumentFile file = DocumentFile.fromSingleUri(context, document);
                String name = (String) third;
                if (name == null || name.isEmpty()) {
                    name = file != null ? file.getName() : null;
                }
                CompletedDownload completed = new CompletedDownload();
                completed.url = "";
                completed.file = document.toString();
                completed.created = System.currentTimeMillis();
                completed.fileByteSize = file != null ? file.length() : 0L;
                completed.extras.put("KEY_DOWNLOAD_FILE_NAME", name != null ? name : document.getLastPathSegment());
                FetchInstanceHolder.getInstance().addCompletedDownload(completed, true, new ActivityListener(handler, 0));
                return;
            }
            case 6: {
                AddressBarController controller = (AddressBarController) first;
                EditText field = (EditText) third;
                if (controller.currentItem != second) {
                    return;
                }
                field.requestFocus();
                field.selectAll();
                InputMethodManager imm = (InputMethodManager) field.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 9: {
                // Chunks are read as data URLs and sent without their "data:...;base64," head; a
                // refused chunk means the download already failed, so the reading stops.
                BrowserTab tab = ((DownloadHandler) first).tab;
                tab.evaluateJavascript("(function(u,id){var B=window.BlobDownloadBridge,n=0,S=393216;"
                        + "function fail(e){B.failBlobDownload(id,String(e));}"
                        + "fetch(u).then(function(r){return r.blob();}).then(function(b){(function next(){"
                        + "if(n>=b.size){B.finishBlobDownload(id);return;}"
                        + "var f=new FileReader();f.onerror=function(){fail(f.error);};"
                        + "f.onload=function(){var d=f.result;if(B.appendBlobChunk(id,d.substring(d.indexOf(',')+1))){n+=S;next();}};"
                        + "f.readAsDataURL(b.slice(n,n+S));})();}).catch(fail);})("
                        + JSONObject.quote((String) second) + "," + JSONObject.quote((String) third) + ");", null);
                return;
            }
            case 11: {
                BrowserTab tab = (BrowserTab) first;
                tab.getMyDownloadListener().startDownload((String) second, tab.getSettings().getUserAgentString(),
                        null, (String) third, -1L, null, false);
                return;
            }
            case 12: {
                TabManager manager = (TabManager) first;
                TabState pendingTab = (TabState) second;
                manager.restorePendingTabs();
                manager.mainActivity.isTabsReady = true;
                if (pendingTab != null) {
                    manager.openTab(pendingTab, true);
                }
                ((Completion) third).finish();
                return;
            }
            default:
                throw new IllegalStateException("CallbackWrapper kind " + kind + " is not rebuilt");
        }
    }
}
