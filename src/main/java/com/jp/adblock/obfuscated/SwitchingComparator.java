/*
 * Orders objects by a rule picked through the kind given at construction, and each switch branch
 * casts both arguments to its own type. A comparator must therefore only see objects of the type
 * its kind expects, or compare throws ClassCastException. Kind 16 sorts the tab matches in the
 * suggestion search, kind 3 always throws, and kinds without a case of their own fall back to
 * comparing view tops.
 */
package com.jp.adblock.obfuscated;

import android.content.UriPermission;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.Pair;
import kotlin.text.Regex;

public final class SwitchingComparator implements Comparator {
    /**
     * Fixed at construction, so every call on one instance uses the same branch and the same
     * argument types.
     */
    public final int kind;

    public SwitchingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int order;
        switch (kind) {
            case 0: {
                int[] edit1 = (int[]) o1;
                int[] edit2 = (int[]) o2;
                // Ascending by the first element: first elements 3 and 7 give 3 - 7 = -4, so the
                // array starting with 3 comes first.
                order = edit1[0] - edit2[0];
                break;
            }
            case 1: {
                // compares from the fifth character on, then by length
                String cs = (String) o1;
                String cs2 = (String) o2;
                order = 0;
                // These calls dereference both strings, so a null argument throws
                // NullPointerException before any character is read.
                cs.getClass();
                cs2.getClass();
                int n = Math.min(cs.length(), cs2.length());
                // Starting at index 4 means the first four characters never count, so "abcdX" and
                // "zzzzX" compare equal. If no difference turns up before the shorter length, the
                // shorter string comes first, so "abcd" sorts before "abcde", and strings of four
                // characters or fewer are compared by length alone.
                int index = 4;
                while (true) {
                    if (index >= n) {
                        int m = cs.length();
                        int n2 = cs2.length();
                        if (m == n2) {
                            order = 0;
                        } else if (m < n2) {
                            order = -1;
                        } else {
                            order = 1;
                        }
                        break;
                    } else {
                        char idx1 = cs.charAt(index);
                        char idx2 = cs2.charAt(index);
                        if (idx1 != idx2) {
                            if (CommonUtils.compare(idx1, idx2) < 0) {
                                order = -1;
                            } else {
                                order = 1;
                            }
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                break;
            }
            case 2: {
                // higher elevation first
                View v1 = (View) o1;
                View v2 = (View) o2;
                float z1 = v1.getZ();
                float z2 = v2.getZ();
                if (z1 > z2) {
                    order = -1;
                } else if (z1 < z2) {
                    order = 1;
                } else {
                    order = 0;
                }
                break;
            }
            case 3:
                // Was RecyclerView DiffUtil's snake order (package-private); no site builds it.
                throw new IllegalStateException("unreachable kind " + kind);
            case 4: {
                // The permission persisted earliest comes first.
                order = Long.valueOf(((UriPermission) o1).getPersistedTime()).compareTo(((UriPermission) o2).getPersistedTime());
                break;
            }
            case 5: {
                RecyclerScrollState s1 = (RecyclerScrollState) o1;
                RecyclerScrollState s2 = (RecyclerScrollState) o2;
                RecyclerView v1 = s1.recyclerView;
                RecyclerView v2 = s2.recyclerView;
                // Order of precedence: entries with a RecyclerView before those without, then
                // valid before invalid, then higher position first, then smaller offset first. For
                // example, positions 5 and 2 give 2 - 5 = -3, so the entry at position 5 sorts
                // ahead.
                if ((v1 == null) != (v2 == null)) {
                    order = v1 == null ? 1 : -1;
                } else if (s1.valid != s2.valid) {
                    order = s1.valid ? -1 : 1;
                } else if ((order = s2.position - s1.position) != 0) {
                } else if ((order = s1.offset - s2.offset) != 0) {
                } else {
                    order = 0;
                }
                break;
            }
            case 6: {
                PriorityEntry s1 = (PriorityEntry) o1;
                PriorityEntry s2 = (PriorityEntry) o2;
                // Ascending by priority; this branch returns directly instead of reaching the
                // shared return.
                return Integer.compare(s1.priority, s2.priority);
            }
            case 7: {
                // Natural ordering, which needs two arguments that can be compared with each
                // other.
                order = ((Comparable) o1).compareTo((Comparable) o2);
                break;
            }
            case 8: {
                order = Integer.valueOf(((MenuItem2) o1).pos).compareTo(((MenuItem2) o2).pos);
                break;
            }
            case 9: {
                // The file modified longest ago comes first.
                order = Long.valueOf(((File) o1).lastModified()).compareTo(((File) o2).lastModified());
                break;
            }
            case 10: {
                OrderedItem s1 = (OrderedItem) o1;
                OrderedItem s2 = (OrderedItem) o2;
                return s1.order - s2.order;
            }
            case 11:
            case 12: {
                // Kinds 11 and 12 share this branch, which sorts ascending by the entry's Integer
                // key through compareNullable.
                order = RequestDbHelper.compareNullable((Integer) ((Map.Entry) o1).getKey(),
                        (Integer) ((Map.Entry) o2).getKey());
                break;
            }
            case 13: {
                // The arguments are swapped, so the higher score sorts first.
                order = Integer.valueOf(((ScoredItem) o2).score).compareTo(((ScoredItem) o1).score);
                break;
            }
            case 14: {
                // Compares the amount in the last phase of each offer, with the smaller amount
                // first.
                Comparable comparable1 = (Comparable)Long.valueOf(((PhaseInfo) CollectionUtils.last(((SubOffer) o1).phases)).amount);
                Long o2long = Long.valueOf(((PhaseInfo) CollectionUtils.last(((SubOffer) o2).phases)).amount);
                order = comparable1.compareTo(o2long);
                break;
            }
            case 15: {
                // groups without an event sort last
                EventGroup s1 = (EventGroup) o1;
                EventGroup s2 = (EventGroup) o2;
                TimelineEvent ev1 = EventTimeline.nextEvent(s1.events);
                // A group with no next event gets Long.MAX_VALUE, which no real time exceeds, so
                // groups sort by their earliest upcoming event and groups without one end up last.
                Long emin1 = Long.MAX_VALUE;
                if (ev1 != null) {
                    emin1 = EventTimeline.timeOf(ev1);
                }
                TimelineEvent ev2 = EventTimeline.nextEvent(s2.events);
                Long emin2 = Long.MAX_VALUE;
                if (ev2 != null) {
                    emin2 = EventTimeline.timeOf(ev2);
                }
                order = emin1.compareTo(emin2);
                break;
            }
            case 16: {
                Pair s1 = (Pair) o1;
                Pair s2 = (Pair) o2;
                // The second values are passed in swapped order, so larger values sort first; the
                // tab search uses this order to rank its matches.
                order = RequestDbHelper.compareNullable((Integer) s2.getSecond(),
                        (Integer) s1.getSecond());
                break;
            }
            case 17: {
                ContentInfo2 o12 =  (ContentInfo2) o1;
                ContentInfo2 o22 =  (ContentInfo2) o2;
                String s1 = o12.name;
                String s2 = o22.name;
                // Compares names without regard to case, so "Alpha" and "alpha" tie.
                order = String.CASE_INSENSITIVE_ORDER.compare(s1,s2);
                break ;
            }
            case 18: {
                Map.Entry o12 =(Map.Entry) o1;
                Map.Entry o22 = (Map.Entry) o2;
                List s1 = (List) o12.getValue();
                List s2 = (List) o22.getValue();
                // The entry with the longer list comes first, so size 5 sorts before size 2.
                order = Integer.valueOf(s2.size()).compareTo(s1.size());
                break ;
            }
            case 19: {
                // Sorts ascending by key through compareNullable; kind 20 applies the same rule to
                // another record type, and kind 21 applies it to String map keys.
                order = RequestDbHelper.compareNullable(((NamedRecord) o1).key, ((NamedRecord) o2).key);
                break;
            }
            case 20: {
                order = RequestDbHelper.compareNullable(((KeyedRecord) o1).key, ((KeyedRecord) o2).key);
                break;
            }
            case 21: {
                Map.Entry o12 =(Map.Entry) o1;
                Map.Entry o22 = (Map.Entry) o2;
                String s1 = (String) o12.getKey();
                String s2 = (String) o22.getKey();
                order = RequestDbHelper.compareNullable(s1, s2);
                break ;
            }
            default: {
                View v1 = (View) o1;
                View v2 = (View) o2;
                // Any kind without its own case, negative ones included, ends up here and orders
                // views by the difference of their getTop values, the smaller top first.
                order = v1.getTop() - v2.getTop();
                break;
            }

        }

        return order;
    }
}
