// Stand-in for the download library that the decompiled app used (no registry here serves it):
// among queued downloads of the same priority, ASC starts the oldest first and DESC the newest.
package com.jp.adblock.obfuscated;

public enum PrioritySorter {
    ASC,
    DESC
}
