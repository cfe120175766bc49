/*
 * Looks up the app's own PackageInfo with the flags from PackageFlags.defaultFlags(), throwing
 * NameNotFoundException if the package manager does not know that name.
 */
package app.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import pkg.PackageFlags;

public abstract class PackageUtils {
    public static PackageInfo getPackageInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(context.getPackageName(), PackageFlags.defaultFlags());
    }
}
