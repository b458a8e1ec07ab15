package com.jp.adblock.obfuscated;

import androidx.constraintlayout.widget.SharedValues;

public abstract class AppSingletons {
    /**
     * One SharedValues, created at class load and shared through this static field.
     */
    public static final SharedValues sharedInstance = new SharedValues();
}
