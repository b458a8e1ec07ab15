package com.jp.adblock.obfuscated;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ISO 8601 periods of store offers that name a single unit: "P1M" is one month, "P1W"
 * one week, "P3D" three days and "P1Y" one year.
 */
public final class PeriodParser {
    /** Unit numbers, in the order of the billing period strings: day, week, month, year. */
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    public static final int YEAR = 3;

    private static final Pattern PERIOD = Pattern.compile("P(\\d+)([DWMY])");

    /**
     * Returns {count, unit} for a single-unit period with a positive count, or null for anything
     * else (null, "P1Y2M", "P0D", "1M").
     */
    public final int[] parse(String period) {
        if (period == null) {
            return null;
        }
        Matcher matcher = PERIOD.matcher(period.trim());
        if (!matcher.matches()) {
            return null;
        }
        int count;
        try {
            count = Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException tooLong) {
            return null;
        }
        if (count <= 0) {
            return null;
        }
        int unit;
        switch (matcher.group(2).charAt(0)) {
            case 'D':
                unit = DAY;
                break;
            case 'W':
                unit = WEEK;
                break;
            case 'M':
                unit = MONTH;
                break;
            default:
                unit = YEAR;
                break;
        }
        return new int[]{count, unit};
    }

    /** About how many days the period lasts (a month counts 30, a year 365); -1 if unreadable. */
    public final long approximateDays(String period) {
        int[] parsed = parse(period);
        if (parsed == null) {
            return -1L;
        }
        long unitDays = parsed[1] == DAY ? 1L : parsed[1] == WEEK ? 7L : parsed[1] == MONTH ? 30L : 365L;
        return parsed[0] * unitDays;
    }
}
