/*
 * Packs several zero-argument jobs into one class, chosen by kind: three download operations that
 * report each item to a download listener and then post the outcome to a callback through the
 * uploader's handler, a minimum-height adjustment for a view in the main activity, and opening the
 * new-folder name dialog. Each job reads its inputs from the four Object slots, whose types depend
 * on kind. An exception in a download job becomes a DownloadError posted to its error callback
 * when one is given, instead of propagating.
 */
package com.jp.adblock.obfuscated;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import np.NPFog;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class MultiTask3 implements Function0 {
    public final int kind;
    public final Object list;
    public final Object owner;
    public final Object data;
    public final Object callback;

    /**
     * Used for the folder dialog: it sets kind 4, which the switch sends to the default case.
     */
    public MultiTask3(TabMenuHost tabSwitcherPanel, String str, List list, TabFilter treeBuilder) {
        this.kind = 4;
        this.owner = tabSwitcherPanel;
        this.data = str;
        this.list = list;
        this.callback = treeBuilder;
    }

    /**
     * The general form; its argument order differs from the kind-4 constructor, and each case
     * casts the four slots to its own types.
     */
    public MultiTask3(Object list, Object owner, Object data, Object callback, int kind) {
        this.kind = kind;
        this.list = list;
        this.owner = owner;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Shared by two cases: the loop index in case 0, and the computed minimum height in case
        // 3, where it stays 0 if the top bar height is null.
        int i = 0;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object callbackArg = this.callback;
        Object listArg = this.list;
        Object dataArg = this.data;
        Object ownerArg = this.owner;
        switch (kind) {
            case 0:
                List list = (List) listArg;
                EventUploader eventUploader = (EventUploader) ownerArg;
                ErrorCallback errorCallback = (ErrorCallback) dataArg;
                ActionListener oneTimeFlowCallback = (ActionListener) callbackArg;
                // Requests whose ids repeat are rejected first: HashSet.add returns false for an
                // id already seen, so ids 1, 2, 1 keep two of three, the size check throws, and
                // the catch below posts the error to errorCallback.
                try {
                    HashSet hashSet = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (hashSet.add(((DownloadRequest) next).id)) {
                            arrayList.add(next);
                        }
                    }
                    if (arrayList.size() != list.size()) {
                        throw new DownloadException("request_list_not_distinct", 0);
                    }
                    RequestGrouper requestGrouper = (RequestGrouper) eventUploader.requestGrouper;
                    Logger3 consumeParams = (Logger3) eventUploader.logger;
                    DownloadListener downloadListener = (DownloadListener) ((EventUploader) eventUploader.delegate).downloadListener;
                    // The listener is called on the current thread for every grouped item, and
                    // only after all of them is the grouped list posted, as PostTask kind 14's
                    // sibling kind 13, to oneTimeFlowCallback on the handler.
                    ArrayList grouped = requestGrouper.group(list);
                    int size = grouped.size();
                    while (i < size) {
                        DownloadInfo downloadInfo = (DownloadInfo) ((Pair) grouped.get(i)).getSecond();
                        // This branches on status ordinals, so reordering the status enum changes
                        // it. Ordinal 1 sends a copy marked ADDED to onAdded, then the original to
                        // onQueued. Ordinal 4 goes to onCompleted, ordinal 9 goes to onAdded, and
                        // any other ordinal gets no listener call.
                        int ordinal = downloadInfo.status.ordinal();
                        if (ordinal != 1) {
                            if (ordinal != 4) {
                                if (ordinal == 9) {
                                    downloadListener.onAdded(downloadInfo);
                                    downloadInfo.toString();
                                    consumeParams.getClass();
                                }
                            } else {
                                downloadListener.onCompleted(downloadInfo);
                                downloadInfo.toString();
                                consumeParams.getClass();
                            }
                        } else {
                            DownloadInfo downloadInfo2 = new DownloadInfo();
                            DragCallback.copyDownloadState(downloadInfo, downloadInfo2);
                            downloadInfo2.status = DownloadStatusCode.ADDED;
                            downloadListener.onAdded(downloadInfo2);
                            downloadInfo.toString();
                            consumeParams.getClass();
                            downloadListener.onQueued(downloadInfo, false);
                            downloadInfo.toString();
                        }
                        i++;
                    }
                    ((Handler) eventUploader.handler).post(new PostTask(13, oneTimeFlowCallback, grouped));
                } catch (Exception e) {
                    // Any exception, including one thrown by the listener partway through the
                    // loop, ends here; the success post is then never made and the parsed error
                    // goes to errorCallback through PostTask kind 14.
                    Logger3 consumeParams2 = (Logger3) ((EventUploader) ownerArg).logger;
                    list.toString();
                    consumeParams2.getClass();
                    ((Handler) ((EventUploader) ownerArg).handler).post(new PostTask(14, errorCallback, CompatUtils.parseDownloadError(e.getMessage())));
                }
                return unit;
            case 1:
                // Case 1 loads from downloadSource, reports onCancelled for each item, then posts the
                // list to resultCallback on the handler. On failure it posts to the error callback
                // instead.
                DownloadSource downloadSource = (DownloadSource) listArg;
                EventUploader eventUploader2 = (EventUploader) ownerArg;
                ResultCallback errorCallback2 = (ResultCallback) dataArg;
                ResultCallback resultCallback = (ResultCallback) callbackArg;
                try {
                    List<DownloadInfo> list2 = (List) downloadSource.call();
                    for (DownloadInfo downloadInfo3 : list2) {
                        Logger3 consumeParams3 = (Logger3) eventUploader2.logger;
                        Objects.toString(downloadInfo3);
                        consumeParams3.getClass();
                        ((DownloadListener) ((EventUploader) eventUploader2.delegate).downloadListener).onCancelled(downloadInfo3);
                    }
                    ((Handler) eventUploader2.handler).post(new PostTask(15, resultCallback, list2));
                } catch (Exception e2) {
                    ((Logger3) ((EventUploader) ownerArg).logger).getClass();
                    ((Handler) ((EventUploader) ownerArg).handler).post(new PostTask(16, errorCallback2, CompatUtils.parseDownloadError(e2.getMessage())));
                }
                return unit;
            // Runs action for the items, reports each to onRemoved, then posts the list to
            // valueConsumer2 through DelayedDispatch. The error consumer is optional: when
            // valueConsumer is null a failure posts nothing.
            case 2:
                Function0 action = (Function0) listArg;
                EventUploader eventUploader3 = (EventUploader) ownerArg;
                Handler handler = (Handler) eventUploader3.handler;
                Logger3 consumeParams4 = (Logger3) eventUploader3.logger;
                ValueConsumer valueConsumer = (ValueConsumer) dataArg;
                ValueConsumer valueConsumer2 = (ValueConsumer) callbackArg;
                try {
                    List list3 = (List) action.invoke();
                    Iterator it = ((List) list3).iterator();
                    while (it.hasNext()) {
                        DownloadInfo downloadInfo4 = (DownloadInfo) it.next();
                        Objects.toString(downloadInfo4);
                        consumeParams4.getClass();
                        ((DownloadListener) ((EventUploader) eventUploader3.delegate).downloadListener).onRemoved(downloadInfo4);
                    }
                    handler.post(new DelayedDispatch(valueConsumer2, list3, 0));
                } catch (Exception e3) {
                    consumeParams4.getClass();
                    DownloadError error = CompatUtils.parseDownloadError(e3.getMessage());
                    if (valueConsumer != null) {
                        handler.post(new PostTask(12, valueConsumer, error));
                    }
                }
                return unit;
            // Sets view's minimum height to the home container height minus the top bar height and
            // the list's top and bottom padding, clamped to 0 through anchorView's height. Home
            // 2000, bar 150 and padding 40 and 60 give 1750, cut to 1200 for a 1200-high anchor.
            case 3:
                MainActivity mainActivity = (MainActivity) listArg;
                RecyclerView recyclerView = (RecyclerView) ownerArg;
                View anchorView = (View) dataArg;
                View view = (View) callbackArg;
                View view2 = mainActivity.homeContainer;
                // A missing home container counts as height 0, which makes the difference negative
                // and the clamp returns 0.
                int height = view2 != null ? view2.getHeight() : 0;
                Integer barHeight = mainActivity.getTopBarHeight();
                if (barHeight != null) {
                    int intValue = barHeight.intValue();
                    i = RangesKt.coerceIn(height - (recyclerView.getPaddingBottom() + (recyclerView.getPaddingTop() + intValue)), 0, anchorView.getHeight());
                }
                // Setting the value and requesting layout only on a change avoids an extra layout
                // pass when the height is already right.
                if (view.getMinimumHeight() != i) {
                    view.setMinimumHeight(i);
                    view.requestLayout();
                }
                return unit;
            default:
                // The default case asks for the new folder's name, offering the next free default
                // name. The callback receives the parent id, panel, tabs and tree for the name.
                TabMenuHost tabSwitcherPanel = (TabMenuHost) ownerArg;
                String str = (String) dataArg;
                List list4 = (List) listArg;
                TabFilter treeBuilder = (TabFilter) callbackArg;
                MainActivity mainActivity2 = tabSwitcherPanel.activity;
                OverlayPanel.showInputDialog(mainActivity2, mainActivity2.getString(NPFog.d(2138512660)), tabSwitcherPanel.nextFolderName(), new LocaleCallback(str, tabSwitcherPanel, list4, treeBuilder, 2));
                return unit;
        }
    }
}
