/*
 * Wraps a File with its modification time, read once at construction, so that a list of wrappers
 * can be sorted by that time.
 */
package ad.vast;

import java.io.File;

public final class FileByModified implements Comparable<FileByModified> {
    public final File file;
    public final long lastModified;

    public FileByModified(File file) {
        this.file = file;
        this.lastModified = file.lastModified();
    }

    // Newest files sort first.
    @Override
    public final int compareTo(FileByModified other) {
        // Equal times give 0. For example, times 200 against 100 give -1, so the file changed at
        // time 200 comes first.
        return this.lastModified > other.lastModified ? -1 : (this.lastModified == other.lastModified ? 0 : 1);
    }
}
