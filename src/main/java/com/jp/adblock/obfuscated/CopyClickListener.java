/*
 * Click handler for one CalcResult row in a SuggestionAdapter. Mode 0 loads the result text
 * through the adapter's ChipGroupBinder callback. Any other mode copies the label and text to the
 * clipboard.
 */
package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.oh.brop.R;

public final class CopyClickListener implements View.OnClickListener {
    public final CalcResult item;
    public final SuggestionAdapter presenter;
    public final int mode;

    public CopyClickListener(SuggestionAdapter holder, CalcResult calcResult, int mode) {
        this.mode = mode;
        this.presenter = holder;
        this.item = calcResult;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // presenter.callback must be a ChipGroupBinder in both modes, or the cast throws.
                ChipGroupBinder binder = (ChipGroupBinder) this.presenter.callback;
                CalcResult calcResult = this.item;
                binder.load(calcResult.text);
                return;
            default:
                ChipGroupBinder copyBinder = (ChipGroupBinder) this.presenter.callback;
                CalcResult copied = this.item;
                Context context = copyBinder.context;
                Object systemService = context.getSystemService("clipboard");
                ClipboardManager clipboardManager = null;
                // Anything other than a ClipboardManager, including null, makes the click do
                // nothing.
                if (systemService instanceof ClipboardManager) {
                    clipboardManager = (ClipboardManager) systemService;
                }
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(copied.label, copied.text));
                    // Below API 33 a toast confirms the copy. On 33 and later the system shows its
                    // own copy confirmation.
                    if (Build.VERSION.SDK_INT < 33) {
                        Toast.makeText(context, R.string.suggestion_answer_copied, 0).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
