package compat

internal class DeviceSdk {
    companion object {
        @JvmField
        val instance = DeviceSdk()

        // Android SDK level read via reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? = run {
            // Any failure, such as the class being absent off Android, is caught and turned into
            // null.
            val fromReflection = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (ignored: Throwable) {
                null
            }
            fromReflection?.takeIf { it > 0 }
        }
    }
}
