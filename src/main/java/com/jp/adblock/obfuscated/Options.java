/*
 * Holds four shared LogSink instances. Two have no Serializer and two use Serializer.DEFAULT, and
 * the two in each pair differ only in the boolean flag.
 */
package com.jp.adblock.obfuscated;

public abstract class Options {
   public static final LogSink NULL_FALSE = new LogSink((Serializer)null, false);
   public static final LogSink NULL_TRUE = new LogSink((Serializer)null, true);
   public static final LogSink DEFAULT_FALSE;
   public static final LogSink DEFAULT_TRUE;

   static {
      Serializer serializer = Serializer.DEFAULT;
      DEFAULT_FALSE = new LogSink(serializer, false);
      DEFAULT_TRUE = new LogSink(serializer, true);
   }

}
