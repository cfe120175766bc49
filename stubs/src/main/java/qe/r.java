// Stand-in for an obfuscated kotlin-reflect internal (NotNullLazyValue): only the type app.dispatch.DispatchLambda names.
package qe;

public interface r {
}
