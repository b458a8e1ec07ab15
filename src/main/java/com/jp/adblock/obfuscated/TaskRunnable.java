/*
 * Packs one deferred operation into a Kotlin Function0. taskType picks the branch in invoke, and
 * each branch casts the three Object arguments to the types it needs, so callers must pass them in
 * matching order and types or a ClassCastException follows. Branches cover ad-block engine
 * creation and event storage queries that notify download listeners and then post results to a
 * Handler. They also create a page image file and run tab folder actions with their menu. Anything
 * thrown, checked exceptions included, leaves invoke unchanged through sneakyThrow.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jp.adblock.AdBlockController;
import com.oh.brop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import np.NPFog;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Function0 {
    /**
     * Selects the branch: 0 through 10 have their own cases and every other value runs the
     * default.
     */
    public final int taskType;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public TaskRunnable(final Object firstArg, final Object secondArg, final Object thirdArg, final int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public Object invoke() {
        try {

            switch (this.taskType) {
                case 0: {
                    // Returns the engine built by AdBlockController from the context, file and
                    // list arguments.
                    final Object engine = AdBlockController.createEngine((Context) this.firstArg, (File) this.secondArg, (ArrayList) this.thirdArg);
                    return (engine);
                }
                case 1: {
                    final ListSource secondArg = (ListSource) this.secondArg;
                    final SlotSource dispatcher = (SlotSource) this.firstArg;
                    final SlotRequest request = (SlotRequest) this.thirdArg;
                    final SlotResolver slot = dispatcher.slot;
                    // Calling getClass here only forces a NullPointerException if slot is null;
                    // the same pattern appears in later branches.
                    slot.getClass();
                    // The list is loaded on the calling thread, then resolved against the
                    // request's params.id.
                    final List load = secondArg.load();
                    final Object resolved = slot.resolve(request.params.id, load);
                    return resolved;
                }
                case 2: {
                    ((FileImportHandler) this.firstArg).handle((Uri) this.secondArg, (Intent) this.thirdArg);
                    return Unit.INSTANCE;
                }
                case 3: {
                    final EventUploader eventUploader = (EventUploader)this.firstArg;
                    final List<String> list = (List<String>)this.secondArg;
                    final ValueConsumer postCallback = (ValueConsumer)this.thirdArg;
                    final EventCache cache = ((EventStorage) eventUploader.storage).cache;
                    List found;
                    // The DAO query runs while holding cache.lock, so it does not overlap other
                    // code that synchronizes on the same lock.
                    synchronized (cache.lock) {
                        found = ((EventDao) cache.dao).queryByIds(list);
                    }
                    ((Handler) eventUploader.handler).post(new PostTask(10, postCallback, found));
                    return Unit.INSTANCE;
                }
                case 4: {
                    final List<String> list2 = (List<String>)this.firstArg;
                    final EventUploader eventUploader2 = (EventUploader)this.secondArg;
                    final ValueConsumer errorThrower = (ValueConsumer)this.thirdArg;
                    // Failures are caught here: the message goes to
                    // CompatUtils.parseDownloadError, nothing is posted, and invoke still returns
                    // Unit.
                    try {
                        final EventStorage storage = (EventStorage) eventUploader2.storage;
                        // Items are looked up in the cache by id, collected into a list, and then
                        // fetched from storage.
                        final ArrayList deleted = storage.fetchAll(CollectionUtils.toList(storage.cache.lookup((List)list2)));
                        // onPaused is called for each paused item before the whole list is
                        // posted.
                        for (final Object next : deleted) {
                            final Logger3 logger = (Logger3) eventUploader2.logger;
                            Objects.toString(next);
                            logger.getClass();
                            ((DownloadListener)((EventUploader) eventUploader2.owner).listener).onPaused((DownloadInfo)next);
                        }
                        ((Handler) eventUploader2.handler).post(new PostTask(11, errorThrower, deleted));
                    }
                    catch (Exception ex) {
                        ((Logger3) eventUploader2.logger).getClass();
                        CompatUtils.parseDownloadError(ex.getMessage());
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    final List<String> list3 = (List<String>)this.firstArg;
                    final EventUploader eventUploader3 = (EventUploader)this.secondArg;
                    final Logger3 logger2 = (Logger3) eventUploader3.logger;
                    final ValueConsumer listener = (ValueConsumer)this.thirdArg;
                    try {
                        // Items are found in storage by id; an empty result posts an empty list
                        // and notifies no listener.
                        final ArrayList<Object> a = ((EventStorage) eventUploader3.storage).findByIds(list3);
                        // For each item, onQueued with false is called before onResumed.
                        for (final Object next2 : a) {
                            final DownloadListener listener2 = (DownloadListener)((EventUploader) eventUploader3.owner).listener;
                            Objects.toString(next2);
                            logger2.getClass();
                            listener2.onQueued((DownloadInfo)next2, false);
                            ((DownloadInfo)next2).toString();
                            logger2.getClass();
                            listener2.onResumed((DownloadInfo)next2);
                        }
                        ((Handler) eventUploader3.handler).post(new ValueTask(listener, a, 2));
                    }
                    catch (Exception ex2) {
                        logger2.getClass();
                        CompatUtils.parseDownloadError(ex2.getMessage());
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    final EventUploader eventUploader4 = (EventUploader)this.firstArg;
                    final List<String> list4 = (List<String>)this.secondArg;
                    final ValueConsumer errorThrower2 = (ValueConsumer)this.thirdArg;
                    try {
                        // Every retried item gets onQueued before the list is posted.
                        final ArrayList a2 = ((EventStorage) eventUploader4.storage).removeAll(list4);
                        for (final Object next3 : a2) {
                            final Logger3 logger3 = (Logger3) eventUploader4.logger;
                            Objects.toString(next3);
                            logger3.getClass();
                            ((DownloadListener)((EventUploader) eventUploader4.owner).listener).onQueued((DownloadInfo)next3, false);
                        }
                        ((Handler) eventUploader4.handler).post(new PostTask(20, errorThrower2, a2));
                    }
                    catch (Exception ex3) {
                        ((Logger3) eventUploader4.logger).getClass();
                        CompatUtils.parseDownloadError(ex3.getMessage());
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    final PageImageController pageImageController = (PageImageController)this.firstArg;
                    final String s = (String)this.secondArg;
                    final ObjectRef fileRef = (ObjectRef)this.thirdArg;
                    final FileHelper instance = FileHelper.INSTANCE;
                    final File cacheDir = pageImageController.activity.getCacheDir();
                    cacheDir.getClass();
                    s.getClass();
                    // Files go under the cache directory in shared_images/page_image, each in its
                    // own random UUID subdirectory, so equal file names do not collide.
                    final File dir = new File(cacheDir, "shared_images/page_image");
                    FileHelper.ensureDir(dir);
                    final File tmp = new File(dir, UUID.randomUUID().toString());
                    tmp.mkdirs();
                    final File file = new File(tmp, s);
                    // The caller reads the chosen File from fileRef.element; the returned stream
                    // is open and must be closed by the caller.
                    fileRef.element = file;
                    // FileOutputStream creates the file, or throws FileNotFoundException if it
                    // cannot, which sneakyThrow passes on.
                    return new FileOutputStream(file);
                }
                case 8: {
                    final TabMenuHost tabSwitcherPanel = (TabMenuHost)this.firstArg;
                    final List<String> list5 = (List<String>)this.secondArg;
                    final BookmarkEntry2 bookmarkEntry2 = (BookmarkEntry2)this.thirdArg;
                    // Assigns the given tabs to the folder with bookmarkEntry2.id, then shows a
                    // toast whose string resource is formatted with the folder title.
                    tabSwitcherPanel.tabManager.assignFolder(bookmarkEntry2.id, list5);
                    String s2 = tabSwitcherPanel.activity.getString(NPFog.d(2138512797), new Object[] { bookmarkEntry2.title });
                    s2.getClass();
                    ToastUtils.makeCheckToastSeq(12, tabSwitcherPanel.activity, s2).show();
                    return Unit.INSTANCE;
                }
                case 9: {
                    final TabMenuHost tabSwitcherPanel2 = (TabMenuHost)this.firstArg;
                    final List<String> list6 = (List<String>)this.secondArg;
                    final List<String> list7 = (List<String>)this.thirdArg;
                    final TabManager tabSession = tabSwitcherPanel2.tabManager;
                    // Both lists are joined into one before a single closeTabs call.
                    tabSession.closeTabs(CollectionUtils.plus(list6, list7));
                    return Unit.INSTANCE;
                }
                case 10: {
                    final TabMenuHost tabSwitcherPanel3 = (TabMenuHost)this.firstArg;
                    final TabState tabState = (TabState)this.secondArg;
                    final TabListController tabListController = (TabListController)this.thirdArg;
                    // This branch builds the move-to-folder menu for one tab: a first item with
                    // the new-folder icon, then one item per existing folder.
                    final List listOf = Lists.listOf(tabState);
                    final String currentHost = tabListController.currentHost;
                    final Context activity = tabSwitcherPanel3.activity;
                    final TabManager tabSession2 = tabSwitcherPanel3.tabManager;
                    final TabFilter sortedTabData = tabSession2.getSortedTabData();
                    final List currentTabs = tabSession2.currentTabs;
                    currentTabs.getClass();
                    final Map currentTabDataMap = tabSession2.getCurrentTabData();
                    currentTabDataMap.getClass();
                    // Top-level folders already holding the selected tabs
                    final HashSet set = new HashSet();
                    final Iterator<TabState> iterator3 = listOf.iterator();
                    while (iterator3.hasNext()) {
                        // The first element of each tab's ancestor path, looked up by faviconUrl,
                        // is excluded from the menu later.
                        set.add((String) CollectionUtils.firstOf(sortedTabData.ancestorPath(iterator3.next().faviconUrl)));
                    }
                    final int d = NPFog.d(2138512792);
                    String string = activity.getString(d);
                    final EncodedTransport encodedTransport = new EncodedTransport(tabSwitcherPanel3, Objects.requireNonNull(string));
                    string = activity.getString(NPFog.d(2138512974));
                    string.getClass();
                    // The first item runs MultiTask3 with the host, the one-tab list and the
                    // sorted data.
                    encodedTransport.addItem(R.drawable.ic_create_new_folder_black_24dp, string, false, new MultiTask3(tabSwitcherPanel3, currentHost, listOf, sortedTabData));
                    final HashSet<String> set2 = new HashSet<String>();
                    final Iterator<String> iterator5 = currentTabs.iterator();
                    // Each current tab's path goes to ListUtils.collectPaths, gathering candidate
                    // folder keys into set2 without duplicates.
                    while (iterator5.hasNext()) {
                        ListUtils.collectPaths(sortedTabData.getPath(iterator5.next()), set2);
                    }
                    // Candidate keys are ordered by a PathComparator built from the current tabs
                    // and sorted data.
                    final Iterator<String> iterator6 = CollectionUtils.sortedWith(set2, new PathComparator(currentTabs, sortedTabData)).iterator();
                    while (iterator6.hasNext()) {
                        final String key = iterator6.next();
                        final BookmarkEntry2 bookmarkEntry3 = (BookmarkEntry2) ((LinkedHashMap)currentTabDataMap).get(key);
                        // Keys with no entry in the current tab data map, and folders in the
                        // excluded set, get no item.
                        if (bookmarkEntry3 == null || set.contains(key)) {
                            continue;
                        }
                        // The label shows the title, two spaces and the tab count under that path:
                        // title Work with 3 tabs gives "Work  (3)".
                        final int size = sortedTabData.filterByPath(key, currentTabs).size();
                        final int drawable = R.drawable.ic_folder_black_24dp;
                        final StringBuilder sb = new StringBuilder();
                        sb.append(bookmarkEntry3.title);
                        sb.append("  (");
                        sb.append(size);
                        sb.append(')');
                        // Choosing the item runs a new TaskRunnable of type 8, which assigns the
                        // one-tab list to that folder and shows the toast.
                        encodedTransport.addItem(drawable, sb.toString(), false, new TaskRunnable(tabSwitcherPanel3, listOf, bookmarkEntry3, 8));
                    }
                    // The menu is shown only after all items are added.
                    encodedTransport.panel.show(false);
                    return Unit.INSTANCE;
                }
                default: {
                    final TabMenuHost tabSwitcherPanel4 = (TabMenuHost)this.firstArg;
                    final TabState tabState2 = (TabState)this.secondArg;
                    final BookmarkEntry2 bookmarkEntry4 = (BookmarkEntry2)this.thirdArg;
                    final TabManager tabSession3 = tabSwitcherPanel4.tabManager;
                    final List listOf2 = Lists.listOf(tabState2);
                    // The default branch assigns the single tab to the folder named by the entry's
                    // parentId.
                    final String parentId = bookmarkEntry4.parentId;
                    tabSession3.assignFolder(parentId, listOf2);
                    return Unit.INSTANCE;
                }
            }
        } catch (final Throwable throwable) {
            // The original throwable is rethrown unchanged; sneakyThrow never returns, and the
            // throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so any Throwable passes through without a throws clause.
        throw (T) thrown;
    }
}
