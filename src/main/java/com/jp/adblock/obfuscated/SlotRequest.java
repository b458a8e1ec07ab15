package com.jp.adblock.obfuscated;

/**
 * A request for an entry among loaded items: its parameters carry the id that the slot's resolver
 * looks up (TaskRunnable kind 1).
 */
public final class SlotRequest {
    public final Params params;

    public SlotRequest(Object id) {
        this.params = new Params(id);
    }

    public static final class Params {
        public final Object id;

        public Params(Object id) {
            this.id = id;
        }
    }
}
