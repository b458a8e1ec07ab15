package com.jp.adblock.obfuscated;

public interface Resolver {
   /**
    * Produces a value for key from source, using mapper.
    */
   Object resolve(String key, Mapper mapper, ReadSource source);
}
