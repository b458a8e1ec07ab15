package com.jp.adblock.obfuscated;

/**
 * Single-method factory that builds a ModelSource from an ErrorInfo, so a lambda can supply it.
 */
public interface RequestFactory {
    ModelSource create(ErrorInfo errorInfo);
}
