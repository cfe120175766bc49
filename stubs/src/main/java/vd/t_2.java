// Stand-in for an obfuscated kotlin-reflect internal (a protobuf enum entry): only the type app.dispatch.DispatchLambda names.
package vd;

public class t_2 {
}
