/*
 * Packs four unrelated two-argument callbacks into one class, chosen by kind: a "position / total"
 * counter label on a viewer panel, selection handling for inline autocomplete, a search for any of
 * a set of chars, and turning a product's subscription offers into per-plan price summaries. Each
 * call casts target and both arguments to the types its kind expects, so a kind paired with the
 * wrong target fails with ClassCastException. Kinds 0, 1 and the default return Unit; kind 2
 * returns a Pair or null.
 */
package com.jp.adblock.obfuscated;

import android.os.Looper;
import android.text.Editable;
import android.text.NoCopySpan;
import android.widget.TextView;

import com.oh.bro.view.InlineAutocompleteEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.ProductDetails;

public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value takes the
     * offers branch.
     */
    public final int kind;

    public final Object target;

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            // The label shows first + 1 over second, so 0 and 5 give "1 / 5"; with a total below
            // two nothing on the label changes.
            case 0:
                ViewerPanel viewerPanel = (ViewerPanel) target;
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                int position = intValue + 1;
                ShowTask showTask = viewerPanel.counterTask;
                TextView textView = viewerPanel.navLabel;
                if (intValue2 >= 2) {
                    // Removing the pending counterTask and cancelling any running animation before
                    // reposting leaves only one delayed run, 1500 ms after the latest update.
                    textView.removeCallbacks(showTask);
                    textView.animate().cancel();
                    textView.setText(String.format(Locale.getDefault(), "%d / %d", Arrays.copyOf(new Object[]{Integer.valueOf(position), Integer.valueOf(intValue2)}, 2)));
                    textView.setAlpha(1.0f);
                    textView.setVisibility(0);
                    textView.postDelayed(showTask, 1500L);
                }
                return unit;
            // Both ints are compared with the start of the autocomplete span. Nothing happens
            // while the view is setting autocomplete itself, when there is no span (start below
            // 0), or when both ints equal the span start.
            case 1:
                InlineAutocompleteEditText inlineAutocompleteEditText = (InlineAutocompleteEditText) target;
                int intValue3 = ((Integer) first).intValue();
                int intValue4 = ((Integer) second).intValue();
                NoCopySpan.Concrete concrete = InlineAutocompleteEditText.AUTOCOMPLETE_SPAN;
                Editable editable = inlineAutocompleteEditText.getText();
                int spanStart = editable.getSpanStart(InlineAutocompleteEditText.AUTOCOMPLETE_SPAN);
                boolean atSpanStart = spanStart == intValue3 && spanStart == intValue4;
                if (!inlineAutocompleteEditText.settingAutocomplete && !atSpanStart && spanStart >= 0) {
                    // Both ends at or before the span start lead to removeAutocomplete; anything
                    // else, such as an end past the span start, commits the suggestion as typed
                    // text.
                    if (intValue3 <= spanStart && intValue4 <= spanStart) {
                        inlineAutocompleteEditText.removeAutocomplete(editable);
                    } else if (editable.getSpanStart(InlineAutocompleteEditText.AUTOCOMPLETE_SPAN) >= 0) {
                        // The batch edit and the settingAutocomplete flag bracket the span
                        // removal, so a re-entrant call caused by these edits sees the flag and
                        // returns early through the check above.
                        inlineAutocompleteEditText.beginBatchEdit();
                        inlineAutocompleteEditText.settingAutocomplete = true;
                        ArrayList arrayList = inlineAutocompleteEditText.autocompleteSpans;
                        arrayList.getClass();
                        int size = arrayList.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            editable.removeSpan(arrayList.get(i3));
                        }
                        // Only the spans are removed, so the suggested characters stay in the
                        // text, and prefixLength becomes the whole length so the committed text
                        // counts as typed; the listener then receives that full text.
                        inlineAutocompleteEditText.prefixLength = editable.length();
                        inlineAutocompleteEditText.setCursorVisible(true);
                        inlineAutocompleteEditText.settingAutocomplete = false;
                        inlineAutocompleteEditText.endBatchEdit();
                        InlineAutocompleteEditText.AutocompleteListener listener = inlineAutocompleteEditText.autocompleteListener;
                        if (listener != null) {
                            listener.onTextCommitted(editable.toString());
                        }
                    }
                }
                return unit;
            // Returns the first index at or after the start index in second where any char of
            // target occurs, as Pair(index, 1), the 1 being the single matched char, or null when
            // none matches. For chars {';'} and "a;b" from 0 it gives (1, 1).
            case 2:
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) first;
                int intValue5 = ((Integer) second).intValue();
                sequence.getClass();
                int index = TextSearch.indexOfAny(sequence, chars, intValue5, false);
                Pair indexOfAnyChar = index < 0 ? null : new Pair(Integer.valueOf(index), 1);
                return indexOfAnyChar;
            // Offers with no phases are dropped, the rest are grouped by basePlanId in first-seen
            // order, and selectOffer picks one offer per group; a group for which it returns null
            // adds nothing to the result.
            default:
                OffersCallback offersCallback = (OffersCallback) target;
                ProductDetails productEntry = (ProductDetails) first;
                List productList = (List) second;
                productList.getClass();
                Regex errorPageType = SubscriptionUtils.errorPage;
                ArrayList arrayList2 = new ArrayList();
                Iterator it = productList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!((SubOffer) next).phases.isEmpty()) {
                        arrayList2.add(next);
                    }
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                int size2 = arrayList2.size();
                for (int i5 = 0; i5 < size2; i5++) {
                    Object item = arrayList2.get(i5);
                    String str = ((SubOffer) item).basePlanId;
                    Object group = linkedHashMap.get(str);
                    if (group == null) {
                        group = new ArrayList();
                        linkedHashMap.put(str, group);
                    }
                    ((List) group).add(item);
                }
                ArrayList arrayList3 = new ArrayList();
                for (List list : (Iterable<List>) linkedHashMap.values()) {
                    SubOffer offer = SubscriptionUtils.selectOffer(list);
                    SubscriptionOffer planSummary = null;
                    if (offer != null) {
                        List phases = offer.phases;
                        Iterator it2 = phases.iterator();
                        // activeIndex is the first phase marked active, or the last phase when
                        // none is; the filter above keeps phases non-empty, so it ends up at least
                        // 0.
                        int activeIndex = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                activeIndex = -1;
                                break;
                            }
                            Object next2 = it2.next();
                            if (((PhaseInfo) next2).active) {
                                break;
                            }
                            activeIndex++;
                        }
                        if (activeIndex < 0) {
                            activeIndex = phases.size() - 1;
                        }
                        // freeIndex is the first phase other than the active one with amount 0,
                        // and paidIndex the first with amount above 0 that is neither active nor
                        // free; either stays -1 when none fits. With phases [amount 0, amount 500
                        // active], activeIndex is 1, freeIndex 0 and paidIndex -1.
                        Iterator it3 = IndexRanges.indices(phases).iterator();
                        Object freeMatch;
                        while (true) {
                            if (!((IntIterator) it3).hasNext()) {
                                freeMatch = null;
                                break;
                            }
                            freeMatch = it3.next();
                            int candidate = ((Number) freeMatch).intValue();
                            if (candidate != activeIndex && ((PhaseInfo) phases.get(candidate)).amount == 0) {
                                break;
                            }
                        }
                        Integer num = (Integer) freeMatch;
                        int freeIndex = num != null ? num.intValue() : -1;
                        Iterator it4 = IndexRanges.indices(phases).iterator();
                        Object paidMatch;
                        while (true) {
                            if (!((IntIterator) it4).hasNext()) {
                                paidMatch = null;
                                break;
                            }
                            paidMatch = it4.next();
                            int candidate = ((Number) paidMatch).intValue();
                            if (candidate != activeIndex && candidate != freeIndex && ((PhaseInfo) phases.get(candidate)).amount > 0) {
                                break;
                            }
                        }
                        Integer num2 = (Integer) paidMatch;
                        int paidIndex = num2 != null ? num2.intValue() : -1;
                        // When ListAccess.getOrNull yields null, the active price and period fall
                        // back to "", the free and paid price and period to null, and both cycle
                        // counts to 1.
                        PhaseInfo pricingPhase = (PhaseInfo) ListAccess.getOrNull(activeIndex, phases);
                        String activePrice = pricingPhase != null ? pricingPhase.price : null;
                        if (activePrice == null) {
                            activePrice = "";
                        }
                        PhaseInfo pricingPhase2 = (PhaseInfo) ListAccess.getOrNull(activeIndex, phases);
                        String period = pricingPhase2 != null ? pricingPhase2.period : null;
                        String activePeriod = period != null ? period : "";
                        PhaseInfo pricingPhase3 = (PhaseInfo) ListAccess.getOrNull(freeIndex, phases);
                        String freePeriod = pricingPhase3 != null ? pricingPhase3.period : null;
                        PhaseInfo pricingPhase4 = (PhaseInfo) ListAccess.getOrNull(paidIndex, phases);
                        String paidPrice = pricingPhase4 != null ? pricingPhase4.price : null;
                        PhaseInfo pricingPhase5 = (PhaseInfo) ListAccess.getOrNull(paidIndex, phases);
                        String paidPeriod = pricingPhase5 != null ? pricingPhase5.period : null;
                        PhaseInfo pricingPhase6 = (PhaseInfo) ListAccess.getOrNull(freeIndex, phases);
                        int freeCycles = pricingPhase6 != null ? pricingPhase6.cycleCount : 1;
                        PhaseInfo pricingPhase7 = (PhaseInfo) ListAccess.getOrNull(paidIndex, phases);
                        int paidCycles = pricingPhase7 != null ? pricingPhase7.cycleCount : 1;
                        planSummary = new SubscriptionOffer(productEntry, offer.basePlanId, offer.offerId, offer.offerToken, activePrice, activePeriod, freePeriod, paidPrice, paidPeriod, freeCycles, paidCycles);
                    }
                    if (planSummary != null) {
                        arrayList3.add(planSummary);
                    }
                }
                // On the main thread the callback runs at once, receiving null instead of an empty
                // list; from any other thread the list as built is posted to
                // BillingManager.mainHandler.
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    offersCallback.onOffers(arrayList3.isEmpty() ? null : arrayList3);
                } else {
                    BillingManager.mainHandler.post(new MainThreadTask(10, offersCallback, arrayList3));
                }
                return unit;
        }
    }
}
