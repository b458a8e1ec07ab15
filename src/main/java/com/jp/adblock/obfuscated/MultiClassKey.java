/*
 * Serves as a composite key of up to three classes, with equality and hashing over all three;
 * third may be null. The fields are mutable and the no-argument constructor leaves them null, so
 * they can be set after construction. first and second must be set before equals or hashCode,
 * which call methods on them.
 */
package com.jp.adblock.obfuscated;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> objClass = obj.getClass();
        Class<?> thisClass = getClass();
        if (thisClass == objClass) {
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            Class<?> cls = multiClassKey.first;
            Class<?> cls2 = this.first;
            boolean result = cls2.equals(cls);
            if (result) {
                boolean result2 = this.second.equals(multiClassKey.second);
                if (result2) {
                    Class thirdClass1 = multiClassKey.third;
                    Class thirdClass2 = this.third;
                    boolean eq = CoroutineLauncher.safeEquals(thirdClass2, thirdClass1);
                    return eq;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null third adds 0. Example: with third null the hash is (first.hashCode() * 31 +
        // second.hashCode()) * 31.
        return (this.third != null ? this.third.hashCode() : 0) + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // third is left out of the text, although equals and hashCode use it.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey() {}
}
