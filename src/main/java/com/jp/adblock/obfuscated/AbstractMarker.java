package com.jp.adblock.obfuscated;

public abstract class AbstractMarker {
}
