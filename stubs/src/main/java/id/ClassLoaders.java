// Stand-in for a kotlin-reflect helper (the class loader of a class, or the system one): only what
// app.sdk.bridge.SdkBootstrap calls.
package id;

public final class ClassLoaders {
    public static ClassLoader loaderOf(Class<?> type) {
        ClassLoader loader = type.getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }
}
