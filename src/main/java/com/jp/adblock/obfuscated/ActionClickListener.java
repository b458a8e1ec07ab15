/*
 * One click listener class serves the controls of a BookmarksHistoryPanel; the int action fixed at
 * construction selects what onClick does. The actions leave selection mode, open the current
 * adapter's menu in an overlay, enter or leave search, dismiss the panel's sheet, or switch
 * between the DOWNLOADS, BOOKMARKS, HISTORY and RECENTLY_CLOSED sections. A section switch stores
 * the section name through MyPrefMgr and then opens the section read back from it. Any action
 * outside 0 to 9 falls to the default branch, which works on the search field.
 */
package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final BookmarksHistoryPanel owner;

    public ActionClickListener(BookmarksHistoryPanel bookmarksHistoryPanel, int i) {
        this.action = i;
        this.owner = bookmarksHistoryPanel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BookmarksHistoryPanel owner2 = this.owner;
        switch (i) {
            // Leaves selection mode and hides the bottom bar (8 is View.GONE). Any exception,
            // including the NullPointerException from requireNonNull when there is no base
            // adapter, is swallowed, so the click then does nothing.
            case 0:
                try {
                    BaseOnePagerAdapter baseAdapter = owner2.getBaseAdapter();
                    Objects.requireNonNull(baseAdapter);
                    baseAdapter.setInSelectionMode(false);
                    owner2.bottomBar.setVisibility(8);
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Shows the adapter's menu view in an OverlayPanel 200 dp wide, converted to pixels.
            // Nothing happens if the recycler's adapter is not a BaseOnePagerAdapter or getMenu
            // returns null.
            case 1:
                RecyclerView.Adapter adapter = owner2.recycler.getAdapter();
                if (adapter instanceof BaseOnePagerAdapter) {
                    BaseOnePagerAdapter baseOnePagerAdapter = (BaseOnePagerAdapter) adapter;
                    View menu = baseOnePagerAdapter.getMenu();
                    if (menu != null) {
                        OverlayPanel overlayPanel = new OverlayPanel(menu);
                        overlayPanel.initTouchInterceptor(new ConfigSupplier(8));
                        overlayPanel.dialogWidth = DensityUtils.dpToPx(200.0f);
                        overlayPanel.dialogHeight = -2;
                        overlayPanel.overlayHelper = new SelectionDismissListener(owner2, baseOnePagerAdapter, 1);
                        overlayPanel.show(false);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                owner2.setSearchMode(true);
                return;
            // Dismisses the sheet as action 4 does. A sheetController that is still null ends the
            // click with an exception instead of a dismiss.
            case 3:
                BaseOnePagerAdapter selectedAdapter = owner2.getBaseAdapter();
                NoOpLinksAdapter linksAdapter = owner2.activity.recentAdapter;
                if ((Object) selectedAdapter == linksAdapter) {
                    Objects.requireNonNull(linksAdapter);
                }
                OverlayPanel sheet = owner2.sheetController;
                if (sheet == null) {
                    ObjectUtils.throwUninitialized("myAlert");
                    throw null;
                }
                sheet.dismiss(true);
                return;
            case 4:
                OverlayPanel sheet2 = owner2.sheetController;
                if (sheet2 == null) {
                    ObjectUtils.throwUninitialized("myAlert");
                    throw null;
                }
                sheet2.dismiss(true);
                return;
            // Actions 5 to 8 each mark the tapped button as selected. They call openSection only
            // when the stored last-used section differs, so tapping the current section's button
            // again does not reopen it. The view must be an ImageButton or the cast throws.
            case 5:
                Objects.requireNonNull(view);
                owner2.selectButton((ImageButton) view);
                if (!StringUtils.textEquals(MyPrefMgr.getLastUsedBhrdSection(), "DOWNLOADS")) {
                    MyPrefMgr.setLastUsedBhrdSection("DOWNLOADS");
                    owner2.openSection(MyPrefMgr.getLastUsedBhrdSection());
                    return;
                }
                return;
            case 6:
                Objects.requireNonNull(view);
                owner2.selectButton((ImageButton) view);
                if (!StringUtils.textEquals(MyPrefMgr.getLastUsedBhrdSection(), "BOOKMARKS")) {
                    MyPrefMgr.setLastUsedBhrdSection("BOOKMARKS");
                    owner2.openSection(MyPrefMgr.getLastUsedBhrdSection());
                    return;
                }
                return;
            case 7:
                Objects.requireNonNull(view);
                owner2.selectButton((ImageButton) view);
                if (!StringUtils.textEquals(MyPrefMgr.getLastUsedBhrdSection(), "HISTORY")) {
                    MyPrefMgr.setLastUsedBhrdSection("HISTORY");
                    owner2.openSection(MyPrefMgr.getLastUsedBhrdSection());
                    return;
                }
                return;
            case 8:
                Objects.requireNonNull(view);
                owner2.selectButton((ImageButton) view);
                if (!StringUtils.textEquals(MyPrefMgr.getLastUsedBhrdSection(), "RECENTLY_CLOSED")) {
                    MyPrefMgr.setLastUsedBhrdSection("RECENTLY_CLOSED");
                    owner2.openSection(MyPrefMgr.getLastUsedBhrdSection());
                    return;
                }
                return;
            // Same as action 1, except that SelectionDismissListener receives 0 instead of 1.
            case 9:
                RecyclerView.Adapter adapter2 = owner2.recycler.getAdapter();
                if (adapter2 instanceof BaseOnePagerAdapter) {
                    BaseOnePagerAdapter baseOnePagerAdapter2 = (BaseOnePagerAdapter) adapter2;
                    View menu2 = baseOnePagerAdapter2.getMenu();
                    if (menu2 != null) {
                        OverlayPanel overlayPanel2 = new OverlayPanel(menu2);
                        overlayPanel2.initTouchInterceptor(new ConfigSupplier(8));
                        overlayPanel2.dialogWidth = DensityUtils.dpToPx(200.0f);
                        overlayPanel2.dialogHeight = -2;
                        overlayPanel2.overlayHelper = new SelectionDismissListener(owner2, baseOnePagerAdapter2, 0);
                        overlayPanel2.show(false);
                        return;
                    }
                    return;
                }
                return;
            // Two-step back behavior: a click on a non-empty search field clears it, and a click
            // on an empty one leaves search mode.
            default:
                EditText editText = owner2.searchField;
                if (TextUtils.isEmpty(editText.getText())) {
                    owner2.setSearchMode(false);
                    return;
                } else {
                    editText.setText("");
                    return;
                }
        }
    }
}
