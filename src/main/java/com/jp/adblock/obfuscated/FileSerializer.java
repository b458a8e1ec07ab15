/*
 * Interface for reading an object from a file, giving its type, and closing an object it has read.
 */
package com.jp.adblock.obfuscated;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSerializer {
    void close(Object obj) throws IOException;

    Class getType();

    Object read(File file) throws FileNotFoundException;
}
