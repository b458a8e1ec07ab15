package com.jp.adblock.obfuscated;

/**
 * One dex file's entry of the profile that FileLoader holds (its callbacks array). Nothing here
 * fills or reads the entries yet.
 */
public final class FileEntry {
}
