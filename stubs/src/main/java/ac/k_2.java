// Stand-in for an obfuscated kotlin-stdlib NoWhenBranchMatchedException: only the constructor
// app.dispatch.DispatchLambda throws.
package ac;

public class k_2 extends RuntimeException {
}
