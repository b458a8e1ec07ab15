/*
 * Decides in a single left-to-right scan, without computing a value, whether a string is a
 * well-formed floating point literal. An index, begin, moves through sign, mantissa, optional
 * exponent and optional suffix. Setting it to -1 marks a failed part, and moving it past the last
 * index means the whole string was consumed. Hexadecimal mantissas always continue into the
 * exponent check, while decimal ones may end early.
 */
package com.jp.adblock.obfuscated;

public abstract class FloatLiteralChecker extends BaseStringChecker {
      /**
       * Checks whether the string, ignoring surrounding whitespace, is an optionally
       * signed decimal or hexadecimal floating point literal, "NaN" or "Infinity",
       * optionally followed by an exponent and an 'f' or 'd' suffix.
       */
      public static final boolean isFloatLiteral(String s) {
            // limLessOne is the last index; an empty string gives -1, so the check after the
            // whitespace loop returns false.
            int limLessOne = s.length()-1;
            // Trim leading and trailing whitespace.
            int begin = 0;
            // Every character at or below a space, control characters included, counts as
            // whitespace.
            while(begin <= limLessOne && s.charAt(begin) <= ' ')
                  begin++;
            if(begin > limLessOne)
                  return false;
            while(limLessOne > begin && s.charAt(limLessOne) <= ' ')
                  limLessOne--;
            // The sign is optional.
            if(s.charAt(begin)=='+' || s.charAt(begin)=='-')
                  begin++;
            if(begin > limLessOne)
                  return false;
            boolean hexadecimalNotation = false;
            if(s.charAt(begin)=='0') {
                  int next = begin + 1;
                  // A lone "0".
                  if(next > limLessOne)
                        return true;
                  // OR-ing with 0x20 lowercases an ASCII letter, so both 0x and 0X start a
                  // hexadecimal mantissa. Any other character after the 0 leaves the string to the
                  // decimal scan, which starts again from the 0.
                  if( (s.charAt(next) | 0x20) == 'x') {
                        begin += 2;
                        int end = begin;
                        while(end <= limLessOne) {
                              char ch = s.charAt(end);
                              // Subtracting and masking to 16 bits makes characters below the
                              // range wrap to large values, so one unsigned compare tests each
                              // range: a character stops the scan unless it is 0-9 or a-f in
                              // either case. For G, 'g' minus 'a' is 6, so the scan stops there.
                              if(((ch - '0') & 0xffff) >= 10 && (((ch | 0x20) - 'a') & 0xffff) >= 6)
                                    break;
                              end++;
                        }
                        // Digits before the decimal separator?
                        boolean bib = (begin != end);
                        if(end <= limLessOne) {
                              // Now, maybe decimal and post decimal part.
                              boolean fpb;
                              if(s.charAt(end)=='.') {
                                    end++;
                                    int start = end;
                                    while(end <= limLessOne) {
                                          char ch = s.charAt(end);
                                          if(((ch - '0') & 0xffff) >= 10 && (((ch | 0x20) - 'a') & 0xffff) >= 6)
                                                break;
                                          end++;
                                    }
                                    fpb = (start != end);
                              }
                              else {
                                    fpb = false;
                              }
                              if(bib || fpb) {
                                    begin = end;
                              }
                              else {
                                    begin = -1; // No digits in neither the integer nor fractional parts.
                              }
                        }
                        else {
                              // A hexadecimal literal needs a binary exponent.
                              begin = -1;
                        }
                        // Example: 0x1A runs out of characters and fails, while 0x1.8p3 stops with
                        // begin on the p and goes on to the exponent check.
                        if(begin == -1 || begin > limLessOne)
                              return false;
                        hexadecimalNotation = true;
                  }
            }
            if( !hexadecimalNotation ) {
                  int end = begin;
                  while(end <= limLessOne && ((s.charAt(end) - '0') & 0xffff) < 10)
                        end++;
                  // Digits before the decimal separator?
                  boolean bib = (begin != end);
                  if(end > limLessOne) {
                        // All remaining characters were digits, as in 123, so begin passes the end
                        // and the literal is accepted.
                        begin = end;
                  }
                  else {
                        // Now, maybe decimal and post decimal part.
                        boolean fpb;
                        if(s.charAt(end)=='.') {
                              end++;
                              begin = end;
                              while(begin <= limLessOne && ((s.charAt(begin) - '0') & 0xffff) < 10)
                                    begin++;
                              // 1. counts through its integer digits and .5 through its fraction
                              // digits; a lone dot has neither.
                              fpb = (end != begin);
                        }
                        else {
                              begin = end;
                              fpb = false;
                        }
                        if(!bib && !fpb) {
                              // Without digits only NaN or Infinity, up to the end, are accepted.
                              final String conv;
                              // The remaining text must be exactly 3 or 8 characters long, for NaN
                              // or Infinity. With -Infinity, begin is 1 after the sign and the
                              // last index is 8, which is 1 plus 7.
                              if(limLessOne == begin + 2) {
                                    conv = "NaN";
                              }
                              else if(limLessOne == begin + 7) {
                                    conv = "Infinity";
                              }
                              else {
                                    conv = null;
                              }
                              // The match must start exactly at begin; a match at any other
                              // position, or none at all, fails.
                              if(conv == null || StringSearch.indexOf(s, conv, begin, false) != begin) {
                                    begin = -1;
                              }
                              else {
                                    begin = limLessOne + 1;
                              }
                        }
                  }
                  if(begin == -1) {
                        return false;
                  }
                  if(begin > limLessOne) {
                        return true;
                  }
            }
            int next = begin + 1;
            int cp32 = s.charAt(begin) | 0x20;
            // A hexadecimal literal takes a 'p' exponent, a decimal one an 'e' exponent.
            if(cp32 != (hexadecimalNotation ? 'p' : 'e')) {
                  // Otherwise only a final 'f' or 'd' suffix of a decimal literal is allowed.
                  if(hexadecimalNotation || cp32 != 'f' && cp32 != 'd' || next <= limLessOne) {
                        return false;
                  }
            }
            else {
                  if(next > limLessOne) {
                        return false;
                  }
                  // After a sign at least one more character must follow, so 1e+ fails.
                  if(s.charAt(next)=='+' || s.charAt(next)=='-') {
                        next = begin + 2;
                        if(next > limLessOne) {
                              return false;
                        }
                  }
                  int digitsStart = next;
                  while(next <= limLessOne && ((s.charAt(next) - '0') & 0xffff) < 10)
                        next++;
                  if(next == digitsStart) {
                        return false;
                  }
                  // Example: 1e5 ends here and passes, 1e5d takes a one-character suffix, and
                  // 1e5dx fails because more than one character follows the digits.
                  if(next <= limLessOne) {
                        if(next != limLessOne) {
                              return false;
                        }
                        int suffix = s.charAt(next) | 0x20;
                        if(suffix != 'f' && suffix != 'd') {
                              return false;
                        }
                  }
            }
            return true;
      }
}
