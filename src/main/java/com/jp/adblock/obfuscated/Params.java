package com.jp.adblock.obfuscated;

/**
 * Options given with a listener registration (DispatchRunnable's ListGuard constructor). The
 * registration reads none of them, so the type carries no members.
 */
public final class Params {
}
