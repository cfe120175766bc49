// Stand-in for an obfuscated kotlin-reflect internal (a reflected Java class): only the type
// app.dispatch.DispatchLambda (kind 9) names.
package id;

public class w_2 {
}
