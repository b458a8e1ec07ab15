package com.jp.adblock.obfuscated;

/**
 * Root type of the background task classes; it carries no state of its own.
 */
public abstract class BaseTask {
}
