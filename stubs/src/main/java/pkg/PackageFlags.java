// Stand-in for an API-33 helper giving PackageManager.PackageInfoFlags: only defaultFlags() that
// app.task.PackageUtils calls.
package pkg;

import android.content.pm.PackageManager;

public final class PackageFlags {

    public static PackageManager.PackageInfoFlags defaultFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
