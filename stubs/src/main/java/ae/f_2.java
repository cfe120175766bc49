// Stand-in for an obfuscated kotlin-reflect internal (Name): only the type app.dispatch.DispatchLambda names.
package ae;

public final class f_2 {
}
