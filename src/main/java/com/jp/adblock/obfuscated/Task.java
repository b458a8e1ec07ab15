/*
 * Unit of work with an optional prepare hook, which does nothing by default, and a required
 * execute step.
 */
package com.jp.adblock.obfuscated;

public abstract class Task {
    public void prepare() {}
    public abstract void execute();
}
