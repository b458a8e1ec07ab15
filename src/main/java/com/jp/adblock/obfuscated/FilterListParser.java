/*
 * Reads a filter list line by line and writes each rule line to the output with a trailing
 * newline. It also gathers the list's "!" metadata into an ItemInfo2, whose flags field ends up
 * holding the number of rule lines written. With compat set, each line is first normalized:
 * comments and headers are dropped, and hosts-file entries become block rules. Lines that are too
 * short or that hold no rule characters are dropped too, element-hiding domain prefixes are
 * lowercased, and a line cap applies. Without compat, lines are only trimmed.
 */
package com.jp.adblock.obfuscated;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;

public final class FilterListParser {
    /**
     * Matches the separator between the domains and the selector of element-hiding rules, such as
     * "##", "#@#", "#?#" or "#$#".
     */
    public static final MediaTypeCompanion elementHidingRegex = new MediaTypeCompanion("#@?[?$%]?#");
    public static final MediaTypeCompanion whitespaceRegex = new MediaTypeCompanion("\\s+");
    /**
     * A hosts-file line is treated as a block entry when its first field is one of these
     * addresses.
     */
    public static final Set<String> localhostAddresses = CollectionUtil.setOf(new String[]{"0.0.0.0", "127.0.0.1", "::", "::1", "0"});
    /**
     * Hosts entries naming one of these hosts are dropped instead of becoming block rules.
     */
    public static final Set<String> localhostNames = CollectionUtil.setOf(new String[]{"localhost", "localhost.localdomain", "local", "broadcasthost", "ip6-localhost", "ip6-loopback", "0.0.0.0"});

