package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.common.api.Status;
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

/**
 * One class plays several roles; kind records which constructor built it, and each method casts
 * primary and secondary to the types that role stores, so calling a method on an instance built
 * for another role fails with ClassCastException.
 */
public final class MultiHelper implements ReadyCallback, StatusCallback, ReconnectionCallback, InsetsListener2 {
    public final int kind;
    public Object primary;
    public Object secondary;

    public MultiHelper(Context context) {
        this.kind = 3;
        this.primary = context.getResources();
        Configuration configuration = context.getResources().getConfiguration();
        Resources resources2 = null;
        // If the first device locale is already English, secondary stays null; otherwise it holds
        // Resources for an English copy of the configuration.
        if (ObjectUtils.equals(configuration.getLocales().get(0).getLanguage(), Locale.ENGLISH.getLanguage())) {
            this.secondary = null;
            return;
        }

        // The copy leaves the context's own configuration untouched.
        Configuration configuration2 = new Configuration(configuration);
        configuration2.setLocale(Locale.ENGLISH);
        context = context.createConfigurationContext(configuration2);
        resources2 = context.getResources();
        this.secondary = resources2;
    }

    public MultiHelper(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        this.primary = AnimationBoundsHelper.lowerBound(bounds);
        this.secondary = AnimationBoundsHelper.upperBound(bounds);
    }

    public MultiHelper(Context context, LogEventMessage d) {
        this.kind = 12;
        LogSink d3 = new LogSink();
        try {
            LogTransportRuntime.initialize(context);
            EncodedTransport backend = LogTransportRuntime.getInstance().newFactory(LogDestination.INSTANCE);
            TransportEncoding encoding = new TransportEncoding("proto");
            ProtoTransformer transportFactory = new ProtoTransformer(27);

            Set encodings = (Set) backend.supportedEncodings;
            if (encodings.contains(encoding)) {

                d3.primary = new EncodedTransport((LogTransportContext) backend.transportContext,
                        encoding,
                        transportFactory,
                        (LogTransportRuntime) backend.transportRuntime);
            }
            else {
                throw new IllegalArgumentException(String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding,
                        encodings));
            }
        } catch (Throwable ignored) {
            d3.failed = true;
        }

