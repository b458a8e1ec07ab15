package com.jp.adblock.obfuscated;

/**
 * A record file of the ad-block engine: a "rust_engine.loading" marker (first: attempt, second:
 * pid of the writer) or the "rust_engine.inuse" record (first: pid of the last user, second:
 * native crashes in a row), each with its time in ms.
 */
public final class EngineRecord {
    public final int first;
    public final int second;
    public final long timestamp;

    public EngineRecord(int first, int second, long timestamp) {
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
    }

    /**
     * The line that ToastUtils.parseRuleEntry reads back: "tag first second timestamp".
     */
    public String serialize(String tag) {
        return tag + ' ' + first + ' ' + second + ' ' + timestamp + '\n';
    }

    @Override
    public String toString() {
        return "EngineRecord(" + first + ", " + second + ", " + timestamp + ")";
    }
}
