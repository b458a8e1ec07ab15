package com.jp.adblock.obfuscated;

import java.util.concurrent.TimeoutException;

/**
 * A {@link TimeoutException} without stacktrace; otherwise, it is functionally the same as {@link TimeoutException}.
 */
public final class NoStackTimeoutException extends TimeoutException {

  public NoStackTimeoutException(final String message) {
    super(message);
  }

  /**
   * The call stack is never captured, which makes creation cheap; getStackTrace returns an empty
   * array.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