    public static ItemInfo2 parse(BufferedReader input, String forceEncoding, boolean compat, BufferedWriter output) throws IOException {
        // Throws NullPointerException at once when input is null.
        input.getClass();
        ItemInfo2 result = new ItemInfo2();

        Sequence lines;
        // Compat mode reads through LineReader. The plain sequence is wrapped with constrainOnce,
        // so it can be iterated once only, and a second iteration throws IllegalStateException.
        if (compat) {
            LineReader reader = new LineReader(input, null);
            lines = new LineSequence(2, reader);
        } else {
            LineSequence raw = new LineSequence(input);
            lines = SequencesKt.constrainOnce(raw);
        }

        int lineCount = 0;
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            o.getClass();
            String line = (String) o;

            if (compat) {
                // The cap counts every raw line, blanks and comments included, so a file of more
                // than 300000 lines fails with TooBigException even if few of them are rules.
                lineCount++;
                if (lineCount > 300000) {
                    throw new TooBigException();
                }
            }

            String processed;

            // Compat mode preprocessing
            if (compat) {
                CharSequence trimmed = StringUtils.trim(line);
                trimmed = StringUtils.trim(StringUtils.replace(trimmed.toString(), "\ufeff"));
                String s = trimmed.toString();

                // Blank lines and lines starting with "[" or "<" are dropped. "!" lines are kept
                // unchanged so the metadata branch below can read them.
                if (s.length() == 0 || s.charAt(0) == '[' || s.charAt(0) == '<') {
                    s = null;
                } else if (s.charAt(0) == '!') {
                    // metadata comment lines are handled below
                } else if (s.charAt(0) == '#' && !StringUtils.startsWith(s, "##", false) && !StringUtils.startsWith(s, "#@#", false) && !StringUtils.startsWith(s, "#?#", false) && !StringUtils.startsWith(s, "#$#", false)) {
                    // A "#" line is dropped as a comment unless it starts with "##", "#@#", "#?#"
                    // or "#$#", which keep it as an element-hiding rule.
                    s = null;
                } else {
                    String hostLine = s;
                    // Text from " #" on is cut only from the copy used for hosts detection, so a
                    // line kept as a rule still carries its full text.
                    int idx = StringUtils.indexOf(s, " #", 0, false, 6);
                    if (idx != -1) {
                        hostLine = s.substring(0, idx);
                    }
                    CharSequence trimmed2 = StringUtils.trim(hostLine);
                    String trimmedStr2 = trimmed2.toString();

                    List<String> parts;
                    MediaTypeCompanion wr = whitespaceRegex;
                    wr.getClass();
                    trimmedStr2.getClass();
                    StringUtils.checkOffset(0);
                    Matcher matcher = wr.pattern.matcher(trimmedStr2);
                    if (!matcher.find()) {
                        parts = EntryMapper.toList(trimmedStr2.toString());
                    } else {
                        ArrayList arr = new ArrayList(10);
                        int pos = 0;
                        do {
                            arr.add(trimmedStr2.subSequence(pos, matcher.start()).toString());
                            pos = matcher.end();
                        } while (matcher.find());
                        arr.add(trimmedStr2.subSequence(pos, trimmedStr2.length()).toString());
                        parts = arr;
                    }

                    if (parts.size() >= 2 && localhostAddresses.contains(parts.get(0))) {
                        String host = (String) parts.get(1);
                        if (!localhostNames.contains(host)) {
                            s = StringFormatter.concatParts("||", host, "^");
                        } else {
                            s = null;
                        }
                    } else if (s.length() < 4) {
                        // Lines shorter than four characters that are not hosts entries are
                        // dropped.
                        s = null;
                    } else {
                        // A line is kept only if it holds at least one of the characters . / | ^ *
                        // $ # @ =, so bare words are dropped.
                        boolean hasSpecialChar = false;
                        for (int i = 0; i < s.length(); i++) {
                            if (StringUtils.containsChar("./|^*$#@=", s.charAt(i))) {
                                hasSpecialChar = true;
                                break;
                            }
                        }
                        if (!hasSpecialChar) {
                            s = null;
                        } else {
                            // Lowercases only the text up to and including the separator and keeps
                            // the selector's case. "Example.COM##.Banner" matches "##" ending at
                            // index 12, so the prefix "Example.COM##" becomes "example.com##",
                            // giving "example.com##.Banner". A prefix that is already lowercase is
                            // left as it is.
                            MatchResult mr = MediaTypeCompanion.match(elementHidingRegex, s);
                            if (mr != null && (mr.getRange().getLast() + 1) > 0) {
                                String prefix = s.substring(0, (mr.getRange().getLast() + 1));
                                for (int i = 0; i < prefix.length(); i++) {
                                    if (Character.isUpperCase(prefix.charAt(i))) {
                                        s = StringFormatter.lowerCase(Locale.ROOT, prefix, Locale.ROOT).concat(s.substring((mr.getRange().getLast() + 1)));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                processed = s;
            } else {
                CharSequence trimmed = StringUtils.trim(line);
                processed = trimmed.toString();
            }

            // Dropped lines arrive as null and blank ones as empty; neither reaches the output or
            // the count.
            if (processed == null || processed.length() == 0) {
                continue;
            }


            if (processed.charAt(0) == '!') {
                char[] delimiters = new char[]{':'};
                // A "!" line without a colon gives fewer than two parts and is skipped as a plain
                // comment.
                List<String> metaParts = StringUtils.split(processed, delimiters, 6);
                if (metaParts.size() < 2) {
                    continue;
                }

                String key = (String) metaParts.get(0);
                StringBuilder keyBuilder = new StringBuilder(key.substring(1));
                String keyTrimmed = StringUtils.trim(keyBuilder.toString()).toString();
                Locale currentLocale = Locale.getDefault();
                currentLocale.getClass();
                String keyLower = keyTrimmed.toLowerCase(currentLocale);
                keyLower.getClass();

                String val = null;

                switch (keyLower) {
                    case "version":
                        // Values take everything after the first colon, so a homepage URL keeps
                        // the colon after its scheme.
                        String version = processed.substring(processed.indexOf(':') + 1);
                        CharSequence versionTrimmed = StringUtils.trim(version);
                        result.label = versionTrimmed.toString();
                        break;
                    case "title":
                        String title = processed.substring(processed.indexOf(':') + 1);
                        CharSequence titleTrimmed = StringUtils.trim(title);
                        result.name = titleTrimmed.toString();
                        break;
                    case "homepage":
                        String homepage = processed.substring(processed.indexOf(':') + 1);
                        CharSequence homepageTrimmed = StringUtils.trim(homepage);
                        result.url = homepageTrimmed.toString();
                        break;
                    case "last updated":
                        String lastUpdated = processed.substring(processed.indexOf(':') + 1);
                        CharSequence lastUpdatedTrimmed = StringUtils.trim(lastUpdated);
                        result.iconUrl = lastUpdatedTrimmed.toString();
                        break;
                    case "expires":
                        // Expires reads only the second colon-separated part, so "4 days (update
                        // frequency)" yields 4 * 24 = 96 hours. "hours" is tested before "days". A
                        // keyword at index 0, or a number that does not parse, leaves the value at
                        // -1.
                        String expires = (String) metaParts.get(1);
                        CharSequence expiresTrimmed = StringUtils.trim(expires);
                        String expiresStr = expiresTrimmed.toString();

                        int hours = -1;
                        if (StringUtils.indexOf(expiresStr, "hours", 0, false, 6) > 0) {
                            try {
                                int pos = StringUtils.indexOf(expiresStr, "hours", 0, false, 6);
                                String hoursStr = expiresStr.substring(0, pos);
                                hours = Integer.parseInt(StringUtils.trim(hoursStr).toString());
                            } catch (NumberFormatException e) {
                                // unparsable value leaves -1
                            }
                        } else if (StringUtils.indexOf(expiresStr, "days", 0, false, 6) > 0) {
                            try {
                                int pos = StringUtils.indexOf(expiresStr, "days", 0, false, 6);
                                String daysStr = expiresStr.substring(0, pos);
                                hours = Integer.parseInt(StringUtils.trim(daysStr).toString()) * 24;
                            } catch (NumberFormatException e) {
                                // unparsable value leaves -1
                            }
                        }
                        result.sortOrder = hours;
                        break;
                    case "redirect":
                        String redirectVal = processed.substring(processed.indexOf(':') + 1);
                        CharSequence redirectTrimmed = StringUtils.trim(redirectVal);
                        val = redirectTrimmed.toString();
                        // RedirectException is thrown only when forceEncoding is non-null and
                        // differs from the redirect target. With no forceEncoding, or one equal to
                        // the target, parsing goes on.
                        if (forceEncoding != null && !forceEncoding.equals(val)) {
                            val = forceEncoding;
                        } else {
                            val = null;
                        }
                        break;
                }

                if (val != null) {
                    throw new RedirectException();
                }
            } else {
                // Every line not starting with "!" is written as a rule and counted in flags.
                output.append(processed).append('\n');
                result.flags++;
            }
        }
        return result;
    }
}
