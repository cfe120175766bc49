// Stand-in for an obfuscated kotlin-reflect internal (an annotation-qualifier applicability kind): only the constant
// app.dispatch.DispatchLambda (kind 12) compares with.
package kd;

public enum c_2 {
    TYPE_PARAMETER_BOUNDS
}
