/*
 * Walks one directory without recursion: next lists the root lazily on the first call, returns its
 * entries in listing order, then the root itself once, then null on every later call.
 */
package com.jp.adblock.obfuscated;

import java.io.File;

public final class DirectoryFileIterator extends FileBackedStore {

    public File[] files;

    public int index;
    public boolean listFailed;

    public boolean rootReturned;

    public DirectoryFileIterator(File file) {
        super(file);
    }

    // Returns the directory's entries first, then the directory itself, then null
    @Override // com.jp.adblock.obfuscated.FileBackedStore
    public final File next() {
        if (!this.listFailed && this.files == null) {
            File[] listFiles = this.root.listFiles();
            this.files = listFiles;
            if (listFiles == null) {
                // A null listing is remembered, so later calls skip listing again and go straight
                // to returning the root.
                this.listFailed = true;
            }
        }
        File[] entries = this.files;
        if (entries != null && this.index < entries.length) {
            entries.getClass();
            File[] current = this.files;
            int position = this.index;
            this.index = position + 1;
            return current[position];
        } else if (this.rootReturned) {
            return null;
        } else {
            this.rootReturned = true;
            return this.root;
        }
    }
}
