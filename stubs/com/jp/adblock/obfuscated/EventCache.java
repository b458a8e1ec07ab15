// Stand-in for the download library that the decompiled app used (no registry here serves it).
package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Serialises access to the download DAO: every query runs while lock is held.
 */
public final class EventCache {
    public final Object lock = new Object();
    public final EventDao dao;

    public EventCache(EventDao dao) {
        this.dao = dao;
    }

    public List lookup(List keys) {
        synchronized (lock) {
            return dao.queryByIds(keys);
        }
    }
}
