/*
 * A FileFilter that accepts a file exactly when AdBlockController.isCacheFile returns true for it.
 */
package com.jp.adblock.obfuscated;

import com.jp.adblock.AdBlockController;

import java.io.File;
import java.io.FileFilter;

public final class AdBlockFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return AdBlockController.isCacheFile(file);
    }
}
