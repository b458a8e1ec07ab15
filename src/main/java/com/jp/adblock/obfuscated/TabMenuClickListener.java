/*
 * Handles tab menu clicks by branching on the id fixed at construction and calling the matching
 * method on the shared host. The sites-sheet branch wraps an inflated layout in an OverlayPanel,
 * caps the list height, wires an adapter and a filter to the search box, runs the filter once with
 * empty text, and shows the panel.
 */
package com.jp.adblock.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MaxHeightFrameLayout;
import com.oh.brop.R;

import java.util.ArrayList;

import np.NPFog;

/**
 * One listener class serves several buttons, chosen by actionId: 0 clears the search, 1 opens the
 * sites sheet, 4 renames and 5 lists actions for the selected folder, 2 and 3 close the folder
 * panel, any other id closes the tab search.
 */
public final class TabMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final TabMenuHost owner;

    public TabMenuClickListener(TabMenuHost host, int id) {
        actionId = id;
        owner = host;
    }

    @Override
    public final void onClick(View v) {
        int op = actionId;
        TabMenuHost self = owner;
        if (op == 0) {
            // Id 0 passes null to selectGroup, so it clears the group selection rather than any
            // search text.
            self.selectGroup(null);
            return;
        }
        if (op == 1) {
            MainActivity activity = self.activity;
            View content = LayoutInflater.from(activity).inflate(R.layout.tab_sites_sheet, null);
            EditText searchInput = content.findViewById(NPFog.d(2137923515));
            MaxHeightFrameLayout listContainer = content.findViewById(NPFog.d(2137923526));
            RecyclerView resultList = content.findViewById(NPFog.d(2137923527));
            View searchRoot = content.findViewById(NPFog.d(2137923520));
            TextView countLabel = content.findViewById(NPFog.d(2137923514));
            // The label is a string resource followed by the number of tab groups; for 12 groups
            // it ends in "  ·  12".
            countLabel.setText(activity.getString(NPFog.d(2138513258)) + "  ·  " + self.tabGroups.size());
            View collapseBtn = content.findViewById(NPFog.d(2137923524));
            // The collapse button appears only for more than 8 groups; with exactly 8 it stays
            // gone.
            collapseBtn.setVisibility(self.tabGroups.size() > 8 ? View.VISIBLE : View.GONE);
            int maxH = DensityUtils.dpToPx(440f);
            Integer screenMax = (int) (activity.getWindow().getDecorView().getHeight() * 0.50f);
            // The cap is the smaller of 440dp and half the decor height. Before layout the decor
            // height is 0, so the half cap is ignored and 440dp applies. Example: if 440dp is
            // 1100px and the decor is 1600px, the cap is 800px.
            int effectiveMaxH = Math.min(maxH, screenMax > 0 ? screenMax : Integer.MAX_VALUE);
            listContainer.setMaxHeight(effectiveMaxH);

            OverlayPanel overlay = new OverlayPanel(content);
            overlay.dialogWidth = MyScreen.getBestDialogWidth(activity);
            overlay.hideKeyboardOnDismiss = true;
            overlay.dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            content.findViewById(NPFog.d(2137923525)).setOnClickListener(new ClickAction(overlay, 14));

            TabSearchAdapter adapter = new TabSearchAdapter(self,
                    new DownloadActionConsumer(overlay, self, 0),
                    new DownloadActionConsumer(overlay, self, 1));
            resultList.setLayoutManager(new LinearLayoutManager(activity));
            resultList.setAdapter(adapter);

            // The filter ties the adapter to the search views, and the watcher forwards each text
            // change to it.
            ActionTask filter = new ActionTask(self, adapter, searchRoot, listContainer, resultList, 2);
            searchInput.addTextChangedListener(new SearchTextWatcher(8, filter));
            searchInput.setOnEditorActionListener(new EditorActionListener(self, 0));
            // Filtering with empty text sets the list for an empty query before the first
            // keystroke.
            filter.map("");
            overlay.show(false);
            return;
        }
        if (op == 4) {
            BookmarkEntry2 folder = self.getSelectedFolder();
            // With no selected folder, nothing happens.
            if (folder != null) self.showRenameFolderDialog(folder);
            return;
        }
        if (op == 5) {
            BookmarkEntry2 folder = self.getSelectedFolder();
            TabManager tm = self.tabManager;
            if (folder != null) {
                EncodedTransport menu = new EncodedTransport(self, folder.title);
                TabFilter sortedTabs = tm.getSortedTabData();
                ArrayList allTabs = tm.currentTabs;
                // Actions are built from the tabs whose path matches the folder id, taken from the
                // sorted tab data over the current tab list, and the menu is titled with the
                // folder's title.
                self.addFolderActions(menu, folder, sortedTabs.filterByPath(folder.id, allTabs), false);
                menu.panel.show(false);
            }
            return;
        }
        // Ids 2 and 3 both close the folder panel with the same argument; any other id not handled
        // above, negative ones included, ends in clearSearch.
        if (op != 2) {
            if (op == 3) {
                self.closeFolderPanel(true);
                return;
            }
            self.clearSearch();
            return;
        }
        self.closeFolderPanel(true);
    }
}
