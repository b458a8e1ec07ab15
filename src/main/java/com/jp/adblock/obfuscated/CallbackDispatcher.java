/*
 * One Mapper that runs one of several callbacks, chosen by the int type, on the two objects stored
 * at construction. The value passed to map has a different meaning in each branch. It can be a map
 * to edit, a page count, a throwable, a boolean flag, a nullable error resource id, a string to
 * filter, or a share result. Every branch except 7 returns Unit.INSTANCE. Branch 7 returns a
 * Boolean, so it serves as a predicate. Each type value needs primary and secondary objects of the
 * exact classes its branch casts to, or map throws ClassCastException.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.jp.commons.IAPHelper;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import np.NPFog;
import kotlin.Unit;

public final class CallbackDispatcher implements Mapper {
    /**
     * Picks the branch in map. Type 6 comes only from the sku constructor, and any value outside 0
     * to 7 falls to the share reply.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;

    public CallbackDispatcher(int type, Object tabModel, Object parent) {
        this.type = type;
        this.primary = tabModel;
        this.secondary = parent;
    }

    /**
     * The sku goes into secondary and the listener into primary, the reverse of the argument
     * order. Case 6 reads them back that way.
     */
    public CallbackDispatcher(String sku, OffersCallback listener) {
        this.type = 6;
        this.secondary = sku;
        this.primary = listener;
    }

    @Override
    public final Object map(Object obj) {
        switch (this.type) {
            case 0: {
                ListStatus listStatus = (ListStatus) this.primary;
                String url = (String) this.secondary;
                Map map = (Map) obj;
                // A null status deletes the entry. Otherwise the normalized URL maps to
                // listStatus.name(), so two URLs that normalize to the same string share one
                // entry.
                if (listStatus == null) {
                    map.remove(AdFilterUtils.normalizeUrl(url));
                } else {
                    String normalizeUrl = AdFilterUtils.normalizeUrl(url);
                    map.put(normalizeUrl, listStatus.name());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ViewerPanel viewerPanel = (ViewerPanel) this.primary;
                ResponseCallback responseCallback = (ResponseCallback) this.secondary;
                int intValue = (Integer) obj;
                viewerPanel.pageCount = intValue;
                // Only the first arrival of pages selects a page. For example, count 3 with
                // currentPage -1 sets currentPage to 0 and calls onError(0), while a later count
                // of 5 leaves the current page alone.
                if (viewerPanel.currentPage < 0 && intValue > 0) {
                    viewerPanel.currentPage = 0;
                    responseCallback.onError(0);
                }
                // The counter is refreshed on every update, including a count of 0.
                viewerPanel.updatePageCounter();
                return Unit.INSTANCE;
            }
            case 2: {
                Handler handler = (Handler) this.primary;
                PostTask postTask = (PostTask) this.secondary;
                Throwable error = (Throwable) obj;
                // Failure only cancels the pending post on the handler. The throwable itself is
                // not inspected.
                handler.removeCallbacks(postTask);
                return Unit.INSTANCE;
            }
            case 3:
                IAPHelper.onPurchaseFlowReady((AppCompatActivity) this.primary, (String) this.secondary, (Boolean) obj);
                return Unit.INSTANCE;
            case 4: {
                ObjectHolder fileRef = (ObjectHolder) this.primary;
                PageImageController pageImageController = (PageImageController) this.secondary;
                MainActivity mainActivity = pageImageController.activity;
                Integer errorRes = (Integer) obj;
                // A non-null value is an error string resource id, and null means success.
                if (errorRes != null) {
                    File file = (File) fileRef.value;
                    if (file != null) {
                        File parentFile = file.getParentFile();
                        if (parentFile != null) {
                            // On failure the parent directory of the produced file is handed to a
                            // posted DeleteTask, but only when both the file and its parent are
                            // non-null.
                            AppTaskHub.post(AppTaskHub.INSTANCE, new DeleteTask(parentFile, 0));
                        }
                    }
                    ToastUtils.makeErrorToastRes(mainActivity, errorRes, 8).show();
                } else {
                    pageImageController.dirty = true;
                    File file = (File) fileRef.value;
                    // The file is shared as a content URI from the app's FileProvider authority.
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, and the ClipData carries that
                    // grant through the chooser to the receiving app.
                    Uri uri = FileProvider.getUriForFile(mainActivity, "com.oh.brop.fileProvider", file);
                    Intent shareIntent = new Intent("android.intent.action.SEND").setType("image/png").putExtra("android.intent.extra.STREAM", uri).addFlags(1);
                    shareIntent.setClipData(ClipData.newRawUri(null, uri));
                    Intent createChooser = Intent.createChooser(shareIntent, null);
                    IntentUtils.launchIntent(mainActivity, createChooser);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                PageImageController pageImageController = (PageImageController) this.primary;
                MainActivity mainActivity = pageImageController.activity;
                Uri uri = (Uri) this.secondary;
                Integer errorRes = (Integer) obj;
                if (errorRes != null) {
                    // On failure a DeferredUiTask is posted for this uri before the error toast is
                    // shown.
                    AppTaskHub.post(AppTaskHub.INSTANCE, new DeferredUiTask(8, pageImageController, uri));
                    ToastUtils.makeErrorToastRes(mainActivity, errorRes, 8).show();
                } else {
                    pageImageController.dirty = true;
                    // On success the uri is opened in the background, and a notification with a
                    // fresh id, the file's display name and the message string is posted.
                    RequestDbHelper.openUriInBackground(mainActivity, uri, "");
                    int nextNotificationId = RequestDbHelper.nextNotificationId(mainActivity);
                    String displayName = IntentUtils.getDisplayName(mainActivity, uri);
                    int messageId = NPFog.d(2138513050);
                    String string = mainActivity.getString(messageId);
                    RequestDbHelper.notifyWithPermission(mainActivity, nextNotificationId, displayName, string, uri);
                    // Multi-page results get a plain toast. A single page closes the bottom sheet
                    // and offers an open action in a snackbar.
                    if (pageImageController.isMultiPage()) {
                        ToastUtils.makeCheckToastRes(mainActivity, messageId).show();
                    } else {
                        pageImageController.bottomSheet.dismiss(true);
                        CoroutineUtils.showSnackBar(mainActivity.getSnackBarContainer(), mainActivity.getString(messageId), R.drawable.ic_open_tinted, mainActivity.getString(NPFog.d(2138512941)), new ClickAction(14, pageImageController, uri), null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                String sku = (String) this.secondary;
                OffersCallback listener = (OffersCallback) this.primary;
                // The listener gets null offers when the flag is false or subscriptions are
                // unsupported. It is called directly when already on the main looper, and
                // otherwise through BillingManager.mainHandler.
                if (!((Boolean) obj).booleanValue() || !BillingManager.isFeatureSupported("subscriptions")) {
                    if (ObjectUtils.equal(Looper.myLooper(), Looper.getMainLooper())) {
                        listener.onOffers(null);
                    } else {
                        BillingManager.mainHandler.post(new MainThreadTask(10, listener, null));
                    }
                } else {
                    // Otherwise the subscription details for the sku are queried, with the
                    // listener wrapped in a DispatchFunction.
                    BillingManager.querySubscriptionDetails(sku, new DispatchFunction(3, listener));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.primary;
                HashSet hashSet = (HashSet) this.secondary;
                String text = (String) obj;
                // Keeps a string only if it is non-empty, its trimmed Locale.ROOT lower-case form
                // is not in linkedHashSet, and hashSet.add succeeds. For example, " Foo " and then
                // "foo" give true and then false, because the second add finds the duplicate. The
                // length test runs before trimming, so "  " passes it and adds an empty key.
                return Boolean.valueOf(text.length() > 0 && !linkedHashSet.contains(StringUtils.trim(text).toString().toLowerCase(Locale.ROOT)) && hashSet.add(StringUtils.trim(text).toString().toLowerCase(Locale.ROOT)));
            }
            // Any other type: the answer to a page's share request. For example, request id "7"
            // and result "AbortError" reply "share:7:AbortError".
            default: {
                androidx.webkit.JavaScriptReplyProxy reply = (androidx.webkit.JavaScriptReplyProxy) this.primary;
                String requestId = (String) this.secondary;
                String result = (String) obj;
                reply.postMessage("share:" + requestId + ":" + result);
                return Unit.INSTANCE;
            }
        }
    }
}
