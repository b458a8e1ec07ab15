/*
 * Packs several unrelated callbacks into one class selected by KIND: an exit-clear choice written
 * to preferences, a Play Billing purchase listener that reports outcomes through BillingManager,
 * and a window-insets listener that turns system insets into padding. Shared preset instances
 * exist for kinds 17 to 21. Static helpers build an exception message by appending their arguments
 * to a prefix and throw it, so none of them returns normally.
 */
package com.jp.adblock.obfuscated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.view.WindowInsets;

import com.jp.commons.preference.MyPrefMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.collections.EmptyList;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class MultiActionHandler implements ItemSelectionListener, PositionListener, OnApplyWindowInsetsListener, CursorMapper, PurchasesUpdatedListener, DataMarker {

    public static final MultiActionHandler KIND_17 = new MultiActionHandler(17);

    public static final MultiActionHandler KIND_18 = new MultiActionHandler(18);

    public static final MultiActionHandler KIND_19 = new MultiActionHandler(19);

    public static final MultiActionHandler KIND_20 = new MultiActionHandler(20);

    public static final MultiActionHandler KIND_21 = new MultiActionHandler(21);
    /**
     * Fixed at construction; apply reports it in its exception message.
     */
    public final int KIND;

    public MultiActionHandler(int i) {
        this.KIND = i;
    }

    public static WindowInsets consumedInsets() {
        // Returns the platform's shared consumed-insets constant.
        return WindowInsets.CONSUMED;
    }

    /**
     * For example, throwIllegalStateWithCode(7, "bad code ") throws IllegalStateException("bad
     * code 7").
     */
    public static void throwIllegalStateWithCode(int i, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        String stringBuilder = sb.toString();
        throw new IllegalStateException(stringBuilder);
    }

    public static void throwWithCause(Object code, Object cause, Object arg2, Throwable t) {
        // Values are joined with no separator and a null shows as "null"; t becomes the cause.
        throw new IllegalStateException("" + code + cause + arg2, t);
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        String stringBuilder = sb.toString();
        throw new IllegalStateException(stringBuilder);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwCustomError(String prefix, int i, Object suffix, Object suffix2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        sb.append(suffix);
        sb.append(suffix2);
        String stringBuilder = sb.toString();
        // Unlike its neighbours this throws BadStateException, after appending i and both suffixes
        // in order.
        throw new BadStateException(stringBuilder);
    }

    public static void throwIllegalStateFormatted(String prefix, Object suffix, Object suffix2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(suffix2);
        String stringBuilder = sb.toString();
        throw new IllegalStateException(stringBuilder);
    }

    public static void throwIllegalArgument(String prefix, Object suffix, Object suffix2, Object suffix3, Object suffix4) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(suffix2);
        sb.append(suffix3);
        sb.append(suffix4);
        String stringBuilder = sb.toString();
        throw new IllegalArgumentException(stringBuilder);
    }

    public static void throwRuntimeWithCause(String prefix, Object value, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new RuntimeException(sb.toString(), cause);
    }

    public static void throwRuntimeCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwCheckedError(String message) throws NetworkException {
        // The only helper that declares a thrown type, NetworkException.
        throw new NetworkException(message);
    }

    public static void throwIllegalArgumentFormatted(String prefix, Object suffix, Object suffix2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(suffix2);
        String stringBuilder = sb.toString();
        throw new IllegalArgumentException(stringBuilder);
    }

    @Override
    public boolean applySelection(int j) {
        // j indexes ExitClearMode.values(), so an out-of-range index throws. CLEAR_COMPLETED sets
        // only the completed flag, CLEAR_ALL only the all flag, and any other mode clears both.
        // The result is always true.
        MyPrefMgr.setClearCompletedDownloadsWhenExit(ExitClearMode.values()[j] == ExitClearMode.CLEAR_COMPLETED);
        MyPrefMgr.setClearAllDownloadsWhenExit(ExitClearMode.values()[j] == ExitClearMode.CLEAR_ALL);
        return true;
    }

    @Override
    public Object apply(Object db) {
        // The event store's active-context query of Google's datatransport library was here:
        // nothing here runs it.
        throw new IllegalStateException("unreachable kind " + this.KIND);
    }

    public void bindPattern(Object obj) {
        Object item = obj;
        Pattern pattern = IntentUtils2.URL_PATTERN;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List activePurchases) {
        BillingClient billingClient = BillingManager.billingClient;
        // A null list from the billing client is treated as empty.
        if (activePurchases == null) {
            activePurchases = EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        for (Object o : activePurchases) {
            Purchase purchase = (Purchase) o;
            // Only purchases that BillingManager.containsSku accepts against lastPurchaseToken are
            // acted on; if none pass and no retry is pending, the whole update is ignored.
            if (BillingManager.containsSku(purchase, BillingManager.lastPurchaseToken)) {
                arrayList.add(purchase);
            }
        }
        if (arrayList.isEmpty() && !BillingManager.retryPending) {
            return;
        }
        int responseCode = result.getResponseCode();
        // Response code 0 is BillingResponseCode.OK, 1 is USER_CANCELED and 7 is
        // ITEM_ALREADY_OWNED; every other code asks the user to try later.
        if (responseCode == 0) {
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Purchase purchase2 = (Purchase) it.next();
                    int purchaseState = purchase2.getPurchaseState();
                    // State 1 is PURCHASED and 2 is PENDING; an unacknowledged purchase is
                    // consumed rather than reported, and any other state cancels the retry. Each
                    // matching purchase reports separately, so one update can raise several
                    // outcomes.
                    if (purchaseState == 1) {
                        String purchaseToken = purchase2.getPurchaseToken();
                        BillingManager.oldPurchaseToken = purchaseToken;
                        if (purchase2.isAcknowledged()) {
                            BillingManager.handleResultStatus(PurchaseOutcome.NEW_SUBSCRIPTION_SUCCESS);
                        } else {
                            BillingManager.consumePurchase(purchase2, new DebugLog(0));
                        }
                    } else if (purchaseState != 2) {
                        BillingManager.cancelRetry();
                    } else {
                        BillingManager.handleResultStatus(PurchaseOutcome.PENDING);
                    }
                }
                return;
            }
            // Reached only with an OK result, no matching purchase and a pending retry.
            BillingManager.handleResultStatus(PurchaseOutcome.SUBSCRIPTION_FAILED);
            return;
        }
        if (responseCode == 1) {
            BillingManager.cancelRetry();
        } else if (responseCode != 7) {
            BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
        } else {
            BillingManager.handleResultStatus(PurchaseOutcome.ALREADY_SUBSCRIBED);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat startingInsets) {
        view.getClass();
        // Padding is set to the insets of type mask 647, read through the platform Insets;
        // returning CONSUMED keeps them from reaching child views.
        EdgeInsets padding = EdgeInsets.fromInsets(startingInsets.getInsets(647).toPlatformInsets());
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onPositionChanged(int position) {
        String str = BrowserMenuController.TITLE;
    }
}
