/*
 * Abstract FileBase subclass that only passes its File up to FileBase.
 */
package com.jp.adblock.obfuscated;

import java.io.File;

public abstract class FileBackedStore extends FileBase {
    public FileBackedStore(File file) {
        super(file);
    }
}
