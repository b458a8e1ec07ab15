// Stand-in for the download library that the decompiled app used (no registry here serves it).
package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Query access to the stored downloads: the records matching the given keys (ids or statuses).
 */
public interface EventDao {
    List queryByIds(List keys);
}
