package com.jp.adblock.obfuscated;

/** A function run with an open database that returns what it read. */
public interface CursorMapper {
    Object apply(Object database);
}
