package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.oh.brop.R;

/** Texts and rows of the subscription plans in the unlock dialog. */
public final class PlanFormatter {
    private static final PeriodParser PARSER = new PeriodParser();

    private PlanFormatter() {
    }

    /**
     * The price with its billing period: "$4.99/month", "$9.99/3 months". A period that cannot be
     * read is shown as it is.
     */
    public static String pricePerPeriod(Context context, String price, String period) {
        int[] parsed = PARSER.parse(period);
        if (parsed == null) {
            return price + "/" + period;
        }
        int count = parsed[0];
        String unit = count == 1 ? context.getString(unitName(parsed[1])) : quantity(context, count, parsed[1]);
        return price + "/" + unit;
    }

    /**
     * How long cycles periods last together: 1 cycle of "P1W" is "1 week", 3 cycles of "P1M" are
     * "3 months". A cycle count below 1 counts as 1; a period that cannot be read is shown as it
     * is.
     */
    public static String formatPeriod(int cycles, Context context, String period) {
        int[] parsed = PARSER.parse(period);
        if (parsed == null) {
            return String.valueOf(period);
        }
        return quantity(context, parsed[0] * Math.max(cycles, 1), parsed[1]);
    }

    /** Adds a full-width radio button with the id and label to the group. */
    public static void addOption(Context context, RadioGroup group, int id, String label) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(label);
        group.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int unitName(int unit) {
        switch (unit) {
            case PeriodParser.DAY:
                return R.string.billing_period_daily;
            case PeriodParser.WEEK:
                return R.string.billing_period_weekly;
            case PeriodParser.MONTH:
                return R.string.billing_period_monthly;
            default:
                return R.string.billing_period_yearly;
        }
    }

    private static String quantity(Context context, int count, int unit) {
        Resources resources = context.getResources();
        int plurals;
        switch (unit) {
            case PeriodParser.DAY:
                plurals = R.plurals.billing_period_every_n_days;
                break;
            case PeriodParser.WEEK:
                plurals = R.plurals.billing_period_every_n_weeks;
                break;
            case PeriodParser.MONTH:
                plurals = R.plurals.billing_period_every_n_months;
                break;
            default:
                plurals = R.plurals.billing_period_every_n_years;
                break;
        }
        return resources.getQuantityString(plurals, count, count);
    }
}
