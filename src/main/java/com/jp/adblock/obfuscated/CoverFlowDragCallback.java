/*
 * Drives touch handling for a RecyclerView of tab and folder cards by plugging into
 * ItemTouchHelper: long-press starts a drag, horizontal or vertical swipes close child tabs, and
 * the drag either reorders cards, merges the dragged card into another card, or (in compact mode)
 * drops it outside the list. During a drag, onChildDraw hit-tests the dragged card's center
 * against the other cards and records the hovered card's id through setSelectedId, which also
 * drives the scale animations. The shared fields (draggedHolder, dragging, moved, selectedId,
 * inRemoveArea, cancelled) are set by onSelectedChanged, onChildDraw, onMove and
 * getAnimationDuration, then read and reset by clearView. When the drag ends, clearView turns that
 * state into a merge, a move, a reorder of the tab manager's tab order, or just a list refresh.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import np.NPFog;

/**
 * ItemTouchHelper callback for the tab list: drag to reorder, drop a card onto another to group
 * them, drag out of the list in compact mode to move the item, and close child tabs in
 * onSwiped.
 */
public final class CoverFlowDragCallback extends ItemTouchHelper.Callback {

    /**
     * Owner of the adapter, the RecyclerView, the display mode and the host panel whose tab
     * manager receives every change made here.
     */
    public final TabListController state;
    /**
     * Update listener attached to every card scale animation started here.
     */
    public final AnimatorDispatcher scaleListener;
    /**
     * Holder picked up by the current long-press; set in onSelectedChanged and cleared in
     * clearView.
     */
    public CardViewHolder draggedHolder;
    /**
     * Becomes true only once the drag offset passes TabMenuHost.DRAG_THRESHOLD, so a long press
     * without movement is not treated as a drag.
     */
    public boolean dragging;
    /**
     * True while, in compact mode, the dragged card's center lies outside the RecyclerView bounds.
     */
    public boolean inRemoveArea;
    /**
     * Set by onMove when the adapter order changed during this drag, so clearView knows a reorder
     * has to be saved.
     */
    public boolean moved;
    /**
     * Id of the card the dragged card currently hovers over as a merge target, or null.
     */
    public String selectedId;
    /**
     * Menu returned by TabListController.createContextMenu at drag start; dismissed as soon as
     * real dragging begins.
     */
    public EncodedTransport hintController;
    /**
     * Set when the drop animation is skipped, which leaves the dragged view hidden at alpha 0 for
     * clearView to handle.
     */
    public boolean cancelled;

    public CoverFlowDragCallback(TabListController state) {
        this.state = state;
        this.scaleListener = new AnimatorDispatcher(14, state);
    }

    /**
     * Swiping is only enabled for ChildItem cards (see getMovementFlags), so only a child tab is
     * closed here; any other holder only gets its alpha and translation reset.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // onChildDraw fades the view and, in cover flow, translates it itself, so both values are
        // restored before the holder is reused.
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setTranslationY(0.0f);
        Item item = null;
        CardViewHolder cardViewHolder = viewHolder instanceof CardViewHolder ? (CardViewHolder) viewHolder : null;
        if (cardViewHolder != null) item = cardViewHolder.getItem();
        ChildItem childItem = item instanceof ChildItem ? (ChildItem) item : null;
        if (childItem == null) return;
        state.owner.tabManager.closeTab((TabState) childItem.tab, false, true);
    }

    /**
     * Finds the on-screen holder for an item id by scanning the adapter items in order and asking
     * the RecyclerView for the holder at the first matching position. Returns null for a null id,
     * an unknown id, or a position that currently has no laid-out holder.
     */
    public final CardViewHolder findHolderById(String id) {
        if (id == null) return null;
        TabListController tabListController = state;
        ArrayList items = (ArrayList) tabListController.adapter.items;
        int position = -1;
        int index = 0;
        int size = items.size();
        int cursor = 0;
        while (true) {
            if (cursor < size) {
                if (ObjectUtils.equals(((Item) items.get(cursor)).getId(), id)) {
                    position = index;
                    break;
                }
                index++;
                cursor++;
            } else {
                break;
            }
        }
        // findViewHolderForAdapterPosition is only reached with a real adapter position.
        if (position < 0) return null;
        RecyclerView.ViewHolder holder = tabListController.recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof CardViewHolder ? (CardViewHolder) holder : null;
    }

