/*
 * Continuation for a suspend call in CoroutineRunner: on resumption it stores the result, sets
 * label's sign bit, and re-enters CoroutineRunner.execute with itself.
 */
package com.jp.adblock.obfuscated;

public final class SuspendCallContinuation extends ContinuationImpl {
   public ErrorInfo callback;
   public Object result;
   public int label;
   public final CoroutineRunner outer;

   public SuspendCallContinuation(CoroutineRunner outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CoroutineRunner.execute(this.outer, this);
   }
}
