// Stand-in for an obfuscated kotlin-reflect internal (KotlinClassHeader.Kind): only the constant app.dispatch.DispatchLambda
// compares with.
package ud;

public enum a_2 {
    CLASS
}
