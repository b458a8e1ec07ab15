/*
 * Holds the processor count the runtime reports, read once at class load.
 */
package com.jp.adblock.obfuscated;

public abstract class ProcessorCount {
   public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
