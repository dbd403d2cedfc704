/*
 * Orders files by last-modified time, oldest first; null or missing files sort before every
 * existing file and compare equal to each other.
 */
package com.renberia.watch.common;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator<File> {

    @Override
    public int compare(File left, File right) {
        boolean lInValid = left == null || !left.exists();
        boolean rInValid = right == null || !right.exists();
        boolean bothInValid = lInValid && rInValid;
        if (bothInValid) {
            return 0;
        }
        if (lInValid) {
            return -1;
        }
        if (rInValid) {
            return 1;
        }
        return Long.compare(left.lastModified(), right.lastModified());
    }
}
