// Stand-in for an obfuscated kotlin-reflect internal (SourceElement.NO_SOURCE): only the field app.dispatch.DispatchLambda reads.
package cd;

public final class x0_2 {
    public static final Object a = new Object();
}
