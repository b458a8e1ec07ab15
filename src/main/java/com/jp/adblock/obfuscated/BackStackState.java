/*
 * Parcelable snapshot of a back-stack entry's fragment operations and display metadata, so it can
 * be written to a Parcel and rebuilt. One constructor flattens a live entry and refuses one not
 * added to the back stack; the other reads a Parcel. writeToParcel writes the same fields in the
 * order the Parcel constructor reads them.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    /**
     * Six ints per operation, in order: command, expanded-op flag (1 or 0), then the enter, exit,
     * pop-enter and pop-exit animations; n operations take 6n ints.
     */
    public final int[] ops;
    /**
     * One entry per operation: the fragment's who value, or null when the operation has no
     * fragment.
     */
    public final ArrayList fragmentTags;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final String name;
    public final CharSequence breadCrumbShortTitle;
    public final boolean reorderingAllowed;
    public final CharSequence breadCrumbTitle;
    /**
     * Enum ordinals of each operation's old and current max state, indexed like fragmentTags; they
     * stay meaningful only while the enum's declaration order is unchanged.
     */
    public final int[] oldStates;
    public final int transition;
    public final int[] newStates;
    public final int breadCrumbTitleRes;
    public final int breadCrumbShortTitleRes;
    public final int index;

    @Override
    public final int describeContents() {
        // Zero, as the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only misreads every later field.
     */
    public BackStackState(Parcel in) {
        this.ops = in.createIntArray();
        this.fragmentTags = in.createStringArrayList();
        this.oldStates = in.createIntArray();
        this.newStates = in.createIntArray();
        this.transition = in.readInt();
        this.name = in.readString();
        this.index = in.readInt();
        this.breadCrumbTitleRes = in.readInt();
        this.breadCrumbTitle =
                (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.breadCrumbShortTitleRes = in.readInt();
        this.breadCrumbShortTitle =
                (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        // Read back as nonzero, matching the 1 or 0 that writeToParcel writes.
        this.reorderingAllowed = in.readInt() != 0;
    }

    public BackStackState(BackStackEntry bse) {
        final int numOps = bse.ops.size();
        // Sized before the back-stack check; for example, 3 operations give 18 ints.
        this.ops = new int[numOps * 6];
        if (!bse.addToBackStack) {
            Failures.illegalState("Not on back stack");
            throw null;
        } else {
            this.fragmentTags = new ArrayList(numOps);
            this.oldStates = new int[numOps];
            this.newStates = new int[numOps];
            int pos = 0;

            int i;
            // Six ints per op.
            for (i = 0; i < numOps; ++i) {
                FragmentOp op = (FragmentOp) bse.ops.get(i);
                int pos2 = pos + 1;
                this.ops[pos] = op.cmd;
                Fragment f = op.fragment;
                this.fragmentTags.add(f != null ? f.who : null);
                int[] iArr = this.ops;
                iArr[pos2] = op.fromExpandedOp ? 1 : 0;
                iArr[pos + 2] = op.enterAnim;
                iArr[pos + 3] = op.exitAnim;
                iArr[pos + 4] = op.popEnterAnim;
                // pos advances by six before the last slot is filled, so pos - 1 is slot five of
                // the current operation. For operation 1 that is index 11, and pos becomes 12.
                pos += 6;
                iArr[pos - 1] = op.popExitAnim;
                this.oldStates[i] = op.oldMaxState.ordinal();
                this.newStates[i] = op.currentMaxState.ordinal();
            }

            this.transition = bse.transition;
            this.name = bse.name;
            this.index = bse.index;
            this.breadCrumbTitleRes = bse.breadCrumbTitleRes;
            this.breadCrumbTitle = bse.breadCrumbTitle;
            this.breadCrumbShortTitleRes = bse.breadCrumbShortTitleRes;
            this.breadCrumbShortTitle = bse.breadCrumbShortTitle;
            // The shared element lists are stored as the entry's own list objects, not copies.
            this.sharedElementSourceNames = bse.sharedElementSourceNames;
            this.sharedElementTargetNames = bse.sharedElementTargetNames;
            this.reorderingAllowed = bse.reorderingAllowed;
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.ops);
        dest.writeStringList(this.fragmentTags);
        dest.writeIntArray(this.oldStates);
        dest.writeIntArray(this.newStates);
        dest.writeInt(this.transition);
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeInt(this.breadCrumbTitleRes);
        // CharSequences are written through TextUtils so that CHAR_SEQUENCE_CREATOR in the Parcel
        // constructor can read them back.
        TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
        dest.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public static final Parcelable.Creator<BackStackState> CREATOR = new TypedParcelCreator(4);
}
