package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.jp.commons.preference.MyPrefMgr;

import java.util.List;

/**
 * The section spinner of the bookmarks and history panel. The downloads, history and recently
 * closed labels open their sections; the first label opens the bookmarks. The choice is saved and
 * the section's button is marked.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final String downloadsLabel;
    public final String historyLabel;
    public final String recentlyClosedLabel;
    public final BookmarksHistoryPanel panel;

    public SpinnerSelectionListener(String downloadsLabel, String historyLabel, String recentlyClosedLabel,
            BookmarksHistoryPanel panel) {
        this.downloadsLabel = downloadsLabel;
        this.historyLabel = historyLabel;
        this.recentlyClosedLabel = recentlyClosedLabel;
        this.panel = panel;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object label = parent.getItemAtPosition(position);
        String section;
        // Index into the panel's buttons, which are ordered bookmarks, history, recently closed,
        // downloads.
        int button;
        if (downloadsLabel.equals(label)) {
            section = "DOWNLOADS";
            button = 3;
        } else if (historyLabel.equals(label)) {
            section = "HISTORY";
            button = 1;
        } else if (recentlyClosedLabel.equals(label)) {
            section = "RECENTLY_CLOSED";
            button = 2;
        } else {
            section = "BOOKMARKS";
            button = 0;
        }
        MyPrefMgr.setLastUsedBhrdSection(section);
        List buttons = panel.tintedButtons;
        if (buttons != null && button < buttons.size()) {
            panel.selectButton((ImageButton) buttons.get(button));
        }
        // Opened even when the section is the saved one: the panel first queues the downloads
        // section, and the spinner's first selection replaces it.
        panel.openSection(section);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
