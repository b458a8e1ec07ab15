/*
 * Looks up header values in a map of names to value lists and turns a download response into null
 * or an error message. validateRangeResponse passes findHeader's result to parseContentRange and
 * compares the parsed start and total with the requested ones. getValidator tries ETag, then
 * Last-Modified, then an empty string.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

/**
 * Parses and checks HTTP range responses for resumed downloads.
 */
public abstract class HttpRangeUtils {
    public static final Regex contentRangePattern = new Regex(0, "^\\s*bytes\\s+(?:(\\d+)\\s*-\\s*(\\d+)|\\*)\\s*/\\s*(\\d+|\\*)\\s*$");

    public static final String findHeader(String headerName, Map headers) {

        // Keys must be Strings and values Lists of Strings or the casts throw; the first matching
        // entry in iteration order that holds a value for which X is false wins, and null means
        // none was found.
        for (Object entryObject : headers.entrySet()) {
            Map.Entry headerEntry = (Map.Entry) entryObject;
            String name = (String) headerEntry.getKey();
            List values = (List) headerEntry.getValue();
            if (StringUtils.R(name, headerName)) {
               Iterator it=values.iterator();
               while (it.hasNext()){
                   String  element= (String) it.next();
                   if (!StringUtils.X(element)){

                       return StringUtils.r0((String)element).toString();
                   }

               }

            }
        }
        return null;
    }

    public static final ContentRange parseContentRange(String contentRange) {
        long start;
        long end;
        long total;
        if (contentRange != null) {
            MatchResult match = contentRangePattern.find(contentRange, 0);
            if (match != null) {
                String startText = (String) match.getGroupValues().get(1);
                // Each part for which L returns null becomes -1.
                Long parsedStart = NumberParser.L(10, startText);
                if (parsedStart != null) {
                    start = parsedStart.longValue();
                } else {
                    start = -1;
                }
                String endText = (String) match.getGroupValues().get(2);
                Long parsedEnd = NumberParser.L(10, endText);
                if (parsedEnd != null) {
                    end = parsedEnd.longValue();
                } else {
                    end = -1;
                }
                String totalText = (String) match.getGroupValues().get(3);
                Long parsedTotal = NumberParser.L(10, totalText);
                if (parsedTotal != null) {
                    total = parsedTotal.longValue();
                } else {
                    total = -1;
                }
                // A start greater than end gives null, but start and end both at -1 pass and later
                // count as unreadable in validateRangeResponse.
                if (start <= end) {
                    return new ContentRange(start, end, total);
                }
            }
        }
        return null;
    }

    public static final String validateRangeResponse(int statusCode, Map headers, long requestedStart, long expectedTotal) {
        ContentRange range;
        // A requested start of 0 or less is not a resume, so nothing is checked.
        if (requestedStart <= 0) {
            return null;
        }
        if (statusCode == 206) {
            range = parseContentRange(findHeader("Content-Range", headers));
            if (range != null) {
                long resumedAt = range.start;
                if (resumedAt >= 0) {
                    // E.g. requesting from 500 and receiving a range starting at 400 yields
                    // "server resumed at 400, not 500".
                    if (resumedAt != requestedStart) {
                        return "server resumed at " + resumedAt + ", not " + requestedStart;
                    }
                    long reportedTotal = range.total;
                    // Sizes are compared only when both are known; a -1 total or an expectedTotal
                    // of 0 skips the check.
                    if (reportedTotal >= 0 && expectedTotal > 0 && reportedTotal != expectedTotal) {
                        return "file size changed from " + expectedTotal + " to " + reportedTotal;
                    }
                    return null;
                }
            }
            return "unreadable Content-Range";
        }
        // Any status other than 206 or 416, such as 200, yields null.
        if (statusCode != 416) {
            return null;
        }
        return "range not satisfiable";
    }

    public static final String getValidator(Map headers) {
        String findHeader = findHeader("ETag", headers);
        // An ETag is used only when k0 with "W/" and false returns false; otherwise Last-Modified
        // is tried.
        if (findHeader != null && !StringUtils.k0(findHeader, "W/", false)) {
            return findHeader;
        }
        String findHeader2 = findHeader("Last-Modified", headers);
        if (findHeader2 == null) {
            return "";
        }
        return findHeader2;
    }
}
