/*
 * Shows WebView find-in-page progress in a TextView as "current / total". Each callback overwrites
 * the text, whether or not isDone is set.
 */
package com.jp.adblock.obfuscated;

import android.webkit.WebView;
import android.widget.TextView;

public final class TextViewFindListener implements WebView.FindListener {
    public final TextView resultView;

    public TextViewFindListener(TextView textView) {
        this.resultView = textView;
    }

    @Override
    public final void onFindResultReceived(int activeMatch, int totalMatches, boolean isDone) {
        boolean hasMatches = totalMatches > 0;

        int currentMatch = activeMatch;
        // activeMatch is zero-based, so 1 is added when there are matches, e.g. 0 of 3 shows "1 /
        // 3". With no matches the raw activeMatch is shown over 0.
        if (hasMatches) {
            currentMatch++;
        }

        String result = String.valueOf(currentMatch).concat(" / ").concat(String.valueOf(totalMatches));
        this.resultView.setText(result);
    }
}
