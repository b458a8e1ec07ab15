/*
 * An abstract subtype of BaseTask that adds no members.
 */
package com.jp.adblock.obfuscated;

public abstract class BaseAsyncTask extends BaseTask {}
