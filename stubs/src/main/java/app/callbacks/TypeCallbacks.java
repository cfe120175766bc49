// Stand-in for two kotlinx.serialization lookup lambdas (serializer by class and type arguments): only the fields
// that serialization.WrapperFactories reads.
package app.callbacks;

public final class TypeCallbacks {
    public static final Object primary = new Object();
    public static final Object secondary = new Object();
}
