/*
 * Turns a list of matching diagonals (snakes) between an old and a new list into item updates. The
 * constructor fills oldToNew and newToOld, one entry per position, with the matched position and a
 * status flag: first along each diagonal, then, for items off every diagonal, through a search for
 * moved items. dispatchUpdates walks the snakes from last to first and reports removals,
 * insertions, moves and content changes through a BatchingListUpdateCallback wrapped around the
 * caller's callback. takeMatchingSnake pairs the two ends of a move that dispatchUpdates meets at
 * different times.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ListDiffer {
    public final CoroutineLauncher callback;
    public final ArrayList snakes;
    public final int[] oldToNew;
    public final int[] newToOld;
    public final int oldSize;
    public final int newSize;
    public final boolean detectMoves;

    public ListDiffer(CoroutineLauncher callback, ArrayList snakes, int[] oldToNew, int[] newToOld) {
        this.snakes = snakes;
        this.oldToNew = oldToNew;
        this.newToOld = newToOld;
        // Zero means unmatched. A matched entry is never zero because its flag is at least 1, even
        // at position 0.
        Arrays.fill(this.oldToNew, 0);
        Arrays.fill(this.newToOld, 0);
        this.callback = callback;
        this.oldSize = callback.getOldSize();
        this.newSize = callback.getNewSize();
        this.detectMoves = true;

        Snake firstSnake;
        if (snakes.isEmpty()) {
            firstSnake = null;
        } else {
            firstSnake = (Snake) snakes.get(0);
        }

        // Adds sentinels: an empty snake at (0, 0) when the first snake does not start there, and
        // one at (oldSize, newSize) at the end. The gaps between consecutive snakes then cover
        // every unmatched item up to both list ends.
        if (firstSnake == null || firstSnake.startX != 0 || firstSnake.startY != 0) {
            snakes.add(0, new Snake(0, 0, 0));
        }

        snakes.add(new Snake(this.oldSize, this.newSize, 0));
        Iterator snakeIterator = snakes.iterator();

        // Each entry holds the matched position shifted left by 4, with status flags in the low bits
        while (snakeIterator.hasNext()) {
            Snake snake = (Snake) snakeIterator.next();

            for (int offset = 0; offset < snake.length; ++offset) {
                int oldPos = snake.startX + offset;
                int newPos = snake.startY + offset;
                int flag;
                // Flag 1 when areContentsTheSame holds, 2 otherwise; only 2 is later reported as a
                // change. Example: old 3 matched to new 5 with flag 1 stores 5<<4|1 = 81.
                if (callback.areContentsTheSame(oldPos, newPos)) {
                    flag = 1;
                } else {
                    flag = 2;
                }

                this.oldToNew[oldPos] = newPos << 4 | flag;
                this.newToOld[newPos] = oldPos << 4 | flag;
            }
        }

        // Each old item off every diagonal is compared with new items that are also off every
        // diagonal. A pair found by areItemsTheSame is marked as a move (flag 8, or 4 when
        // areContentsTheSame fails), so it is dispatched as a move and not as a removal plus an
        // insertion. Each search restarts at new index 0.
        if (this.detectMoves) {
            int oldPos = 0;
            snakeIterator = snakes.iterator();

            while (snakeIterator.hasNext()) {
                Snake snake = (Snake) snakeIterator.next();

                // oldPos walks only the gap before this snake and then jumps past its diagonal.
                while (oldPos < snake.startX) {
                    if (this.oldToNew[oldPos] == 0) {
                        Iterator searchIterator = snakes.iterator();
                        int newPos = 0;

                        search:
                        while (searchIterator.hasNext()) {
                            Snake searchSnake = (Snake) searchIterator.next();

                            while (true) {
                                if (newPos >= searchSnake.startY) {
                                    newPos = searchSnake.length + searchSnake.startY;
                                    break;
                                }

                                if (this.newToOld[newPos] == 0 && callback.areItemsTheSame(oldPos, newPos)) {
                                    int flag;
                                    if (callback.areContentsTheSame(oldPos, newPos)) {
                                        flag = 8;
                                    } else {
                                        flag = 4;
                                    }

                                    this.oldToNew[oldPos] = newPos << 4 | flag;
                                    this.newToOld[newPos] = flag | oldPos << 4;
                                    break search;
                                }

                                ++newPos;
                            }
                        }
                    }

                    ++oldPos;
                }

                oldPos = snake.startX + snake.length;
            }
        }
    }

    /**
     * Finds and removes the first pending entry with this position and isAddition value. It then
     * shifts the offset of every entry after it, down by one when isAddition is true and up by one
     * otherwise. With no match the iterator is exhausted, nothing shifts and null is returned.
     */
    public static PendingMove takeMatchingSnake(ArrayDeque pending, int position, boolean isAddition) {
        Iterator iterator = pending.iterator();

        PendingMove match;
        while(true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = (PendingMove)iterator.next();
            if (match.position == position && match.isAddition == isAddition) {
                iterator.remove();
                break;
            }
        }

        while(iterator.hasNext()) {
            PendingMove move = (PendingMove)iterator.next();
            if (isAddition) {
                --move.offset;
            } else {
                ++move.offset;
            }
        }

        return match;
    }

    public final void dispatchUpdates(AppCompatHelper updateCallback) {
        BatchingListUpdateCallback batchingCallback = new BatchingListUpdateCallback(updateCallback);
        ArrayDeque pending = new ArrayDeque();
        ArrayList snakeList = this.snakes;
        // Walking from the end places each dispatched update at or after the positions still to
        // come, so those positions keep their meaning. currentSize tracks the list size as updates
        // are applied.
        int snakeIndex = snakeList.size() - 1;
        int currentSize = this.oldSize;
        int newPos = this.newSize;
        int oldPos = currentSize;

        while (snakeIndex >= 0) {
            Snake snake = (Snake) snakeList.get(snakeIndex);
            int startX = snake.startX;
            int length = snake.length;
            int endX = startX + length;
            int startY = snake.startY;
            int endY = startY + length;

            while (oldPos > endX) {
                --oldPos;
                int status = this.oldToNew[oldPos];
                // Flags 4 and 8 (mask 12) mark a move.
                if ((status & 12) != 0) {
                    int matchedPos = status >> 4;
                    PendingMove pendingMove = takeMatchingSnake(pending, matchedPos, false);
                    if (pendingMove != null) {
                        int target = currentSize - pendingMove.offset - 1;
                        batchingCallback.onMoved(oldPos, target);
                        // Flag 4 means the item moved and its contents changed, so a change is
                        // also reported at the new place after the move.
                        if ((status & 4) != 0) {
                            this.callback.notifyContentChanged(oldPos, matchedPos);
                            batchingCallback.onChanged(target, 1, null);
                        }
                    } else {
                        // With no partner yet, the move is parked with its distance from the list
                        // end. Example: currentSize 10 and oldPos 7 give offset 2, so the later
                        // target is 10 - 2 - 1 = 7. Later updates fall at lower positions and
                        // shift currentSize and this item together, so the distance stays right.
                        pending.add(new PendingMove(oldPos, currentSize - oldPos - 1, true));
                    }
                } else {
                    batchingCallback.onRemoved(oldPos, 1);
                    --currentSize;
                }
            }

            while (newPos > endY) {
                --newPos;
                int status = this.newToOld[newPos];
                if ((status & 12) != 0) {
                    int matchedPos = status >> 4;
                    PendingMove pendingMove = takeMatchingSnake(pending, matchedPos, true);
                    if (pendingMove == null) {
                        pending.add(new PendingMove(newPos, currentSize - oldPos, false));
                    } else {
                        batchingCallback.onMoved(currentSize - pendingMove.offset - 1, oldPos);
                        if ((status & 4) != 0) {
                            this.callback.notifyContentChanged(matchedPos, newPos);
                            batchingCallback.onChanged(oldPos, 1, null);
                        }
                    }
                } else {
                    // An unmatched new item is inserted at oldPos, the current position in the
                    // partly updated list, and the list grows by one.
                    batchingCallback.onInserted(oldPos, 1);
                    ++currentSize;
                }
            }

            int diagonalNew = startY;
            int diagonalOld = startX;
            for (int offset = 0; offset < length; ++offset) {
                // Low four bits equal to 2 mark a diagonal pair whose contents differ.
                if ((this.oldToNew[diagonalOld] & 15) == 2) {
                    this.callback.notifyContentChanged(diagonalOld, diagonalNew);
                    batchingCallback.onChanged(diagonalOld, 1, null);
                }

                ++diagonalOld;
                ++diagonalNew;
            }

            --snakeIndex;
            newPos = startY;
            oldPos = startX;
        }

        // Flushes whatever update the batching callback still holds.
        batchingCallback.dispatchLastEvent();
    }
}
