// Stand-in for an obfuscated kotlin-reflect internal (TypeProjection): only the type app.dispatch.DispatchLambda names.
package re;

public class e1_2 {
}
