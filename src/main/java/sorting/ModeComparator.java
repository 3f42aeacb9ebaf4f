/*
 * Sorts by File.lastModified, later first. Equal times compare as equal, and files that do not
 * exist report 0, so they sort last.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved profile files, newest first.
 */
public final class ModeComparator implements Comparator<File> {

    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
