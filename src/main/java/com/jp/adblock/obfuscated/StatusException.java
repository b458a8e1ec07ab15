/*
 * Checked exception whose message is built from a Status as an integer, then ": ", then a string,
 * with null text treated as empty.
 */
package com.jp.adblock.obfuscated;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
   public StatusException(Status status) {
      super(buildMessage(status));
   }

   private static String buildMessage(Status status) {
      int statusCode = status.c;
      String message = status.d;
      if (message == null) {
         message = "";
      }

      // The capacity is the integer's digit count plus two for ": ", plus the text length. For
      // example, -12 with "x" gives 3+2+1 = 6, matching "-12: x".
      int length = String.valueOf(statusCode).length() + 2;
      return (new StringBuilder(length + message.length())).append(statusCode).append(": ").append(message).toString();
   }
}
