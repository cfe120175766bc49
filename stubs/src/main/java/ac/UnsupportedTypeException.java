// Stand-in for the exception kotlin-reflect's JVM type mapper throws for a type it cannot write: only the
// constructor app.sdk.bridge.SdkBootstrap throws.
package ac;

public class UnsupportedTypeException extends RuntimeException {
}