    /**
     * Moves the merge-target highlight from the previous hovered card to the new one: the old card
     * shrinks back to 1.0, the new card grows to 1.15, and the dragged card shrinks to 0.85 at
     * alpha 0.7 while it hovers a target, or returns to its 1.06 lift scale at full alpha when it
     * does not. Passing the current id does nothing, so calling this on every draw frame is cheap.
     */
    public final void setSelectedId(String id) {
        if (ObjectUtils.equals(id, this.selectedId)) return;
        // The old holder is looked up before selectedId is overwritten; otherwise the previous
        // card would never be scaled back down.
        CardViewHolder previousHolder = findHolderById(this.selectedId);
        if (previousHolder != null) animateScale(previousHolder, false);
        this.selectedId = id;
        boolean hasSelection = id != null;
        CardViewHolder nextHolder = findHolderById(id);
        if (nextHolder != null) animateScale(nextHolder, true);
        CardViewHolder cardViewHolder = this.draggedHolder;
        if (cardViewHolder != null) {
            float scale = hasSelection ? 0.85f : 1.06f;
            View view = cardViewHolder.cardView;
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L).setUpdateListener(this.scaleListener).start();
            cardViewHolder.itemView.animate().alpha(hasSelection ? 0.7f : 1.0f).setDuration(150L).start();
        }
        if (hasSelection) {
            // Constant 4 is HapticFeedbackConstants.CLOCK_TICK; it plays only when a target is
            // gained, not when one is lost.
            this.state.recyclerView.performHapticFeedback(4);
        }
    }

    /**
     * Scales a card view either to 1.15 with an overshooting bounce (selected) or back to 1.0 with
     * a deceleration, in 150 ms.
     */
    public final void animateScale(CardViewHolder cardViewHolder, boolean selected) {
        float scale = selected ? 1.15f : 1.0f;
        View view = cardViewHolder.cardView;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150L).setUpdateListener(this.scaleListener)
                .setInterpolator(selected ? new OvershootInterpolator(2.0f) : new DecelerateInterpolator()).start();
    }

    /**
     * Decides which holders ItemTouchHelper may reorder against. Without an active host any pair
     * is allowed. With one, both cards must be child tabs and the target's tree path must start
     * with the dragged tab's path: for a dragged path [root, a], a target at [root, a] or [root,
     * a, b] passes, while [root, c] or [root] fails because the prefix or the length check rejects
     * it.
     */
    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (!this.state.hasActiveHost()) return true;
        Item item = null;
        CardViewHolder cardViewHolder = viewHolder instanceof CardViewHolder ? (CardViewHolder) viewHolder : null;
        Item draggedItem = cardViewHolder != null ? cardViewHolder.getItem() : null;
        ChildItem childItem = draggedItem instanceof ChildItem ? (ChildItem) draggedItem : null;
        if (childItem == null) return false;
        CardViewHolder targetHolder = target instanceof CardViewHolder ? (CardViewHolder) target : null;
        Item targetItem = targetHolder != null ? targetHolder.getItem() : null;
        if (targetItem instanceof ChildItem) item = targetItem;
        ChildItem targetChild = (ChildItem) item;
        if (targetChild == null) return false;
        TabFilter sortedTabData = this.state.owner.tabManager.getSortedTabData();
        TabFilterCompanion listOrdering = PathUtils.ordering;
        List path = sortedTabData.getPath(childItem.tab);
        List targetPath = sortedTabData.getPath(targetChild.tab);
        // Only allow dropping onto a tab at the same place in the tree or below it
        return targetPath.size() >= path.size() && ObjectUtils.equals(targetPath.subList(0, path.size()), path);
    }

    /**
     * Returning null stops ItemTouchHelper from calling onMove, so the list does not reorder
     * before the drag passes the threshold, while the card hovers a merge target, or while it sits
     * in the remove area.
     */
    @Override
    public final RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List dropTargets, int curX, int curY) {
        if (!this.dragging || this.selectedId != null || this.inRemoveArea) return null;
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    /**
     * Runs when ItemTouchHelper releases a holder. For the dragged holder it snapshots the drag
     * state, resets every field, and then applies the first matching outcome: a drop outside the
     * list moves the item to the selected folder's parent, a drop onto a target merges the two
     * items into a folder, a completed reorder is written back as a new tab order, and otherwise
     * the list is only refreshed when needed.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Object found;
        Item targetItem;
        TabListController tabListController = this.state;
        TabCardAdapter tabSearchAdapter = tabListController.adapter;
        TabMenuHost tabSwitcherPanel = tabListController.owner;
        View view = viewHolder.itemView;
        super.clearView(recyclerView, viewHolder);
        // cancelled only counts for the holder that was actually dragged; it is cleared at once so
        // a later drag starts fresh.
        boolean wasCancelled = this.cancelled && viewHolder == this.draggedHolder;
        this.cancelled = false;
        // A skipped drop animation left this view at alpha 0; keeping it hidden avoids a flash of
        // the card at its old place while the merge or move updates the list.
        if (!wasCancelled) view.setAlpha(1.0f);
        CardViewHolder cardViewHolder = viewHolder instanceof CardViewHolder ? (CardViewHolder) viewHolder : null;
        // Cancels any running scale animation first, otherwise the animator would overwrite the
        // reset scale on its next frame.
        if (cardViewHolder != null) {
            View cardView = cardViewHolder.cardView;
            if (cardView != null) {
                cardView.animate().cancel();
                cardView.setScaleX(1.0f);
                cardView.setScaleY(1.0f);
            }
        }
        if (this.draggedHolder == viewHolder) {
            CardViewHolder draggedCardHolder = (CardViewHolder) viewHolder;
            Item draggedItem = draggedCardHolder.getItem();
            // The hovered target is resolved to its Item by id through a linear scan of the
            // adapter items; an id that is no longer present gives null, which skips the merge
            // branch.
            String targetId = this.selectedId;
            if (targetId != null) {
                ArrayList items = (ArrayList) tabSearchAdapter.items;
                int size = items.size();
                int i = 0;
                while (true) {
                    if (i < size) {
                        found = items.get(i);
                        Item candidate = (Item) found;
                        i++;
                        if (ObjectUtils.equals(candidate.getId(), targetId)) break;
                    } else {
                        found = null;
                        break;
                    }
                }
                targetItem = (Item) found;
            } else {
                targetItem = null;
            }
            // Copied before the fields are reset below, because the outcome branches need the
            // values from this drag.
            boolean wasInRemoveArea = this.inRemoveArea;
            boolean wasMoved = this.moved;
            // Clearing draggedHolder first stops setSelectedId from animating the hidden card back
            // to full alpha and lift scale.
            if (wasCancelled) this.draggedHolder = null;
            setSelectedId(null);
            // Restores the scrim that onChildDraw dimmed to 0.35 while the card was outside the
            // list.
            if (this.inRemoveArea) {
                tabSwitcherPanel.scrimView.animate().alpha(1.0f).setDuration(120L).start();
            }
            // Computed before dragging is reset; the compact title was replaced when the drag
            // began, so it is restored only in that case.
            boolean updateTitle = this.dragging && this.state.compact;
            this.draggedHolder = null;
            this.dragging = false;
            this.moved = false;
            this.selectedId = null;
            this.inRemoveArea = false;
            if (updateTitle) {
                DebugLog debugLog = TabMenuHost.DEFAULT_FORMATTER;
                tabSwitcherPanel.updateFolderTitle();
            }
            // A drop over the edge moves the item into the selected folder's parent. When no
            // folder is selected, the card is shown again and the list is refreshed.
            if (draggedItem != null && wasInRemoveArea) {
                TabManager tabManager = tabSwitcherPanel.tabManager;
                BookmarkEntry2 selectedFolder = tabSwitcherPanel.getSelectedFolder();
                // Without a selected folder there is no parent to move into, so the hidden card is
                // shown again and the list rebuilt from the data.
                if (selectedFolder == null) {
                    view.setAlpha(1.0f);
                    this.state.refreshItems();
                    return;
                }
                if (draggedItem instanceof ChildItem) {
                    // The tabs mapped from the dragged child are assigned to the selected folder's
                    // parent id.
                    tabManager.assignFolder(selectedFolder.parentId, EntryMapper.mapEntries(((ChildItem) draggedItem).tab));
                    return;
                }
                if (draggedItem instanceof FolderEntry) {
                    BookmarkEntry2 folder = ((FolderEntry) draggedItem).folder;
                    String parentId = selectedFolder.parentId;
                    // A folder cannot be moved into one of its own descendants
                    if (parentId == null || !tabManager.getSortedTabData().ancestorPath(parentId).contains(folder.id)) {
                        folder.parentId = parentId;
                        tabManager.assignFolder(null, Collections.EMPTY_LIST);
                        return;
                    }
                    return;
                }
                // Any item type other than ChildItem or FolderEntry reaching a remove-area drop is
                // treated as unsupported.
                ErrorThrower.throwUnsupported();
                return;
            }
            if (draggedItem != null && targetItem != null) {
                // Merging only happens when canDrop accepts the pair; otherwise the code falls
                // through to the reorder handling below.
                if (TabListController.canDrop(tabListController, draggedItem, targetItem)) {
                    TabManager tabManager = tabSwitcherPanel.tabManager;
                    boolean hasActiveHost = tabListController.hasActiveHost();
                    LayoutMode2 coverFlow = LayoutMode2.COVER_FLOW;
                    // With an active host, only two child tabs can be merged; the dragged tab is
                    // moved to sit right after the target in the tab order and both end up sharing
                    // one folder id.
                    if (hasActiveHost) {
                        ChildItem draggedChild = draggedItem instanceof ChildItem ? (ChildItem) draggedItem : null;
                        if (draggedChild == null) return;
                        ChildItem targetChild = targetItem instanceof ChildItem ? (ChildItem) targetItem : null;
                        if (targetChild == null) return;
                        TabState draggedTab = (TabState) draggedChild.tab;
                        TabState targetTab = (TabState) targetChild.tab;
                        TabFilterCompanion listOrdering = PathUtils.ordering;
                        ArrayList tabOrder = tabManager.currentTabs;
                        // The order is only rebuilt when both tabs are distinct members of
                        // currentTabs; otherwise indexOf would give -1 and the insert position
                        // would be wrong.
                        if (!ObjectUtils.equals(draggedTab, targetTab) && tabOrder.contains(draggedTab) && tabOrder.contains(targetTab)) {
                            ArrayList otherTabs = new ArrayList();
                            for (Object tab : tabOrder) {
                                if (!ObjectUtils.equals(tab, draggedTab)) otherTabs.add(tab);
                            }
                            ArrayList reordered = new ArrayList(otherTabs);
                            // Example: order [A, B, C, D] with D dragged onto A leaves otherTabs
                            // [A, B, C]; A is at index 0, so D is inserted at 1, giving [A, D, B,
                            // C].
                            reordered.add(otherTabs.indexOf(targetTab) + 1, draggedTab);
                            tabOrder = reordered;
                        }
                        // When the target tab already belongs to a group whose key maps to an
                        // existing folder, the dragged tab joins that folder instead of a new one
                        // being created.
                        String label = TabMenuHost.groupKeyOf(tabSwitcherPanel, targetTab);
                        BookmarkEntry2 existingFolder = label != null ? (BookmarkEntry2) tabManager.getCurrentTabData().get(label) : null;
                        BookmarkEntry2 folder;
                        if (existingFolder == null) {
                            // A new folder takes the selected group's name when there is one,
                            // otherwise the next generated folder name.
                            ContentInfo2 selectedGroup = tabSwitcherPanel.getSelectedGroup();
                            String folderName;
                            if (selectedGroup != null) {
                                folderName = selectedGroup.name;
                            } else {
                                folderName = tabSwitcherPanel.nextFolderName();
                            }
                            Collection folders = tabManager.getCurrentTabData().values();
                            // If any existing folder already has that title, one fresh name is
                            // taken from nextFolderName.
                            if (folders != null && !folders.isEmpty()) {
                                Iterator iterator = folders.iterator();
                                while (iterator.hasNext()) {
                                    if (ObjectUtils.equals(((BookmarkEntry2) iterator.next()).title, folderName)) {
                                        folderName = tabSwitcherPanel.nextFolderName();
                                        break;
                                    }
                                }
                            }
                            // Creates the new folder record; only the target tab is tagged here
                            // because an existing folder already holds it.
                            folder = tabManager.addClosedTabRecord(folderName, null);
                            targetTab.faviconUrl = folder.id;
                        } else {
                            folder = existingFolder;
                        }
                        // The folder id is stored in faviconUrl, which is how both tabs are linked
                        // to the folder.
                        draggedTab.faviconUrl = folder.id;
                        tabManager.setTabOrder(tabOrder);
                        // In cover flow the list is scrolled so the dragged tab stays in view
                        // after the reorder.
                        if (this.state.getDisplayMode() == coverFlow) {
                            this.state.scrollToTab(draggedTab);
                        }
                        // The second argument is true only when the folder was created by this
                        // drop.
                        tabSwitcherPanel.confirmFolderRemoval(folder, existingFolder == null);
                        return;
                    }
                    // Without an active host, ids of all adapter items are collected so the
                    // dragged id can be placed right after the target before the tab order is
                    // recomputed by path.
                    ArrayList adapterItems = (ArrayList) tabSearchAdapter.items;
                    ArrayList ids = new ArrayList(CollectionSizeUtils.capacityFor(adapterItems, 10));
                    for (Object entry : adapterItems) {
                        ids.add(((Item) entry).getId());
                    }
                    ArrayList newIds = new ArrayList(ids);
                    newIds.remove(draggedItem.getId());
                    // Example: ids [a, b, c, d] with d dropped on a: removing d gives [a, b, c], a
                    // is at 0, so d goes to 1 and the result is [a, d, b, c].
                    newIds.add(newIds.indexOf(targetItem.getId()) + 1, draggedItem.getId());
                    TabFilter sortedTabData = tabManager.getSortedTabData();
                    ArrayList currentTabs = tabManager.currentTabs;
                    String currentHost = this.state.currentHost;
                    DebugLog debugLog2 = TabMenuHost.DEFAULT_FORMATTER;
                    List reordered = sortedTabData.reorderByPath(currentTabs, currentHost, newIds);
                    boolean targetIsChild = targetItem instanceof ChildItem;
                    BookmarkEntry2 folder;
                    // Child onto child creates a new folder under the current host for both tabs;
                    // child onto folder joins that folder; folder onto folder makes the dragged
                    // folder a child of the target.
                    if (targetIsChild && (draggedItem instanceof ChildItem)) {
                        folder = tabManager.addClosedTabRecord(tabSwitcherPanel.nextFolderName(), this.state.currentHost);
                        ((TabState) ((ChildItem) targetItem).tab).faviconUrl = folder.id;
                        ((TabState) ((ChildItem) draggedItem).tab).faviconUrl = folder.id;
                    } else if ((targetItem instanceof FolderEntry) && (draggedItem instanceof ChildItem)) {
                        folder = ((FolderEntry) targetItem).folder;
                        ((TabState) ((ChildItem) draggedItem).tab).faviconUrl = folder.id;
                    } else {
                        // Any other pairing, such as a folder dropped on a child tab, returns
                        // without changing anything.
                        if (!(targetItem instanceof FolderEntry) || !(draggedItem instanceof FolderEntry)) return;
                        folder = ((FolderEntry) targetItem).folder;
                        ((FolderEntry) draggedItem).folder.parentId = folder.id;
                    }
                    tabManager.setTabOrder(reordered);
                    if (this.state.getDisplayMode() == coverFlow) {
                        // Scrolls to the first tab of the dragged item so the moved card stays
                        // visible in cover flow.
                        this.state.scrollToTab((TabState) CollectionUtils.first(draggedItem.getChildren()));
                    }
                    // targetIsChild is true exactly when a new folder was created in the
                    // child-onto-child case.
                    tabSwitcherPanel.confirmFolderRemoval(folder, targetIsChild);
                    return;
                }
            }
            // Reaching here after a skipped drop animation means no merge or move happened, so the
            // hidden card must be shown again.
            if (wasCancelled) view.setAlpha(1.0f);
            // Without an onMove during this drag there is no reorder to save; the list is only
            // rebuilt if the controller flagged that a full update is due.
            if (!wasMoved || draggedItem == null) {
                if (this.state.needsFullUpdate) {
                    this.state.refreshItems();
                    return;
                }
                return;
            }
            TabManager tabManager = tabSwitcherPanel.tabManager;
            ArrayList currentTabs = tabManager.currentTabs;
            // With an active host the adapter shows only part of currentTabs, so the new position
            // is found from the dragged tab's neighbours in the visible order and mapped back into
            // the full list.
            if (this.state.hasActiveHost()) {
                ChildItem draggedChild = draggedItem instanceof ChildItem ? (ChildItem) draggedItem : null;
                if (draggedChild == null) return;
                TabState draggedTab = (TabState) draggedChild.tab;
                if (draggedTab == null) return;
                TabFilterCompanion listOrdering = PathUtils.ordering;
                ArrayList adapterItems = (ArrayList) tabSearchAdapter.items;
                // Flattens every adapter item's child tabs into the order shown after the drag, so
                // neighbours can be looked up by index.
                ArrayList visibleTabs = new ArrayList();
                Iterator itemIterator = adapterItems.iterator();
                while (itemIterator.hasNext()) {
                    ListUtils.addAll(((Item) itemIterator.next()).getChildren(), visibleTabs);
                }
                HandlerCallbackAdapter pathOf = new HandlerCallbackAdapter(1, tabManager.getSortedTabData(), TabFilter.class, "pathOf", "pathOf(Ljava/lang/Object;)Ljava/util/List;", 0, 0, 6);
                int draggedIndex = visibleTabs.indexOf(draggedTab);
                // A dragged tab missing from the visible tabs or from currentTabs cannot be
                // placed; the list is rebuilt instead.
                if (draggedIndex < 0 || !currentTabs.contains(draggedTab)) {
                    this.state.refreshItems();
                    return;
                }
                List draggedPath = (List) pathOf.invoke(draggedTab);
                // otherTabs is currentTabs without the dragged tab; every insert index below
                // refers to this list.
                ArrayList otherTabs = new ArrayList();
                Iterator tabIterator = currentTabs.iterator();
                while (tabIterator.hasNext()) {
                    Object next = tabIterator.next();
                    if (!ObjectUtils.equals(next, draggedTab)) otherTabs.add(next);
                }
                Object precedingAncestor = null;
                // Nearest visible tab after the dragged one that shares an ancestor with it
                Iterator followingIterator = visibleTabs.subList(draggedIndex + 1, visibleTabs.size()).iterator();
                Object following;
                while (true) {
                    if (!followingIterator.hasNext()) {
                        following = null;
                        break;
                    }
                    following = followingIterator.next();
                    if (otherTabs.contains(following) && PathUtils.findAncestor(pathOf, draggedPath, following) != null) break;
                }
                Object followingAncestor = following != null ? PathUtils.findAncestor(pathOf, draggedPath, following) : null;
                // Nearest visible tab before the dragged one that shares an ancestor with it
                List precedingTabs = visibleTabs.subList(0, draggedIndex);
                ListIterator precedingIterator = precedingTabs.listIterator(precedingTabs.size());
                Object preceding;
                while (true) {
                    if (!precedingIterator.hasPrevious()) {
                        preceding = null;
                        break;
                    }
                    preceding = precedingIterator.previous();
                    if (otherTabs.contains(preceding) && PathUtils.findAncestor(pathOf, draggedPath, preceding) != null) break;
                }
                // Each neighbour is reduced to the ancestor it shares with draggedPath, so the tab
                // is placed by group rather than by exact neighbour.
                if (preceding != null) precedingAncestor = PathUtils.findAncestor(pathOf, draggedPath, preceding);
                int insertIndex = -1;
                // If both neighbours share the same ancestor, the tab goes right after the last
                // tab in otherTabs with that ancestor. Example: otherTabs [A, B, C] where only B
                // has that ancestor: the reverse scan stops on B, nextIndex gives 1, and the
                // increment makes the insert index 2, just after B.
                if (followingAncestor != null && followingAncestor.equals(precedingAncestor)) {
                    ListIterator reverseIterator = otherTabs.listIterator(otherTabs.size());
                    while (true) {
                        if (!reverseIterator.hasPrevious()) {
                            break;
                        }
                        if (ObjectUtils.equals(PathUtils.findAncestor(pathOf, draggedPath, reverseIterator.previous()), precedingAncestor)) {
                            insertIndex = reverseIterator.nextIndex();
                            break;
                        }
                    }
                    insertIndex++;
                } else {
                    // Only a following neighbour: the tab goes before the first tab in otherTabs
                    // sharing that ancestor; the scan finds at least that neighbour, since it was
                    // taken from otherTabs.
                    if (followingAncestor != null) {
                        Iterator forwardIterator = otherTabs.iterator();
                        int index = 0;
                        while (true) {
                            if (forwardIterator.hasNext()) {
                                if (ObjectUtils.equals(PathUtils.findAncestor(pathOf, draggedPath, forwardIterator.next()), followingAncestor)) {
                                    insertIndex = index;
                                    break;
                                }
                                index++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        // No neighbour shares an ancestor with the dragged tab, so there is no
                        // anchor to place it by and the list is rebuilt instead.
                        if (precedingAncestor == null) {
                            this.state.refreshItems();
                            return;
                        }
                        // Only a preceding neighbour: same scan as above, placing the tab right
                        // after the last tab of that group.
                        ListIterator reverseIterator = otherTabs.listIterator(otherTabs.size());
                        while (true) {
                            if (!reverseIterator.hasPrevious()) {
                                break;
                            }
                            if (ObjectUtils.equals(PathUtils.findAncestor(pathOf, draggedPath, reverseIterator.previous()), precedingAncestor)) {
                                insertIndex = reverseIterator.nextIndex();
                                break;
                            }
                        }
                        insertIndex++;
                    }
                }
                ArrayList newTabOrder = new ArrayList(otherTabs);
                newTabOrder.add(insertIndex, draggedTab);
                // An unchanged order would not trigger an update from the tab manager, so the list
                // is refreshed directly to undo the moves onMove made in the adapter.
                if (newTabOrder.equals(currentTabs)) {
                    this.state.refreshItems();
                    return;
                }
                tabManager.setTabOrder(newTabOrder);
                return;
            }
            // Without an active host the adapter ids, already in their dragged order, are passed
            // to reorderByPath to produce the new tab order under the current host.
            TabFilter sortedTabData = tabManager.getSortedTabData();
            String currentHost = this.state.currentHost;
            ArrayList adapterItems = (ArrayList) tabSearchAdapter.items;
            ArrayList ids = new ArrayList(CollectionSizeUtils.capacityFor(adapterItems, 10));
            for (Object entry : adapterItems) {
                ids.add(((Item) entry).getId());
            }
            DebugLog debugLog3 = TabMenuHost.DEFAULT_FORMATTER;
            List reordered = sortedTabData.reorderByPath(currentTabs, currentHost, ids);
            // A new order is saved through the tab manager; an unchanged one only refreshes the
            // list so the adapter matches the data again.
            if (!reordered.equals(currentTabs)) {
                tabManager.setTabOrder(reordered);
            } else {
                this.state.refreshItems();
            }
        }
    }

    /**
     * Constant 8 is ItemTouchHelper.ANIMATION_TYPE_DRAG, the settle animation after a drag is
     * released.
     */
    @Override
    public final long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        if (animationType == 8) {
            RecyclerView.ViewHolder dragged = this.draggedHolder;
            // Skip the drop animation when the card is dropped onto a target or the remove area
            if (dragged != null && this.dragging && (this.selectedId != null || this.inRemoveArea)) {
                this.cancelled = true;
                View view = dragged.itemView;
                if (view != null) {
                    ViewPropertyAnimator animator = view.animate();
                    if (animator != null) animator.cancel();
                }
                RecyclerView.ViewHolder current = this.draggedHolder;
                View currentView = current != null ? current.itemView : null;
                if (currentView != null) currentView.setAlpha(0.0f);
                return 0L;
            }
        }
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    /**
     * Fraction of the view size a swipe must travel to count as complete: 10% in cover flow, half
     * the view otherwise.
     */
    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.state.getDisplayMode() == LayoutMode2.COVER_FLOW ? 0.1f : 0.5f;
    }

    /**
     * Builds the flags ItemTouchHelper reads. Drag directions depend on the display mode ordinal
     * (12 is LEFT|RIGHT, 15 all four, 3 UP|DOWN), compact mode forces all four, and searching
     * disables dragging. Only ChildItem cards get swipe flags (1 is UP, 48 is START|END). The
     * value is packed as makeMovementFlags does: both sets in the idle bits, swipe shifted by 8,
     * drag by 16. Example: ordinal 2, not compact, child card gives 3 | 48 | 12288 | 196608 =
     * 208947.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        TabListController tabListController = this.state;
        int ordinal = tabListController.getDisplayMode().ordinal();
        int modeDragFlags;
        if (ordinal == 0) {
            modeDragFlags = 12;
        } else if (ordinal == 1) {
            modeDragFlags = 15;
        } else if (ordinal == 2) {
            modeDragFlags = 3;
        } else if (ordinal == 3) {
            modeDragFlags = 15;
        } else {
            ErrorThrower.throwUnsupported();
            return 0;
        }
        // Compact mode lets a card be dragged in every direction, which is needed to reach the
        // remove area outside the list.
        int dragFlags = tabListController.compact ? 15 : modeDragFlags;
        if (tabListController.isSearching()) dragFlags = 0;
        Item item = null;
        CardViewHolder cardViewHolder = viewHolder instanceof CardViewHolder ? (CardViewHolder) viewHolder : null;
        if (cardViewHolder != null) item = cardViewHolder.getItem();
        int swipeFlags = 0;
        if (item instanceof ChildItem) {
            int swipeOrdinal = tabListController.getDisplayMode().ordinal();
            if (swipeOrdinal == 0) {
                swipeFlags = 1;
            } else if (swipeOrdinal == 1 || swipeOrdinal == 2) {
                swipeFlags = 48;
            } else if (swipeOrdinal != 3) {
                ErrorThrower.throwUnsupported();
                return 0;
            }
        }
        return dragFlags | swipeFlags | (swipeFlags << 8) | (dragFlags << 16);
    }

    /**
     * Fraction of the target's size the dragged view must overlap before a move is considered: 40%
     * in LIST mode, 25% otherwise.
     */
    @Override
    public final float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.state.getDisplayMode() == LayoutMode2.LIST ? 0.4f : 0.25f;
    }

    /**
     * Auto-scroll while dragging near an edge is disabled in the remove area and in cover flow.
     */
    @Override
    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        if (this.inRemoveArea || this.state.getDisplayMode() == LayoutMode2.COVER_FLOW) return 0;
        // For vertical layouts a dragged view that only overlaps the top padding does not scroll.
        // Example: padding 40 and an overlap of -30 gives 10, so 0 is returned; an overlap of -60
        // becomes -20 and is passed on to the default behaviour.
        if (viewSizeOutOfBounds < 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager.canScrollVertically()) {
                viewSizeOutOfBounds += recyclerView.getPaddingTop();
                if (viewSizeOutOfBounds >= 0) {
                    return 0;
                }
            }
        }
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * For drags (action state 2), tracks the dragged card's center, toggles the remove area and
     * hit-tests other cards to choose a merge target. For swipes (action state 1), fades the card
     * by how far it has moved.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        TabListController tabListController = this.state;
        RecyclerView tabList = tabListController.recyclerView;
        TabMenuHost tabSwitcherPanel = tabListController.owner;
        boolean compact = tabListController.compact;
        View view = viewHolder.itemView;
        if (actionState != 1) {
            // Only the active frame of the holder this callback picked up is handled; settle
            // frames after release go straight to the default drawing.
            if (actionState == 2 && isCurrentlyActive && viewHolder == this.draggedHolder) {
                Item item = null;
                // Example: with a threshold of 20, an offset of (12, 25) starts the drag because
                // |25| exceeds it even though |12| does not.
                if (!this.dragging && (Math.abs(dX) > TabMenuHost.DRAG_THRESHOLD || Math.abs(dY) > TabMenuHost.DRAG_THRESHOLD)) {
                    this.dragging = true;
                    EncodedTransport hint = this.hintController;
                    if (hint != null) hint.panel.dismiss(false);
                    this.hintController = null;
                    if (compact) tabSwitcherPanel.titleView.setText(tabSwitcherPanel.activity.getString(NPFog.d(2138512710)));
                }
                if (this.dragging) {
                    // Center of the dragged card in RecyclerView coordinates, from its laid-out
                    // position plus the current drag offset.
                    float centerX = view.getLeft() + dX + (view.getWidth() / 2.0f);
                    float halfHeight = view.getHeight() / 2.0f;
                    float centerY = (view.getTop() + dY) + halfHeight;
                    CardViewHolder cardViewHolder = viewHolder instanceof CardViewHolder ? (CardViewHolder) viewHolder : null;
                    if (cardViewHolder != null) item = cardViewHolder.getItem();
                    // In compact mode, dragging the card's center outside the list marks it for removal
                    boolean overEdge = compact && ((centerY < 0.0f || centerY > tabList.getHeight()) || centerX < 0.0f || centerX > tabList.getWidth());
                    // The scrim animation and haptic tick run only when the state flips, not on
                    // every frame.
                    if (overEdge != this.inRemoveArea) {
                        this.inRemoveArea = overEdge;
                        tabSwitcherPanel.scrimView.animate().alpha(overEdge ? 0.35f : 1.0f).setDuration(120L).start();
                        if (overEdge) tabList.performHapticFeedback(4);
                    }
                    RecyclerView.ViewHolder dropTarget = null;
                    // The first other card whose hit box contains the dragged center and which
                    // canDrop accepts becomes the target; none is searched while in the remove
                    // area.
                    if (!overEdge) {
                        Iterable range = MathUtils.range(0, tabList.getChildCount());
                        for (Integer index : (Iterable<Integer>) range) {
                            RecyclerView.ViewHolder childViewHolder = tabList.getChildViewHolder(tabList.getChildAt(index));
                            if (childViewHolder != viewHolder && childViewHolder instanceof CardViewHolder) {
                                View childItemView = childViewHolder.itemView;
                                CardViewHolder childCardHolder = (CardViewHolder) childViewHolder;
                                View cardView = childCardHolder.cardView;
                                // Holders without a card view are hit-tested against their whole
                                // item view.
                                if (cardView == null) {
                                    cardView = childItemView;
                                }
                                // Offset of the card view inside its item view
                                View current = cardView;
                                float offsetX = 0.0f;
                                float offsetY = 0.0f;
                                while (current != childItemView) {
                                    offsetX += (float) current.getLeft();
                                    offsetY += (float) current.getTop();
                                    ViewParent parent = current.getParent();
                                    if (parent instanceof View) {
                                        current = (View) parent;
                                    } else {
                                        current = null;
                                    }
                                    if (current == null) {
                                        break;
                                    }
                                }
                                // The card's center is taken relative to the item's center, scaled
                                // by the item's scale, and offset by its translation, which
                                // matches the on-screen position when the item scales around its
                                // center.
                                float itemLeft = childItemView.getLeft();
                                float itemCenterX = childItemView.getWidth() / 2.0f + (childItemView.getTranslationX() + itemLeft);
                                float cardOffsetX = cardView.getWidth() / 2.0f + offsetX - childItemView.getWidth() / 2.0f;
                                float cardCenterX = childItemView.getScaleX() * cardOffsetX + itemCenterX;
                                float itemTop = childItemView.getTop();
                                float itemCenterY = childItemView.getHeight() / 2.0f + (childItemView.getTranslationY() + itemTop);
                                float cardOffsetY = cardView.getHeight() / 2.0f + offsetY - childItemView.getHeight() / 2.0f;
                                float cardCenterY = childItemView.getScaleY() * cardOffsetY + itemCenterY;
                                float hitFraction;
                                // In ICON mode the hit box covers 90% of the card, otherwise 50%.
                                // Example: a 200 px wide card at scale 1 and 50% gives a half
                                // width of 50, so the dragged center must lie within 50 px of the
                                // card's center horizontally.
                                if (tabListController.getDisplayMode() == LayoutMode2.ICON) {
                                    hitFraction = 0.9f;
                                } else {
                                    hitFraction = 0.5f;
                                }
                                float cardWidth = cardView.getWidth();
                                float hitHalfWidth = childItemView.getScaleX() * cardWidth * hitFraction / 2.0f;
                                float cardHeight = cardView.getHeight();
                                float hitHalfHeight = childItemView.getScaleY() * cardHeight * hitFraction / 2.0f;
                                if (Math.abs(centerX - cardCenterX) < hitHalfWidth && Math.abs(centerY - cardCenterY) < hitHalfHeight
                                        && TabListController.canDrop(tabListController, item, childCardHolder.getItem())) {
                                    dropTarget = childViewHolder;
                                    break;
                                }
                            }
                        }
                    }
                    CardViewHolder dropHolder = dropTarget instanceof CardViewHolder ? (CardViewHolder) dropTarget : null;
                    Item dropItem;
                    // Passing null when no card is hit clears any earlier highlight.
                    setSelectedId(dropHolder != null && (dropItem = dropHolder.getItem()) != null ? dropItem.getId() : null);
                }
            }
        } else if (tabListController.getDisplayMode() == LayoutMode2.COVER_FLOW) {
            view.setAlpha(1.0f - (Math.abs(dY) / view.getHeight()));
            view.setTranslationY(dY);
            return;
        } else {
            // Other modes fade by horizontal distance and leave the translation to the default
            // drawing below.
            view.setAlpha(1.0f - (Math.abs(dX) / view.getWidth()));
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Applies one reorder step to the adapter by moving the entry in both items and keys so the
     * two lists stay index-aligned. A position of -1 (no binding position, such as during a
     * pending layout update) rejects the move. Example: from 3 to 1 in [a, b, c, d] gives [a, d,
     * b, c].
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from < 0 || to < 0) return false;
        TabCardAdapter tabSearchAdapter = this.state.adapter;
        ArrayList items = (ArrayList) tabSearchAdapter.items;
        items.add(to, items.remove(from));
        List<String> order = (List) tabSearchAdapter.keys;
        order.add(to, order.remove(from));
        tabSearchAdapter.notifyItemMoved(from, to);
        this.moved = true;
        return true;
    }

    /**
     * For a vertical, non-reversed LinearLayoutManager, keeps the dragged view aligned with the
     * target instead of the default scrolling: moving up pins it to the target's top, moving down
     * pins its bottom to the target's bottom. The padding is subtracted because the scroll offset
     * is measured from inside the top padding.
     */
    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null || linearLayoutManager.getOrientation() != 1 || linearLayoutManager.getReverseLayout()) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            return;
        }
        View targetView = target.itemView;
        linearLayoutManager.scrollToPositionWithOffset(toPos, (fromPos > toPos ? linearLayoutManager.getDecoratedTop(targetView) : linearLayoutManager.getDecoratedBottom(targetView) - linearLayoutManager.getDecoratedMeasuredHeight(viewHolder.itemView)) - recyclerView.getPaddingTop());
    }

    /**
     * Starts a drag: records the holder and clears the per-drag flags that clearView will read.
     * Swipes and the idle state are ignored here.
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == 2 && (viewHolder instanceof CardViewHolder)) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            View view = cardViewHolder.itemView;
            this.draggedHolder = cardViewHolder;
            this.dragging = false;
            this.moved = false;
            // Cancel the pending touch so the item view does not treat the long press as a click
            long uptimeMillis = SystemClock.uptimeMillis();
            // Action 3 is MotionEvent.ACTION_CANCEL.
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            view.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            // Constant 0 is HapticFeedbackConstants.LONG_PRESS; the card is then lifted to 1.06,
            // the scale that setSelectedId returns it to when no target is hovered.
            view.performHapticFeedback(0);
            View cardView = cardViewHolder.cardView;
            cardView.animate().scaleX(1.06f).scaleY(1.06f).setDuration(120L).setUpdateListener(this.scaleListener).start();
            this.hintController = TabListController.createContextMenu(this.state, cardViewHolder.getBindingAdapterPosition());
        }
    }
}
