// Stand-in for an obfuscated kotlin-reflect internal (TypeParameterMarker): only the type app.dispatch.DispatchLambda names.
package ue;

public interface j_2 {
}
