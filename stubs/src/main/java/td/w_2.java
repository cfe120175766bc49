// Stand-in for an obfuscated kotlin-reflect internal (KotlinClassFinder.Result.KotlinClass): only the field m (the class) that
// app.dispatch.DispatchLambda reads.
package td;

public class w_2 {
    public Object m;
}
