package com.jp.adblock.obfuscated;

/**
 * Builds the key of a stored event group: backend name, priority and optional extras. build()
 * returns the finished context and fails when the backend name was never set.
 */
public final class TransportContextBuilder {
    public String backend;
    public Object priority;
    public byte[] extras;

    public TransportContextBuilder setBackend(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backend = name;
        return this;
    }

    public Context build() {
        if (backend == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new Context(backend, priority, extras);
    }

    public static final class Context {
        public final String backend;
        public final Object priority;
        public final byte[] extras;

        public Context(String backend, Object priority, byte[] extras) {
            this.backend = backend;
            this.priority = priority;
            this.extras = extras;
        }
    }
}
