// Stand-in for an SDK file helper (package renamed to "files"): only what io.bidmachine.DispatchRunnable (case 15)
// calls. delete() removes a file, or a directory with everything in it.
package files;

import java.io.File;

public final class Preconditions {

    public static boolean delete(final File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) delete(child);
        }
        return file.delete();
    }
}
