package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;

/**
 * Runnables holding three values, chosen by kind.
 * 1 (a consumable purchase went through): the thanks card (first) is added to the screen (third).
 * 0 (a "chunk:" web message): the Base64 data (second) is written to the blob download with the
 * id first.
 * 3 (the three-value constructor; a blob download finished): the saved document (second) is
 * listed with the downloads, named as the document is, with the blob URL (third) as its source.
 * 6 (the expanded address editor was shown): its field (third) gets the focus with the text
 * selected, and the keyboard, while that editor (second) is still the current one.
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
                String name = file != null ? file.getName() : null;
                CompletedDownload completed = new CompletedDownload();
                completed.url = (String) third;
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
            default:
                throw new IllegalStateException("CallbackWrapper kind " + kind + " is not rebuilt");
        }
    }
}
