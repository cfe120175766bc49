/*
 * Builds PackageManager.PackageInfoFlags for getPackageInfo; PackageInfoFlags.of exists only from
 * API 33, so callers must run on that level.
 */
package support;

import android.content.pm.PackageManager;

/**
 * The flags for PackageManager.getPackageInfo from API 33, where they are an object.
 */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** PackageManager.GET_PERMISSIONS, so that requestedPermissions is filled in. */
    public static PackageManager.PackageInfoFlags getPermissionFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.PackageInfoFlags getBasicFlags() {
        // Zero asks for no optional fields.
        return PackageManager.PackageInfoFlags.of(0);
    }
}
