/*
 * One class implements many single-method callback interfaces, so a listener can be built as a
 * type code plus two captured values. The switching methods choose a branch by type and cast first
 * and second to whatever that branch needs. Their default branch catches every type not listed.
 * apply, onProductDetailsResponse, onApplyWindowInsets and handle ignore type and always use one
 * fixed pairing. Whoever builds an instance must pair each type with matching object classes, or
 * the casts throw ClassCastException when the callback fires.
 */
package com.jp.adblock.obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.activity.result.ActivityResult;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.jp.commons.activity.MyActivityResult;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.InlineAutocompleteEditText;
import com.oh.bro.view.MyD.QuickLookTabContainer;
import com.oh.bro.view.MyEditText.WebCredentialEditText;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import np.NPFog;
import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;

public final class ListenerRegistration implements CompletionCallback, Validator, OnApplyWindowInsetsListener, PositionListener,
        LinkCallback, ProgressChangeListener, BackPressListener, CancelListener,
        TabDialogCallback, DialogCallback, DismissListener, DatabaseFunction, ProductDetailsResponseListener,
        GuardedSection {
    /**
     * Selects the branch in the methods that switch. It has no effect in the methods that don't.
     */
    public final int type;
    /**
     * Holds the primary captured value, whose class depends on type and the interface method
     * called.
     */
    public final Object first;
    /**
     * Holds the secondary captured value, cast per branch like first.
     */
    public final Object second;

    public ListenerRegistration(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Each branch ends by moving focus to the URL field under a different condition: after a
     * layout action, on a launching intent, or when the captured text is empty.
     */
    @Override
    public void onComplete() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 4:
                {
                    LayoutAction action = (LayoutAction) first;
                    TabManager tabManager = (TabManager) second;
                    int appBarOffset = MainActivity.appBarOffset;
                    action.perform();
                    // With a custom home page set, the layout action still runs but the URL field
                    // is not focused.
                    if (!MyPrefMgr.isCustomHomePage()) {
                        tabManager.focusUrlField(false);
                    }
                    return;
                }
            case 5:
                {
                    MainActivity activity = (MainActivity) first;
                    Intent intent = (Intent) second;
                    TabManager tabManager = activity.tabManager;
                    // The argument is true only when the intent's action equals the widget
                    // voice-search action string. Any other action focuses the field with false.
                    tabManager.focusUrlField(StringUtils.areEqual(intent.getAction(), "oh.intent.action.launch_from_widget_voice_search"));
                    return;
                }
            default:
                {
                    String text = (String) first;
                    TabManager tabManager = (TabManager) second;
                    int appBarOffset = MainActivity.appBarOffset;
                    // For example, null or "" focuses the URL field, while "abc" leaves focus
                    // alone.
                    if (text == null || text.length() == 0) {
                        tabManager.focusUrlField(false);
                    }
                    return;
                }
        }
    }

    /**
     * Builds at most batchSize events. The requested priority is loaded first, and the remaining
     * room is then filled from every other priority in enum order. Then each event's metadata is
     * read from event_metadata and merged into its data. For example, with batchSize 50 and 30
     * rows at the requested priority, the next priority may add up to 20. If it returns all 20,
     * remaining hits 0 and the loop stops.
     */
    @Override
    public Object apply(Object obj) {
        EventDatabase store = (EventDatabase) this.first;
        EventQuery query = (EventQuery) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        QueryLimit queryLimit = store.queryLimit;
        ArrayList list = store.loadEvents(database, query, queryLimit.batchSize);
        for (EventPriority priority : EventPriority.values()) {
            // The requested priority is skipped here because it was already loaded into list
            // above.
            if (priority != query.priority) {
                int remaining = queryLimit.batchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                // The derived query keeps the original backend name and extras, so only the
                // priority differs from the caller's query.
                QueryBuilder builder = EventQuery.builder();
                builder.setBackendName(query.backendName);
                if (priority == null) {
                    Errors.throwNullPointer("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = query.extras;
                list.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds a clause such as "event_id IN (3,7,9)" from the loaded ids. A comma follows every
        // id except the last.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            selection.append(((EventRow) list.get(i)).id);
            if (i < list.size() - 1) {
                selection.append(',');
            }
        }
        StringBuilder whereClause = selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(),
                null, null, null, null);
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows by event id, creating each id's set on its first row.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Rows without metadata are left untouched. Rows with metadata are replaced in place
        // through the iterator, so the list keeps its loading order.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            EventRow row = (EventRow) iterator.next();
            long id = row.id;
            if (!map.containsKey(id)) {
                continue;
            }
            EventBuilder builder = row.data.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                builder.addMetadata(entry.name, entry.value);
            }
            EventQuery rowQuery = row.query;
            EventData data = builder.build();
            // The replacement keeps the same id and query and only swaps in data rebuilt with the
            // added metadata.
            iterator.set(new EventRow(id, rowQuery, data));
        }
        return list;
    }

    /**
     * Handles an activity result in one of two ways. Type 1 imports a picked file through
     * AppTaskHub. The default branch takes a persistable grant on the picked URI and hands it to a
     * waiting callback.
     */
    @Override
    public void onResult(Object obj) {
        int type = this.type;
        Uri uri = null;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 1:
                {
                    Context context = (MainActivity) first;
                    FileImportHandler handler = (FileImportHandler) second;
                    ActivityResult result = (ActivityResult) obj;
                    // -1 is Activity.RESULT_OK. A cancelled or failed result does nothing, with no
                    // toast and no import.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            uri = data.getData();
                        }
                        // A successful result that carries no URI shows an error toast instead of
                        // starting the import.
                        if (uri == null) {
                            String string = context.getString(NPFog.d(2138512713));
                            ToastUtils.makeErrorToastSeq(context, string, 0, 12).show();
                        } else {
                            // The import work is wrapped and submitted to AppTaskHub's dispatcher,
                            // together with the URI string.
                            TaskRunnable task = new TaskRunnable(handler, uri, data, 2);
                            kotlinx.coroutines.CoroutineDispatcher uploader = AppTaskHub.instance;
                            String uriString = uri.toString();
                            AppTaskHub.submit(uploader, new ActionListener(task, uploader, uriString, 1));
                        }
                    }
                    return;
                }
            case 7:
                // MyActivityResult's one-shot launch callback; MyActivityResult now passes its own
                // lambda, so nothing builds type 7.
                throw new IllegalStateException("unreachable type " + type);
            default:
                {
                    Activity activity = (MyActivityResult) first;
                    PendingResult holder = (PendingResult) second;
                    ActivityResult result = (ActivityResult) obj;
                    // As in type 1, only RESULT_OK continues. Otherwise the pending callback is
                    // never resumed from here.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            uri = data.getData();
                        }
                        try {
                            // flags & 3 keeps only the read and write URI grant bits. If data is
                            // null, data.getFlags() throws and the catch swallows it, so the
                            // callback is still resumed, with a null uri.
                            activity.getApplication().getContentResolver()
                                    .takePersistableUriPermission(uri, data.getFlags() & 3);
                        } catch (Exception ignored) {}
                        // compareAndSet lets only the first delivery resume the callback. Any
                        // later result for the same holder is dropped.
                        if (holder.completed.compareAndSet(false, true)) {
                            holder.callback.resume(new UriResult(uri));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Forwards a page-load progress value to a progress UI, either directly or posted to a view.
     */
    @Override
    public void onProgressChanged(int progress) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 11:
                {
                    QuickLookTabContainer container = (QuickLookTabContainer) first;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) second;
                    container.progressBar.setProgress(progress);
                    // The refresh spinner stops when loading finishes at 100 or is at its very
                    // start (2 or less). For example, 50 keeps it spinning, while 100 or 1 stops
                    // it.
                    if (progress == 100 || progress <= 2) {
                        refreshLayout.setRefreshing(false);
                    }
                    return;
                }
            default:
                {
                    View view = (OverlayPanel) first;
                    ImageButton button = (ImageButton) second;
                    // The button update is posted to the panel's message queue, so it runs later
                    // on that view's thread rather than inside this callback.
                    view.post(new ValueRunnable(progress, 3, button));
                    return;
                }
        }
    }

    /**
     * Both branches raise the soft keyboard for an edit field. Type 21 gets the host activity from
     * the web view client, while the default branch takes the MainActivity directly.
     */
    @Override
    public void onDialogReady(OverlayPanel panel) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 21:
                {
                    MyWebViewClient client = (MyWebViewClient) first;
                    WebCredentialEditText editText = (WebCredentialEditText) second;
                    UiUtils.showKeyboard(client.activity, editText);
                    return;
                }
            default:
                UiUtils.showKeyboard((MainActivity) first, (EditText) second);
                return;
        }
    }

    @Override
    public Object compute() {
        // Google datatransport's event-store delete and drop-count transactions (its internal
        // SQLiteEventStore); nothing builds a ListenerRegistration for them.
        throw new IllegalStateException("unreachable type " + this.type);
    }

    /**
     * Reports one product's subscription offers to the callback as (product, offers). A non-OK
     * response code, or no product whose id matches, yields (null, empty list). A null result list
     * is treated as empty.
     */
    @Override
    public void onProductDetailsResponse(BillingResult response, List result) {
        Function2 callback = (Function2) this.first;
        String productId = (String) this.second;
        int responseCode = response.getResponseCode();
        ArrayList offers = null;
        Iterable empty = EmptyList.INSTANCE;
        // 0 is the billing library's OK response code. Every other code is reported as no product.
        if (responseCode != 0) {
            callback.invoke(null, empty);
            return;
        }
        Iterable details = result;
        Iterator iterator = (details == null ? empty : details).iterator();
        Object candidate;
        // Linear search for the first product whose id equals productId. candidate ends up null if
        // none matches.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!StringUtils.areEqual(((ProductDetails) candidate).getProductId(), productId));
        ProductDetails product = (ProductDetails) candidate;
        if (product != null) {
            Iterable offerDetails = product.getSubscriptionOfferDetails();
            // A product with no subscription offer details gets an empty offers list rather than
            // null.
            if (offerDetails == null) {
                offerDetails = empty;
            }
            offers = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(offerDetails, 10));
            for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) offerDetails) {
                String basePlanId = offer.getBasePlanId();
                String offerId = offer.getOfferId();
                String offerToken = offer.getOfferToken();
                List phaseList = offer.getPricingPhases().getPricingPhaseList();
                ArrayList phases = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(phaseList, 10));
                int size = phaseList.size();
                int i = 0;
                while (i < size) {
                    Object item = phaseList.get(i);
                    i++;
                    ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) item;
                    String formattedPrice = phase.getFormattedPrice();
                    String billingPeriod = phase.getBillingPeriod();
                    // Null formatted prices and billing periods become "". The boolean is true
                    // only for recurrence mode 1, the library's INFINITE_RECURRING.
                    phases.add(new PhaseInfo(formattedPrice == null ? "" : formattedPrice, phase.getPriceAmountMicros(),
                            billingPeriod == null ? "" : billingPeriod, phase.getRecurrenceMode() == 1, phase.getBillingCycleCount()));
                }
                offers.add(new SubOffer(basePlanId, offerId, offerToken, phases));
            }
        }
        // offers stays null only when no product matched, in which case the shared empty list is
        // passed instead.
        callback.invoke(product, offers != null ? offers : empty);
    }

    /**
     * Stores the top and bottom insets on the activity, tracks keyboard visibility, and posts an
     * InsetsRunnable that applies the insets to the frame. Then it requests a layout refresh. The
     * insets are returned unchanged, so dispatch can continue with them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        MainActivity activity = (MainActivity) this.first;
        View frame = (FrameLayout) this.second;
        int appBarOffset = MainActivity.appBarOffset;
        WindowInsetsCompat holder = insets;
        DisplayCutoutCompat cutout = holder.getDisplayCutout();
        EdgeInsets edgeInsets = EdgeInsets.fromInsets(holder.getInsets(519).toPlatformInsets());
        activity.topInset = edgeInsets.top;
        activity.bottomInset = edgeInsets.bottom;
        // The autocomplete is refreshed with the current text only when the keyboard goes from shown
        // to hidden.
        boolean wasReady = activity.imeVisible;
        // The old value is read before it is overwritten, so the shown-to-hidden transition is
        // seen exactly once per change.
        boolean ready = activity.imeVisible = holder.isVisible(8);
        if (wasReady && !ready) {
            InlineAutocompleteEditText urlEditText = activity.urlEditor;
            if (urlEditText != null) {
                urlEditText.refreshAutocomplete(urlEditText.getText());
            }
        }
        // Posting defers applying the insets to a later turn of the frame's message queue, after
        // this dispatch returns.
        frame.post(new InsetsRunnable(activity, frame, view, edgeInsets, cutout, insets, 0));
        MainActivity.requestLayoutRefresh(activity);
        return insets;
    }

    @Override
    public boolean handle() {
        MainMenuAdapter adapter = (MainMenuAdapter) this.first;
        OverlayPanel panel = (OverlayPanel) this.second;
        // The first back press leaves the menu's edit mode and consumes the event. The next back
        // press closes the panel and returns false.
        if (adapter.dragEnabled) {
            adapter.dragEnabled = false;
            // Notifies every row from 0 to size-1 as changed, so each row rebinds with dragEnabled
            // now false.
            adapter.notifyItemRangeChanged(0, adapter.items.size());
            return true;
        }
        BrowserMenuController.dismissPanel(panel);
        return false;
    }

    /**
     * Runs the action for a button or menu position. Only the default branch reads position
     * itself.
     */
    @Override
    public void onPositionChanged(int position) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 10:
                BrowserMenuController.show((Context) first, (MainActivity) second);
                return;
            case 13:
                {
                    BrowserMenuController dialog = (BrowserMenuController) first;
                    ((Button) second).setVisibility(8);
                    dialog.tabManager.closePrivateTabs();
                    ToastUtils.makeCheckToastRes(dialog.context, R.string.closeAllPrivateTabs).show();
                    return;
                }
            case 17:
                {
                    BrowserMenuController dialog = (BrowserMenuController) first;
                    ((ImageButton) second).setEnabled(false);
                    MainActivity activity = dialog.mainActivity;
                    // Walks the root container's children from last to first. If a dismissal
                    // removes a child, the indices still to be visited do not shift.
                    for (int index = activity.rootContainer.getChildCount() - 1; index >= 0; index--) {
                        View child = activity.rootContainer.getChildAt(index);
                        // Only overlay panels that contain a view with this id are dismissed.
                        // Other children are left showing.
                        if (child instanceof OverlayPanel && child.findViewById(NPFog.d(2137923413)) != null) {
                            ((OverlayPanel) child).dismiss(false);
                        }
                    }
                    return;
                }
            default:
                {
                    Message positiveMessage = (Message) first;
                    Message otherMessage = (Message) second;
                    try {
                        // -1 is DialogInterface.BUTTON_POSITIVE. Every other position, including
                        // the negative button, sends the other message. Any exception from sending
                        // is swallowed.
                        if (position == -1) {
                            positiveMessage.sendToTarget();
                        } else {
                            otherMessage.sendToTarget();
                        }
                    } catch (Exception ignored) {}
                    return;
                }
        }
    }

    /**
     * Both branches open the captured URI outside the app. They differ only in where the Context
     * comes from: the host's context or the tab's activity.
     */
    @Override
    public void onLinkClicked() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 8:
                {
                    LinkClickHost host = (LinkClickHost) first;
                    Uri uri = (Uri) second;
                    RequestDbHelper.openUriExternally(host.context, uri);
                    return;
                }
            default:
                {
                    BrowserTab tab = (BrowserTab) first;
                    Uri uri = (Uri) second;
                    RequestDbHelper.openUriExternally(tab.activity, uri);
                    return;
                }
        }
    }

    /**
     * Type 0 finishes a cancelled fragment animator. Type 19 destroys closed tabs. The default
     * branch runs a task at most once.
     */
    @Override
    public void onCancel() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                {
                    Animator animator = (Animator) first;
                    Object operation = second;
                    // end() jumps the animator to its final values instead of leaving it
                    // mid-frame.
                    animator.end();
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                    }
                    return;
                }
            case 19:
                {
                    TabManager tabManager = (TabManager) first;
                    ArrayList list = (ArrayList) second;
                    // The undo was not taken: the closed tabs' WebViews are destroyed.
                    TabManager.destroyTabs(list);
                    return;
                }
            default:
                {
                    CancelGuard guard = (CancelGuard) first;
                    MainActivityTask task = (MainActivityTask) second;
                    // The guard flag is set before the task runs, so a second cancel on the same
                    // guard does nothing.
                    if (!guard.cancelled) {
                        guard.cancelled = true;
                        task.run();
                    }
                    return;
                }
        }
    }

    /**
     * Type 12 cleans up after a popup tab closes. Any other type reattaches a progress listener to
     * a tab.
     */
    @Override
    public void onDismiss() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 12:
                {
                    BrowserMenuController dialog = (BrowserMenuController) first;
                    PopupTab item = (PopupTab) second;
                    TabManager tabManager = dialog.tabManager;
                    // The popup is removed from both tracking collections before the toolbar
                    // check, so it no longer counts as open.
                    dialog.openDialogs.remove(item);
                    dialog.openTabs.remove(item.tab);
                    BrowserTab tab = item.tab;
                    // The toolbar is restored only if the closed tab had focus, the controller is
                    // not closing, no overlay dialogs are showing, and no tab now holds focus. A
                    // null tab counts as not having had focus.
                    if ((tab != null ? tab.hadFocus : false) && !dialog.closing && OverlayPanel.getShowingDialogsCount() == 0
                            && tabManager.webViewContainer.getCurrentFocusedTab() == null) {
                        dialog.mainActivity.restoreToolbar = true;
                        tabManager.showToolbar();
                    }
                    return;
                }
            default:
                ((BrowserTab) first).setOnProgressChangeListener((ProgressChangeListener) second);
                return;
        }
    }
}
