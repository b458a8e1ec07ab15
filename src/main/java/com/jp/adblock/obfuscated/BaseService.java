/*
 * Abstract Service base that exposes one shared flags constant of zero.
 */
package com.jp.adblock.obfuscated;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_FLAGS = 0;
}
