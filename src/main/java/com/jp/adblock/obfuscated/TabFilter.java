/*
 * Arranges items into a folder hierarchy held in nodesByKey, a map from folder key to
 * BookmarkEntry2 whose parentId links each folder to its parent. pathProvider maps an item to its
 * folder key, and ancestorPath expands that key into a root-first list of keys. That path list
 * drives filtering, grouping and ordering. groupByPath builds one folder level as rows, and
 * sortByPath and reorderByPath build item orders from the paths.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;

public final class TabFilter {
    public final Map nodesByKey;
    public final FunctionDispatcher pathProvider;

    public TabFilter(Map map, FunctionDispatcher function1) {
        this.nodesByKey = map;
        this.pathProvider = function1;
    }

    public final List ancestorPath(String str) {
        ArrayList list = new ArrayList();
        String str2 = str;
        // Follows parent links upward until a parentId is null. An unknown key, or a key seen
        // twice as in a cycle, returns an empty list, so a broken chain gives no path. A null str
        // skips the loop and returns an empty list.
        while (str2 != null) {
            BookmarkEntry2 bookmarkEntry2 = (BookmarkEntry2) this.nodesByKey.get(str2);
            if (bookmarkEntry2 == null) {
                return EmptyList.INSTANCE;
            }
            if (list.contains(str2)) {
                return EmptyList.INSTANCE;
            }
            list.add(str2);
            str2 = bookmarkEntry2.parentId;
        }
        // Reversed so the root comes first. Example: c with parent b, b with parent a, and a with
        // no parent gives [a, b, c].
        Collections.reverse(list);
        return list;
    }

    /**
     * The folders directly under parentId; a null parentId gives the top-level folders.
     */
    public final ArrayList getChildren(String parentId) {
        ArrayList children = new ArrayList();
        for (Object value : this.nodesByKey.values()) {
            // Every node is scanned, so each call costs one full pass over nodesByKey.
            if (ObjectUtils.equal(((BookmarkEntry2) value).parentId, parentId)) {
                children.add(value);
            }
        }
        return children;
    }

    /**
     * Keeps, in list order, the items whose folder path contains str anywhere, so items in str or
     * in any folder below it pass.
     */
    public final ArrayList filterByPath(String str, List list) {
        ArrayList arrayList = new ArrayList();
        for (Object t : list) {
            if (getPath(t).contains(str)) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    /**
     * The provider must return a String key or null; a null key gives an empty path.
     */
    public final List getPath(Object obj) {
        return ancestorPath((String) this.pathProvider.map(obj));
    }

    public final List groupByPath(ArrayList list, String str) {
        Function1 function2 = TabMenuHost.DEFAULT_FORMATTER;
        List emptyList = EmptyList.INSTANCE;
        // A null str leaves the prefix empty, so every item with a valid path counts as under the
        // root. An unknown or cyclic folder gives no rows.
        if (str != null) {
            emptyList = ancestorPath(str);
            if (emptyList.isEmpty()) {
                return EmptyList.INSTANCE;
            }
        }
        ArrayList arrayList = new ArrayList();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator mediaSource = list.iterator();
        while (mediaSource.hasNext()) {
            Object next = mediaSource.next();
            List path = getPath(next);
            // Only items whose path starts with the folder's path are kept; an equal length means
            // the item sits directly in the folder and becomes a ChildItem labelled by
            // DEFAULT_FORMATTER.
            if (path.size() >= emptyList.size() && ObjectUtils.equal(path.subList(0, emptyList.size()), emptyList)) {
                if (path.size() == emptyList.size()) {
                    arrayList.add(new ChildItem(next, (String) function2.invoke(next)));
                } else {
                    // The key one level below the folder names the subfolder. Example: with folder
                    // path [a], an item with path [a, b, c] is grouped under b.
                    String str2 = (String) path.get(emptyList.size());
                    List arrayList2 = (List) linkedHashMap.get(str2);
                    if (arrayList2 == null) {
                        ArrayList arrayListOf = Lists.newArrayListOf(next);
                        linkedHashMap.put(str2, arrayListOf);
                        // The FolderEntry is placed at the first item of its subfolder and shares
                        // arrayListOf, so items of that subfolder appended later still show up in
                        // it.
                        arrayList.add(new FolderEntry((BookmarkEntry2) MapUtils.getValue(nodesByKey, str2), arrayListOf));
                    } else {
                        arrayList2.add(next);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds the folder's rows from the path-sorted items and keys them by Item.key. It gathers
     * the ancestors() elements of the rows named in list, in list order, followed by those of the
     * unnamed rows in row order. That gathered block replaces its members in the sorted order, at
     * the position where the first of them stood. Keys in list with no matching row are ignored.
     */
    public final ArrayList reorderByPath(ArrayList items, String str, ArrayList list) {
        Function1 function2 = TabMenuHost.DEFAULT_FORMATTER;
        ArrayList sortByPath = sortByPath(items);
        Iterable all = groupByPath(sortByPath, str);
        int mapCapacity = MapUtils.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(all, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it = all.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            linkedHashMap.put(((Item) next).key(), next);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            Item item = (Item) linkedHashMap.get((String) it2.next());
            if (item != null) {
                arrayList.add(item);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            ListUtils.addAll(((Item) it3.next()).ancestors(), arrayList2);
        }
        Iterable values = linkedHashMap.values();
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = values.iterator();
        while (it4.hasNext()) {
            Object next2 = it4.next();
            boolean contains = list.contains(((Item) next2).key());
            if (!contains) {
                arrayList3.add(next2);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it5 = arrayList3.iterator();
        while (it5.hasNext()) {
            ListUtils.addAll(((Item) it5.next()).ancestors(), arrayList4);
        }
        ArrayList plus = CollectionUtils.plus(arrayList2, arrayList4);
        // When nothing was gathered, the plain path order is returned unchanged.
        if (plus.isEmpty()) {
            return sortByPath;
        }
        HashSet hashSet = new HashSet(MapUtils.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(plus, 12)));
        CollectionUtils.addAllTo(plus, hashSet);
        Iterator it6 = sortByPath.iterator();
        // i ends as the index in the sorted order of the first element that is in the gathered
        // set.
        int i = 0;
        while (true) {
            if (!it6.hasNext()) {
                i = -1;
                break;
            }
            if (hashSet.contains(it6.next())) {
                break;
            }
            i++;
        }
        Iterable<Object> iterable = sortByPath;
        ArrayList arrayList5 = new ArrayList();
        for (Object obj : iterable) {
            if (!hashSet.contains(obj)) {
                arrayList5.add(obj);
            }
        }
        // No element before i is in the set, so the first i entries of the filtered list match the
        // sorted order, and the block lands where its first member was. Example: sorted [p, q, r,
        // s] with block [s, q] gives [p, s, q, r].
        ArrayList arrayList6 = new ArrayList(sortByPath.size());
        arrayList6.addAll(arrayList5.subList(0, i));
        arrayList6.addAll(plus);
        arrayList6.addAll(arrayList5.subList(i, arrayList5.size()));
        return arrayList6;
    }

    // Returns the height of the subtree below the given key; keys already visited count as 0.
    public final int subtreeHeight(String str, HashSet visited) {
        // visited must be a new set for each measurement, because keys left from earlier calls
        // count as 0.
        boolean added = visited.add(str);
        int i = 0;
        if (!added) {
            return 0;
        }
        Iterable values = this.nodesByKey.values();
        ArrayList children = new ArrayList();
        for (Object obj : values) {
            if (ObjectUtils.equal(((BookmarkEntry2) obj).parentId, str)) {
                children.add(obj);
            }
        }
        Iterator it = children.iterator();
        Integer max;
        // Example: a key with no children returns 1, and a key whose only child has no children
        // returns 2.
        if (!it.hasNext()) {
            max = null;
        } else {
            max = subtreeHeight(((BookmarkEntry2) it.next()).id, visited);
            while (it.hasNext()) {
                Integer height = subtreeHeight(((BookmarkEntry2) it.next()).id, visited);
                if (max.compareTo(height) < 0) {
                    max = height;
                }
            }
        }
        if (max != null) {
            i = max;
        }
        i++;
        return i;
    }

    /**
     * Builds a tree of ItemTree nodes, one per path key under its parent, and appends each item to
     * the node at the end of its path. The items are then gathered back into one list through
     * collectItems.
     */
    public final ArrayList sortByPath(List list) {
        ItemTree itemTree = new ItemTree();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj2 = it.next();
            Iterator it2 = getPath(obj2).iterator();
            Object obj3 = itemTree;
            while (it2.hasNext()) {
                String key = (String) it2.next();
                ItemTree parent = (ItemTree) obj3;
                HashMap childrenByKey = parent.index;
                obj3 = childrenByKey.get(key);
                // A new node goes both into children, which keeps insertion order, and into index,
                // which finds it by key.
                if (obj3 == null) {
                    obj3 = new ItemTree();
                    parent.children.add(obj3);
                    childrenByKey.put(key, obj3);
                }
            }
            ((ItemTree) obj3).children.add(obj2);
        }
        ArrayList arrayList = new ArrayList(list.size());
        itemTree.collectItems(arrayList);
        return arrayList;
    }
}
