/*
 * Holds two untyped slots, primary and secondary, whose meaning is chosen by the int kind set in
 * each constructor. Depending on the constructor, the slots hold English and local Resources, a
 * pair of insets, a default engine with a suggestions controller, or two synchronized weak maps.
 * parseQuery is static and shares no state: it tries a unit conversion first, then an arithmetic
 * expression, and returns null when neither applies. fetchSuggestions expects kind 0 slots,
 * onReady expects a TabMenuHost and a BookmarkEntry2, and toString formats only kind 5 specially.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;
import com.jp.commons.preference.MyPrefMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class MultiHelper implements ReadyCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public MultiHelper(Context context) {
        this.kind = 3;
        // Primary always gets the context's own Resources. Secondary gets a separate English copy
        // only when the first locale's language is not English; otherwise it stays null.
        this.primary = context.getResources();
        Configuration configuration = context.getResources().getConfiguration();
        Resources resources2 = null;
        if (ObjectUtils.equals(configuration.getLocales().get(0).getLanguage(), Locale.ENGLISH.getLanguage())) {
            this.secondary = null;
            return;
        }

        // The configuration is copied before setLocale so the context's own configuration is left
        // untouched; createConfigurationContext then yields Resources resolved for English.
        Configuration configuration2 = new Configuration(configuration);
        configuration2.setLocale(Locale.ENGLISH);
        context = context.createConfigurationContext(configuration2);
        resources2 = context.getResources();
        this.secondary = resources2;
    }

    public MultiHelper(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        // The platform Insets are converted to androidx Insets, lower bound into primary and upper
        // into secondary, which is the order toString prints for kind 5.
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    // Play Billing's logger constructor (kind 12) and RecyclerView's ViewBoundsCheck constructor
    // (kind 2) were here: library internals that nothing here builds.

    public MultiHelper(SuggestionsController loader) {
        // Kind 0 is the layout fetchSuggestions casts: primary is the engine passed to
        // SearchEngineLookup.fromName, and secondary supplies suggestionSource.
        this.kind = 0;
        this.secondary = loader;
        this.primary = SearchEngine2.DUCKDUCKGO;
    }

    /**
     * Kind 10 holds nothing, and every other kind two synchronized WeakHashMaps whose keys do not
     * keep their listeners reachable.
     */
    public MultiHelper(int kindX) {
        this.kind = kindX;
        // Kind 8 fails at construction with IllegalStateException, so no instance of that kind can
        // exist.
        if (kindX == 8) {
            // Play services' API availability cache (kind 8): nothing here builds it.
            throw new IllegalStateException("unreachable kind " + kindX);
        } else if (kindX != 10) {
            this.primary = Collections.synchronizedMap(new WeakHashMap());
            this.secondary = Collections.synchronizedMap(new WeakHashMap());
        } else {
            this.primary = null;
            this.secondary = null;
        }
    }

    public MultiHelper(int kindX, Object primaryObj, Object secondaryObj) {
        this.kind = kindX;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
    }

    /**
     * The arguments arrive secondary first, then primary, the reverse of the three-argument
     * constructor.
     */
    public MultiHelper(Object secondaryObj, Object primaryObj, boolean flag, int kindX) {
        this.kind = kindX;
        this.secondary = secondaryObj;
        this.primary = primaryObj;
    }

    /**
     * Returns null for a query under 3 characters after trimming. Otherwise it returns a
     * conversion result if one applies, else an evaluated expression, else null.
     */
    public static CalcResult parseQuery(String query) {
        String trimmed2 = StringUtils.trim(query).toString();
        boolean longEnough = trimmed2.length() >= 3;

        if (!longEnough) {
            return null;
        }
        // unit conversion, e.g. "<amount> <unit> <unit>"
        String lowered = StringUtils.trim(trimmed2).toString().toLowerCase(Locale.ROOT);
        MatchResult match = UnitParser.QUERY_PATTERN.matchEntire(lowered);
        ConversionResult conversion = null;
        if (match != null) {
            // Group 1 is the amount, with thousands commas removed, so "1,500" parses as 1500.
            String amountText = StringUtils.replace((String) ((List) match.getGroupValues()).get(1), ",", "");
            Double amount;
            try {
                if (StringsKt.toDoubleOrNull(amountText) != null) {
                    amount = Double.parseDouble(amountText);
                } else {
                    amount = null;
                }
            } catch (NumberFormatException e) {
                amount = null;
            }
            if (amount != null) {
                double amountValue = amount;
                String sourceName = (String) ((List) match.getGroupValues()).get(2);
                HashMap units = UnitParser.UNITS;
                // Unit names are trimmed and lose one trailing dot before lookup, so "kg." and
                // "kg" find the same entry.
                Tuning source = (Tuning) units.get(StringUtils.removeSuffix(StringUtils.trim(sourceName).toString(), "."));
                Tuning target;
                double converted;
                // Both units must be known, share a category and differ; the amount is moved
                // through the category's base unit with (amount + source.offset) * source.scale /
                // target.scale - target.offset, so with scales 1000 and 1 and zero offsets, 2
                // becomes 2000. The abs test rejects infinity and NaN.
                if (source != null
                        && (target = (Tuning) units.get(StringUtils.removeSuffix(StringUtils.trim((String) ((List) match.getGroupValues()).get(3)).toString(), "."))) != null
                        && source.source == target.source && source != target
                        && Math.abs(converted = (source.offset + amountValue) * source.scale / target.scale - target.offset) <= Double.MAX_VALUE) {
                    conversion = new ConversionResult(converted, source, target, amountValue);
                }
            }
        }
        if (conversion != null) {
            // CalcResult holds the result with its unit name, the input amount with its unit name,
            // and the bare formatted number.
            String formattedResult = DragCallback.formatDouble(conversion.value);
            String formattedResultWithUnits = StringFormatter.format(formattedResult, " ", conversion.to.name);
            String formattedInputWithUnits = StringFormatter.format(DragCallback.formatDouble(conversion.amount), " ", conversion.from.name);

            return new CalcResult(formattedResultWithUnits, formattedInputWithUnits, formattedResult);
        }
        // This point is reached only when no conversion applies; the expression attempt starts
        // from the same trimmed text.
        String trimmed3 = StringUtils.trim(trimmed2).toString();
        Double result = null;
        boolean looksLikeExpression = false;

        // A query over 120 characters is never evaluated, and so is one with no digit, because
        // looksLikeExpression stays false.
        if (trimmed3.length() <= 120) {
            int i1 = 0;
            while (i1 < trimmed3.length()) {
                // The patterns are tested once, at the first digit found; the loop only ensures at
                // least one digit exists.
                if (Character.isDigit(trimmed3.charAt(i1))) {
                    // This accepts an operator-style match anywhere, or a function-style match
                    // when the text is not just a number.
                    looksLikeExpression = ExpressionPatterns.expressionPattern.containsMatchIn(trimmed3)
                            || (!ExpressionPatterns.numberOnlyPattern.matches(trimmed3)
                                    && ExpressionPatterns.functionPattern.containsMatchIn(trimmed3));
                    break;
                }
                i1++;
            }

            if (looksLikeExpression) {
                try {
                    // Typographic ×, ÷ and − become ASCII operators and ** becomes ^. Ignored
                    // characters are stripped and '=' becomes a space, so "6×7=" reaches the
                    // parser as "6*7 ".
                    String normalized = trimmed3.replace('×', '*').replace('÷', '/').replace('−', '-');
                    normalized = StringUtils.replace(normalized, "**", "^");
                    normalized = ExpressionPatterns.ignoredCharsPattern.replace(normalized, "");
                    normalized = StringUtils.replaceChar(normalized, '=', ' ');

                    Parser parser = new Parser();
                    parser.input = normalized;
                    double computed = parser.evaluate();
                    parser.finish();
                    // If parsing stops before the end of the input, the leftover text rejects the
                    // whole query rather than returning a partial value.
                    if (parser.pos != normalized.length()) {
                        throw new ParseException();
                    } else {
                        // An infinite or NaN value fails the abs test (NaN compares false), so the
                        // result becomes null.
                        result = Math.abs(computed) <= Double.MAX_VALUE ?
                                computed :
                                null;
                    }
                } catch (ParseException e) {
                    result = null;
                }
            }
        }

        CalcResult calcResult = null;
        if (result != null) {
            String formattedResult = DragCallback.formatDouble(result);
            // The expression path stores the original trimmed query as the input text, and the
            // bare number in both result slots.
            calcResult = new CalcResult(formattedResult, trimmed2, formattedResult);
        }

        return calcResult;

    }

    // Play Billing's reconnection callbacks (onReconnectionFinished, onReconnectionFailed) and
    // RecyclerView's ViewBoundsCheck lookups (findChildView, isEligibleView) were here: library
    // internals for kinds that nothing here builds.

    public Object fetchSuggestions(String query, Continuation mn1) {
        // This is a hand-built suspend state machine. Label 0 is the first run, and label 1 is the
        // resumption after source.translate suspended.
        SuggestionContinuation qr;
        Object result;
        if (mn1 instanceof SuggestionContinuation) {
            qr = (SuggestionContinuation) mn1;
            // A set sign bit marks a continuation this method created and is now resuming;
            // clearing it restores the saved label. Any other continuation is wrapped in a fresh
            // one.
            if ((qr.label & Integer.MIN_VALUE) != 0) {
                qr.label -= 1 << 31;
            } else {
                qr = new SuggestionContinuation(this, mn1);
            }
        } else {
            qr = new SuggestionContinuation(this, mn1);
        }
        result = qr.result;
        int executeInt = qr.label;

        List<String> resultList = null;
        if (executeInt != 0) {
            if (executeInt != 1) {
                // Any label other than 0 or 1 is an impossible state; it logs and returns null
                // instead of a list.
                Logger2.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            ResultKt.throwOnFailure(result);
            resultList = (List<String>) result;
        } else {
            ResultKt.throwOnFailure(result);

            String provider = MyPrefMgr.getSuggestionsProvider();
            SearchEngine2 engine = (SearchEngine2) primary;
            // The stored provider name is resolved with the kind 0 engine as the second argument.
            // A null result skips the fetch and yields the empty list.
            SearchEngine2 provider2 = SearchEngineLookup.fromName(provider, engine);

            if (provider2 != null) {
                SuggestionsController loader = (SuggestionsController) secondary;
                TranslationFetcher source = loader.suggestionSource;
                // The device's default language is passed along with the query and the resolved
                // engine.
                String query2 = Locale.getDefault().getLanguage();

                // Label 1 is set before the call, so a suspended translate resumes into the branch
                // that reads the result.
                qr.label = 1;
                result = source.translate(provider2, query, query2, qr);

                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                resultList = (List<String>) result;
            }
        }
        // A null list becomes EmptyList, so a completed call returns a list; only the
        // invalid-label path returns null.
        if (resultList == null) {
            return EmptyList.INSTANCE;
        }
        return resultList;
    }

    // Material's relative-padding insets listener (onApplyWindowInsets), Play services' status
    // dispatch to its listeners (dispatchStatus) and Play Billing's logger methods (logEvent...) were
    // here: library internals for kinds that nothing here builds.

    @Override
    public void onReady() {
        ((TabMenuHost) primary).showRenameFolderDialog((BookmarkEntry2) secondary);
    }

    // Play Billing's logger methods (logSession ... logWithContext) were here, see above.

    @Override
    public String toString() {
        // Only kind 5 has a custom form, printing the lower and upper insets; every other kind
        // uses Object's default.
        switch (this.kind) {
            case 5:
                return "Bounds{lower=" + ((Insets) this.primary) + " upper=" + ((Insets) this.secondary) + "}";
            default:
                return super.toString();
        }
    }
}