        // The sink is stored even when failed.
        this.secondary = d3;
        this.primary = d;
    }

    public MultiHelper(LayoutAccessor d) {
        this.kind = 2;
        this.primary = d;
        ViewScrollState state = new ViewScrollState();
        state.flags = 0;
        this.secondary = state;
    }

    /**
     * primary is the default engine, passed as the fallback when the preferred suggestion provider
     * is looked up.
     */
    public MultiHelper(SuggestionsController loader) {
        this.kind = 0;
        this.secondary = loader;
        this.primary = SearchEngine2.DUCKDUCKGO;
    }

    /**
     * Kind 8 holds a SparseIntArray and the availability checker, kind 10 nothing, and every other
     * kind two synchronized WeakHashMaps whose keys do not keep their listeners reachable.
     */
    public MultiHelper(int kindX) {
        this.kind = kindX;
        if (kindX == 8) {
            AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
            this.primary = new SparseIntArray();
            this.secondary = checker;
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
     * Arguments come in reverse order to the three-argument constructor: secondary first.
     */
    public MultiHelper(Object secondaryObj, Object primaryObj, boolean flag, int kindX) {
        this.kind = kindX;
        this.secondary = secondaryObj;
        this.primary = primaryObj;
    }

    /**
     * Returns null for input shorter than 3 characters after trimming. A unit conversion is tried
     * first, then an arithmetic expression; null when neither applies.
     */
    public static CalcResult computeCalc(String query) {
        String trimmed2 = StringUtils.trim(query).toString();
        boolean longEnough = trimmed2.length() >= 3;

        if (!longEnough) {
            return null;
        }
        // unit conversion, e.g. "<amount> <unit> <unit>"
        String lowered = StringUtils.trim(trimmed2).toString().toLowerCase(Locale.ROOT);
        RegexMatch match = UnitParser.pattern.match(lowered);
        UnitConversion conversion = null;
        if (match != null) {
            // Group 1 is the amount, group 2 the source unit and group 3 the target. Commas are
            // dropped, so "1,500" parses as 1500.
            String amountText = StringUtils.replace((String) ((GroupValues) match.getGroupValues()).get(1), ",", "");
            Double amount;
            try {
                if (NumberChecks.isValidDouble(amountText)) {
                    amount = Double.parseDouble(amountText);
                } else {
                    amount = null;
                }
            } catch (NumberFormatException e) {
                amount = null;
            }
            if (amount != null) {
                double amountValue = amount;
                String sourceName = (String) ((GroupValues) match.getGroupValues()).get(2);
                HashMap units = UnitParser.units;
                // A trailing period is stripped so "ft." looks up the same entry as "ft".
                MeasureUnit source = (MeasureUnit) units.get(StringUtils.removeSuffix(StringUtils.trim(sourceName).toString(), "."));
                MeasureUnit target;
                double converted;
                // Both units must be known, share a category and differ; the amount is moved
                // through the category's base unit with (amount + source.offset) * source.factor /
                // target.factor - target.offset, so with factors 1000 and 1 and zero offsets, 2
                // becomes 2000. The abs test rejects infinity and NaN.
                if (source != null
                        && (target = (MeasureUnit) units.get(StringUtils.removeSuffix(StringUtils.trim((String) ((GroupValues) match.getGroupValues()).get(3)).toString(), "."))) != null
                        && source.category == target.category && source != target
                        && Math.abs(converted = (source.offset + amountValue) * source.factor / target.factor - target.offset) <= Double.MAX_VALUE) {
                    conversion = new UnitConversion(converted, source, target, amountValue);
                }
            }
        }
        if (conversion != null) {
            String formattedResult = NumberFormatter.format(conversion.value);
            String formattedResultWithUnits = StringFormatter.format(formattedResult, " ", conversion.target.name);
            String formattedInputWithUnits = StringFormatter.format(NumberFormatter.format(conversion.amount), " ", conversion.source.name);

            return new CalcResult(formattedResultWithUnits, formattedInputWithUnits, formattedResult);
        }
        String trimmed3 = StringUtils.trim(trimmed2).toString();
        Double result = null;
        boolean looksLikeExpression = false;

        // Inputs over 120 characters are not evaluated. The patterns are checked only once, at the
        // first digit; with no digit the input is never evaluated.
        if (trimmed3.length() <= 120) {
            int i1 = 0;
            while (i1 < trimmed3.length()) {
                if (Character.isDigit(trimmed3.charAt(i1))) {
                    looksLikeExpression = ExpressionPatterns.expressionPattern.pattern.matcher(trimmed3).find()
                            || (!ExpressionPatterns.numberOnlyPattern.matches(trimmed3)
                                    && ExpressionPatterns.functionPattern.pattern.matcher(trimmed3).find());
                    break;
                }
                i1++;
            }

            if (looksLikeExpression) {
                try {
                    // "2**3" becomes "2^3", and '=' turns into a space so that input like "2+2="
                    // still parses.
                    String normalized = trimmed3.replace('×', '*').replace('÷', '/').replace('−', '-');
                    normalized = StringUtils.replace(normalized, "**", "^");
                    normalized = ExpressionPatterns.ignoredCharsPattern.replace(normalized, "");
                    normalized = StringUtils.replaceChar(normalized, '=', ' ');

                    Parser parser = new Parser();
                    parser.input = normalized;
                    double computed = parser.evaluate();
                    parser.finish();
                    // The whole normalized string must be consumed; leftover text is treated like
                    // a parse failure and yields null.
                    if (parser.pos != normalized.length()) {
                        throw new ParseException();
                    } else {
                        // Non-finite results such as division by zero give null.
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
            String formattedResult = NumberFormatter.format(result);
            // Here the second field is the trimmed query itself, while a unit conversion reformats
            // the amount with its unit.
            calcResult = new CalcResult(formattedResult, trimmed2, formattedResult);
        }

        return calcResult;

    }

    @Override
    public void onReconnectionFinished(BillingResult result) {
        BillingLogger.verbose("BillingClient", "Reconnection finished with result: " + result.a);

        // A failure in the completer is only logged, so the listener below is still notified.
        try {
            Completer completer = (Completer) primary;
            completer.a(result);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingClient", "Exception setting completer.", ignored);
        }

        final BillingClient2 billingClient = (BillingClient2) secondary;
        if (billingClient.listener != null) {
            final IndexedTask resultTask = new IndexedTask(21, this, result);
            // On the main thread the task runs inline; from any other thread it is posted to the
            // client's handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                resultTask.run();
            } else {
                billingClient.handler.post(resultTask);
            }
        }
    }

    /**
     * Scans children from startIndex toward neIndex, exclusive, in either direction. A child
     * matching the viewNode flags is returned at once; otherwise the last child matching
     * createdNode is returned, or null. A zero flag set skips that test, and equal indices return
     * null.
     */
    public View findChildView(int startIndex, int neIndex, int viewNode, int createdNode) {
        ViewScrollState point = (ViewScrollState) secondary;
        LayoutAccessor helper = (LayoutAccessor) primary;
        View child;
        int top = helper.getParentStart();
        int end = helper.getParentEnd();
        int directionCorrection = startIndex < neIndex ? 1 : -1;
        View invitee = null;

        for (int i = startIndex; i != neIndex; i += directionCorrection) {
            switch (helper.kind) {
                case 0:
                    child = helper.layoutManager.getChildAt(i);
                    break;
                case 1:
                default:
                    child = helper.layoutManager.getChildAt(i);
                    break;
            }

            int childStart = helper.getChildStart(child);
            int childEnd = helper.getChildEnd(child);

            point.parentStart = top;
            point.parentEnd = end;
            point.childStart = childStart;
            point.childEnd = childEnd;

            if (viewNode != 0) {
                point.flags = viewNode;
                if (point.boundsMatch()) {
                    return child;
                }
            }
            if (createdNode != 0) {
                point.flags = createdNode;
                if (point.boundsMatch()) {
                    invitee = child;
                }
            }
        }
        return invitee;
    }

    @Override
    public void onReconnectionFailed() {
        BillingLogger.verbose("BillingClient", "Reconnection attempt failed.");

        try {
            Completer completer = (Completer) primary;
            completer.a(ResponseCodes.SERVICE_DISCONNECTED);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingClient", "Exception setting completer.", ignored);
        }

        final BillingClient2 billingClient = (BillingClient2) secondary;
        if (billingClient.listener != null) {
            final KindedRunnable task = new KindedRunnable(1, this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                billingClient.handler.post(task);
            }
        }
    }

    public boolean isEligibleView(View view) {
        ViewScrollState point = (ViewScrollState) secondary;
        LayoutAccessor helper = (LayoutAccessor) primary;

        int top = helper.getParentStart();
        int end = helper.getParentEnd();
        int childStart = helper.getChildStart(view);
        int childEnd = helper.getChildEnd(view);

        point.parentStart = top;
        point.parentEnd = end;
        point.childStart = childStart;
        point.childEnd = childEnd;
        point.flags = 24579;
        return point.boundsMatch();
    }

    public Object fetchSuggestions(String query, Continuation mn1) {
        SuggestionContinuation qr;
        Object result;
        if (mn1 instanceof SuggestionContinuation) {
            qr = (SuggestionContinuation) mn1;
            // A set high bit marks a continuation resuming this call, so the bit is cleared and
            // its label and result reused; any other continuation is wrapped in a new one starting
            // at label 0.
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
                Logger2.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            Launcher.throwOnFailure(result);
            resultList = (List<String>) result;
        } else {
            Launcher.throwOnFailure(result);

            String provider = MyPrefMgr.getSuggestionsProvider();
            SearchEngine2 engine = (SearchEngine2) primary;
            SearchEngine2 provider2 = SearchEngineLookup.fromName(provider, engine);

            // An unknown provider gives an empty list.
            if (provider2 != null) {
                SuggestionsController loader = (SuggestionsController) secondary;
                TranslationFetcher source = loader.suggestionSource;
                String query2 = Locale.getDefault().getLanguage();

                // The label is set before the fetch so that a suspended fetch resumes into the
                // label 1 branch, which takes the list from the result.
                qr.label = 1;
                result = source.translate(provider2, query, query2, qr);

                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                resultList = (List<String>) result;
            }
        }
        // Never returns null; a missing list becomes the empty list.
        if (resultList == null) {
            return EmptyList.INSTANCE;
        }
        return resultList;
    }

    @Override
    public BoundsCompat onApplyWindowInsets(View view, BoundsCompat windowInsetsCompat) {
        WindowInsetsListener2 iOffsetListener = (WindowInsetsListener2) this.primary;
        Bounds oPair = (Bounds) this.secondary;

        // the listener gets a copy of the initial padding
        Bounds defaultBounds = new Bounds();
        defaultBounds.left = oPair.left;
        defaultBounds.top = oPair.top;
        defaultBounds.right = oPair.right;
        defaultBounds.bottom = oPair.bottom;

        // Because the listener only sees a copy, the padding stored in secondary stays at its
        // initial values across repeated inset passes.
        return iOffsetListener.onApplyWindowInsets(view, windowInsetsCompat, defaultBounds);
    }

    /**
     * Each map is copied under its own lock so the loops below run without holding either lock.
     * With enforce every entry is selected, otherwise only entries whose value is true.
     */
    public void dispatchStatus(boolean enforce, Status status) {
        HashMap primaryHashMap;
        Map primaryMap = (Map) primary;
        synchronized (primaryMap) {
            primaryHashMap = new HashMap((Map) primary);
        }

        HashMap secondaryHashMap;
        Map secondaryMap = (Map) secondary;
        synchronized (secondaryMap) {
            secondaryHashMap = new HashMap((Map) secondary);
        }
        // The first selected entry here ends the method, so the secondary map is then not
        // notified.
        for (Map.Entry entry : (Set<Map.Entry>) primaryHashMap.entrySet()) {
            if (enforce || ((Boolean) entry.getValue())) {
                entry.getKey().getClass();
                Errors.fail();
                return;
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) secondaryHashMap.entrySet()) {
            // Each selected listener fails with a StatusException carrying the given status.
            if (enforce || ((Boolean) entry.getValue())) {
                ((ResultListener) entry.getKey()).setException(new StatusException(status));
            }
        }

    }

    /**
     * Every log method catches Throwable, so a logging failure is only warned about and never
     * reaches the caller.
     */
    public void logEvent(AbstractRecord bg2) {
        try {
            logInternal(bg2, (LogEventMessage) primary);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logEventWithValue(AbstractRecord bg, int value, long timeMs) {
        try {
            MessageBuilder builder = (LogEventBuilder) ((LogEventMessage) primary).toBuilder();
            builder.copyOnWrite();
            LogEventMessage.setValue((LogEventMessage) builder.instance, value);
            LogEventMessage mg = (LogEventMessage) builder.build();
            // The value is kept in primary so later log calls carry it; the timestamp below goes
            // only on the local copy.
            primary = mg;
            if (timeMs != 0L) {
                LogEventBuilder timed = (LogEventBuilder) mg.toBuilder();
                timed.setTimestamp(timeMs);
                mg = (LogEventMessage) timed.build();
            }
            logInternal(bg, mg);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * bg itself is left unchanged; a copy with the flag set in its settings is logged, and primary
     * is not updated. The long argument is written as the timestamp, and 0 leaves it unset.
     */
    public void logEventWithFlag(AbstractRecord bg, long durationMS, boolean hasFlag) {
        AbstractRecord record;
        try {
            MessageBuilder recordBuilder = (RecordBuilder) bg.toBuilder();
            MessageBuilder settingsBuilder = (SettingsBuilder) bg.getSettings().toBuilder();
            settingsBuilder.copyOnWrite();
            SettingsMessage.setFlag((SettingsMessage) settingsBuilder.instance, hasFlag);
            recordBuilder.copyOnWrite();
            AbstractRecord.setSettings((AbstractRecord) recordBuilder.instance, (SettingsMessage) settingsBuilder.build());
            record = (AbstractRecord) recordBuilder.build();
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            return;
        }
        LogEventMessage mg = (LogEventMessage) primary;
        try {
            if (durationMS != 0L) {
                LogEventBuilder timed = (LogEventBuilder) mg.toBuilder();
                timed.setTimestamp(durationMS);
                mg = (LogEventMessage) timed.build();
            }
            logInternal(record, mg);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logEventFull(AbstractRecord bg2, int value, long timeMs, boolean hasFlag) {
        AbstractRecord record;
        try {
            MessageBuilder builder = (LogEventBuilder) ((LogEventMessage) primary).toBuilder();
            builder.copyOnWrite();
            LogEventMessage.setValue((LogEventMessage) builder.instance, value);
            // primary is replaced before the record is built, so if building the record throws,
            // the new value is kept even though nothing is logged.
            primary = (LogEventMessage) builder.build();
            MessageBuilder recordBuilder = (RecordBuilder) bg2.toBuilder();
            MessageBuilder settingsBuilder = (SettingsBuilder) bg2.getSettings().toBuilder();
            settingsBuilder.copyOnWrite();
            SettingsMessage.setFlag((SettingsMessage) settingsBuilder.instance, hasFlag);
            recordBuilder.copyOnWrite();
            AbstractRecord.setSettings((AbstractRecord) recordBuilder.instance, (SettingsMessage) settingsBuilder.build());
            record = (AbstractRecord) recordBuilder.build();
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            return;
        }
        LogEventMessage mg = (LogEventMessage) primary;
        try {
            if (timeMs != 0L) {
                LogEventBuilder timed = (LogEventBuilder) mg.toBuilder();
                timed.setTimestamp(timeMs);
                mg = (LogEventMessage) timed.build();
            }
            logInternal(record, mg);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    @Override
    public void onReady() {
        ((TabMenuHost) primary).showRenameFolderDialog((BookmarkEntry2) secondary);
    }

    public void logSession(SessionMessage session) {
        try {
            LogEntryBuilder logSession = ProtoSettingsMessage.newBuilder();
            logSession.setLogEvent((LogEventMessage) primary);
            logSession.copyOnWrite();
            ProtoSettingsMessage.setSession((ProtoSettingsMessage) logSession.instance, session);
            ProtoSettingsMessage entry = (ProtoSettingsMessage) logSession.build();
            ((LogSink) secondary).log(entry);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logBillingResult(BillingResult billingResult, long timeMs) {
        MessageBuilder a;
        LogEntryBuilder logResult;
        try {
            a = ActionMessage.newBuilder();
            a.copyOnWrite();
            ActionMessage.setCategory((ActionMessage) a.instance, 4);
            ActionType type = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            a.copyOnWrite();
            ActionMessage.setActionType((ActionMessage) a.instance, type);
            // A null result logs the action without result details.
            if (billingResult != null) {
                BillingResultDetailsBuilder result = BillingResultDetails.newBuilder();
                result.setResponseCode(billingResult.a);
                String debugMsg = billingResult.c;
                result.copyOnWrite();
                BillingResultDetails.setDebugMessage((BillingResultDetails) result.instance, debugMsg);
                a.copyOnWrite();
                ActionMessage.setResult((ActionMessage) a.instance, (BillingResultDetails) result.build());
            }

            logResult = ProtoSettingsMessage.newBuilder();
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            return;
        }

        LogEventMessage e = (LogEventMessage) primary;
        try {
            if (timeMs != 0L) {
                LogEventBuilder eventBuilder = (LogEventBuilder) e.toBuilder();
                eventBuilder.setTimestamp(timeMs);
                e = (LogEventMessage) eventBuilder.build();
            }
            logResult.setLogEvent(e);
            logResult.copyOnWrite();
            ProtoSettingsMessage.setAction((ProtoSettingsMessage) logResult.instance, (ActionMessage) a.build());
            ProtoSettingsMessage entry = (ProtoSettingsMessage) logResult.build();
            ((LogSink) secondary).log(entry);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logAction(ActionPayload payload) {
        try {
            LogEntryBuilder logAction = ProtoSettingsMessage.newBuilder();
            LogEventMessage mg = (LogEventMessage) primary;
            logAction.setLogEvent(mg);
            MessageBuilder sb = ActionMessage.newBuilder();
            sb.copyOnWrite();
            ActionMessage.markActive((ActionMessage) sb.instance);
            sb.copyOnWrite();
            ActionMessage.setCategory((ActionMessage) sb.instance, 2);
            sb.copyOnWrite();
            ActionMessage.setActionPayload((ActionMessage) sb.instance, payload);
            logAction.copyOnWrite();
            ProtoSettingsMessage.setAction((ProtoSettingsMessage) logAction.instance, (ActionMessage) sb.build());
            ProtoSettingsMessage entry = (ProtoSettingsMessage) logAction.build();
            ((LogSink) secondary).log(entry);
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logPurchase(PurchaseMessage ah) {
        try {
            LogSink sink = (LogSink) secondary;
            LogEntryBuilder logPurchase = ProtoSettingsMessage.newBuilder();
            logPurchase.setLogEvent((LogEventMessage) primary);
            logPurchase.copyOnWrite();
            ProtoSettingsMessage.setPurchase((ProtoSettingsMessage) logPurchase.instance, ah);
            sink.log((ProtoSettingsMessage) logPurchase.build());
        } catch (Throwable ignored) {
            BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void logDetails(DetailsMessage dh2) {
        // A null message logs nothing.
        if (dh2 != null) {
            try {
                LogEntryBuilder logDetail = ProtoSettingsMessage.newBuilder();
                logDetail.setLogEvent((LogEventMessage) primary);
                logDetail.copyOnWrite();
                ProtoSettingsMessage.setDetails((ProtoSettingsMessage) logDetail.instance, dh2);
                ((LogSink) secondary).log((ProtoSettingsMessage) logDetail.build());
            } catch (Throwable ignored) {
                BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            }
        }
    }


    public void logInternal(AbstractRecord bg, LogEventMessage mg) {
        // A null record logs nothing.
        if (bg != null) {
            try {
                LogEntryBuilder proto = ProtoSettingsMessage.newBuilder();
                proto.setLogEvent(mg);
                proto.copyOnWrite();
                ProtoSettingsMessage.setRecord((ProtoSettingsMessage) proto.instance, bg);
                ProtoSettingsMessage entry = (ProtoSettingsMessage) proto.build();
                ((LogSink) secondary).log(entry);
            } catch (Throwable ignored) {
                BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            }
        }
    }

    public void logWithContext(ContextMessage contextMessage, LogEventMessage mg) {
        // A null context logs nothing.
        if (contextMessage != null) {
            try {
                LogEntryBuilder logContext = ProtoSettingsMessage.newBuilder();
                logContext.setLogEvent(mg);
                logContext.copyOnWrite();
                ProtoSettingsMessage.setContext((ProtoSettingsMessage) logContext.instance, contextMessage);
                ((LogSink) secondary).log((ProtoSettingsMessage) logContext.build());
            } catch (Throwable ignored) {
                BillingLogger.warn("BillingLogger", "Unable to log.", ignored);
            }
        }
    }

    @Override
    public String toString() {
        // Only the inset-bounds kind has its own text form.
        switch (this.kind) {
            case 5:
                return "Bounds{lower=" + ((EdgeInsets) this.primary) + " upper=" + ((EdgeInsets) this.secondary) + "}";
            default:
                return super.toString();
        }
    }
}
