/*
 * A one-argument function object whose behavior is chosen by kind. invoke casts the argument and
 * the bound receiver to the types that kind needs. Kinds 0 and 1 both pass a float to
 * ViewerPanel.onContentScrolled, and kind 2 snapshots StateHolder states under its lock. Kind 3
 * forwards a Throwable to ErrorReporter, kind 4 gives a Bitmap to
 * PageImageController.updatePreview, and kind 5 rebuilds a ChipGroupBinder's suggestion rows and
 * submits them. Kinds 0 to 5 return Unit when they finish normally; the default kind returns what
 * TabFilter.getPath gives. If kind and receiver don't match, the cast fails with
 * ClassCastException.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class HandlerCallbackAdapter extends AdaptedFunctionReference implements Mapper {
    /**
     * Selects the branch of invoke. The one-argument constructor fixes it at 4.
     */
    public final int kind;

    public HandlerCallbackAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    /**
     * The reference metadata names showScreenInCard, but invoke with kind 4 calls updatePreview on
     * the bound object.
     */
    public HandlerCallbackAdapter(Object obj) {
        super(1, obj, PageImageController.class, "showScreenInCard", "showScreenInCard(Landroid/graphics/Bitmap;)V", 0, 0);
        this.kind = 4;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The object bound through the super constructor; each kind casts it to a different type.
        Object obj2 = this.receiver;
        switch (this.kind) {
            case 0: {
                // Any Number is accepted; floatValue converts integers and doubles alike.
                float value = ((Number) obj).floatValue();
                ViewerPanel.onContentScrolled((ViewerPanel) obj2, value);
                return unit;
            }
            case 1: {
                float value = ((Number) obj).floatValue();
                ViewerPanel.onContentScrolled((ViewerPanel) obj2, value);
                return unit;
            }
            case 2: {
                ((Set) obj).getClass();
                StateHolder stateHolder = (StateHolder) obj2;
                ReentrantLock reentrantLock = stateHolder.lock;
                // The lock is held only while the values are copied into a list, so the iteration
                // below runs on a snapshot.
                reentrantLock.lock();
                Iterable states;
                try {
                    states = CollectionUtils.toList(stateHolder.states.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = states.iterator();
                if (it.hasNext()) {
                    ((AbstractMarker) it.next()).getClass();
                    throw null;
                }
                return unit;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                ((ErrorReporter) obj2).handleError(throwable);
                return unit;
            }
            case 4:
                ((PageImageController) obj2).updatePreview((Bitmap) obj);
                return unit;
            case 5: {
                ChipGroupUpdate chipGroupUpdate = (ChipGroupUpdate) obj;
                chipGroupUpdate.getClass();
                ChipGroupBinder chipGroupBinder = (ChipGroupBinder) obj2;
                // 0 is View.VISIBLE. Rows are rebuilt only while the container is visible;
                // otherwise the update is dropped and Unit is returned.
                if (chipGroupBinder.container.getVisibility() == 0) {
                    SuggestionAdapter suggestionAdapter = chipGroupBinder.adapter;
                    SuggestionsStyle style = chipGroupBinder.style;
                    style.getClass();
                    // Collects the flat row list for all groups, in the order the groups come.
                    ArrayList rows = new ArrayList();
                    Iterator it = chipGroupUpdate.groups.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object item = it.next();
                        int nextIndex = i + 1;
                        // Stops with an error if the group index counter has wrapped negative.
                        if (i < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        ChipGroupEntry group = (ChipGroupEntry) item;
                        // A divider goes before every group except the first, and only when
                        // style.dividers is set. For example, three groups give two dividers.
                        if (i > 0 && style.dividers) {
                            rows.add(new DividerItem(group.type));
                        }
                        String groupId = chipGroupUpdate.groupId;
                        ArrayList groupRows = new ArrayList();
                        Set titled = style.titled;
                        SuggestionType chipType = group.type;
                        // A title row starts groupRows only for types listed in style.titled.
                        if (titled.contains(chipType)) {
                            groupRows.add(new SectionTitleId(chipType));
                        }
                        Iterable entries = group.items;
                        // Each type branch keeps only entries of the class suited to that type and
                        // silently drops the rest.
                        switch (chipType.ordinal()) {
                            case 0: {
                                ArrayList results = new ArrayList();
                                for (Object entry : entries) {
                                    if (entry instanceof CalcResult) {
                                        results.add(entry);
                                    }
                                }
                                int size = results.size();
                                int j = 0;
                                while (j < size) {
                                    Object entry = results.get(j);
                                    j++;
                                    groupRows.add(new EntryItem((CalcResult) entry));
                                }
                                break;
                            }
                            case 1:
                            case 6: {
                                ArrayList data = new ArrayList();
                                for (Object entry : entries) {
                                    if (entry instanceof TextItem) {
                                        data.add(entry);
                                    }
                                }
                                // WEB reads webStyle and the other type reads recentSearchesStyle.
                                // CHIPS puts all collected items into a single ChipsItem row
                                // carrying the group id.
                                if ((chipType == SuggestionType.WEB ? style.webStyle : style.recentSearchesStyle) == LayoutMode.CHIPS) {
                                    groupRows.add(new ChipsItem(chipType, data, groupId));
                                    break;
                                }
                                // Otherwise each text item becomes its own SearchHistoryItem. The
                                // items are read through previous() on the delegate ListIterator
                                // of a ReversedList view.
                                Iterator reversed = new ReversedList(1, data).iterator();
                                while (true) {
                                    ListIterator listIterator = ((ReversedListIterator) reversed).delegate;
                                    if (!listIterator.hasPrevious()) {
                                        break;
                                    }
                                    TextItem text = (TextItem) listIterator.previous();
                                    groupRows.add(new SearchHistoryItem(text, groupId));
                                }
                                break;
                            }
                            case 2: {
                                ArrayList tiles = new ArrayList();
                                for (Object entry : entries) {
                                    if (entry instanceof TileEntry) {
                                        tiles.add(entry);
                                    }
                                }
                                // In CARDS layout the tiles are grouped into RowItems; any other
                                // layout gives one TileItem per tile.
                                if (style.tabsStyle == LayoutMode.CARDS) {
                                    int cardsPerRow = style.cardsPerRow;
                                    // Clamped to at least 1, so the division, the modulo and the
                                    // loop step below never use zero or a negative value.
                                    if (cardsPerRow < 1) {
                                        cardsPerRow = 1;
                                    }
                                    ObjectUtils.checkWindowSize(cardsPerRow, cardsPerRow);
                                    // Splits the tiles into rows of cardsPerRow items
                                    int size = tiles.size();
                                    int fullRows = size / cardsPerRow;
                                    int partialRow = size % cardsPerRow == 0 ? 0 : 1;
                                    // Capacity is the row count rounded up. For example, 7 tiles
                                    // at 3 per row give 2 full rows plus 1 partial row, so 3
                                    // chunks.
                                    ArrayList chunks = new ArrayList(fullRows + partialRow);
                                    // The start >= 0 test ends the loop if adding cardsPerRow
                                    // overflows past Integer.MAX_VALUE.
                                    for (int start = 0; start >= 0 && start < size; start += cardsPerRow) {
                                        int chunkSize = size - start;
                                        // Only the last chunk can be shorter. With 7 tiles and 3
                                        // per row, start 6 leaves a chunkSize of 1.
                                        if (cardsPerRow <= chunkSize) {
                                            chunkSize = cardsPerRow;
                                        }
                                        ArrayList chunk = new ArrayList(chunkSize);
                                        for (int k = 0; k < chunkSize; k++) {
                                            chunk.add(tiles.get(k + start));
                                        }
                                        chunks.add(chunk);
                                    }
                                    int chunkCount = chunks.size();
                                    int rowIndex = 0;
                                    int position = 0;
                                    while (position < chunkCount) {
                                        Object chunk = chunks.get(position);
                                        position++;
                                        int nextRow = rowIndex + 1;
                                        if (rowIndex < 0) {
                                            Lists.throwIndexOverflow();
                                            throw null;
                                        }
                                        // Row indices count from 0 in chunk order.
                                        groupRows.add(new RowItem(rowIndex, (List) chunk));
                                        rowIndex = nextRow;
                                    }
                                    break;
                                }
                                Iterator reversed = new ReversedList(1, tiles).iterator();
                                while (true) {
                                    ListIterator listIterator = ((ReversedListIterator) reversed).delegate;
                                    if (!listIterator.hasPrevious()) {
                                        break;
                                    }
                                    TileEntry tile = (TileEntry) listIterator.previous();
                                    groupRows.add(new TileItem(tile, groupId));
                                }
                                break;
                            }
                            case 3:
                            case 4: {
                                ArrayList tiles = new ArrayList();
                                // entries are iterated but none are collected
                                for (Object entry : entries) {
                                }
                                ListIterator listIterator = ((ReversedListIterator) new ReversedList(1, tiles).iterator()).delegate;
                                if (!listIterator.hasPrevious()) {
                                    break;
                                }
                                listIterator.previous().getClass();
                                Errors.throwClassCast();
                                return null;
                            }
                            case 5: {
                                ArrayList tileData = new ArrayList();
                                for (Object entry : entries) {
                                    if (entry instanceof TileData) {
                                        tileData.add(entry);
                                    }
                                }
                                int size = tileData.size();
                                int j = 0;
                                while (j < size) {
                                    Object entry = tileData.get(j);
                                    j++;
                                    groupRows.add(new TileRowItem((TileData) entry));
                                }
                                break;
                            }
                            case 7: {
                                ArrayList tiles = new ArrayList();
                                // entries are iterated but none are collected
                                for (Object entry : entries) {
                                }
                                // TILES wraps the whole collected list in one TilesItem.
                                if (style.frequentStyle == LayoutMode.TILES) {
                                    groupRows.add(new TilesItem(tiles));
                                } else {
                                    ListIterator listIterator = ((ReversedListIterator) new ReversedList(1, tiles).iterator()).delegate;
                                    if (listIterator.hasPrevious()) {
                                        listIterator.previous().getClass();
                                        Errors.throwClassCast();
                                        return null;
                                    }
                                }
                                break;
                            }
                            // An ordinal outside 0 to 7 throws instead of producing rows.
                            default:
                                ErrorUtils.throwNoWhenBranch();
                                return null;
                        }
                        // The group's rows, including any title, are added to rows through a
                        // ReversedList view, after the divider if there is one.
                        CollectionsKt.addAll(rows, new ReversedList(1, groupRows));
                        i = nextIndex;
                    }
                    // The finished rows are handed to the adapter's ResultDispatcher together with
                    // a BinderCallback bound to this binder.
                    BinderCallback callback = new BinderCallback(chipGroupBinder, 1);
                    ((ResultDispatcher) suggestionAdapter.data).submit(rows, callback);
                }
                return unit;
            }
            default:
                // Default kind: the receiver must be a TabFilter and the argument a TabState.
                return ((TabFilter) obj2).getPath((TabState) obj);
        }
    }
}
