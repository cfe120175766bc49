// Stand-in for an obfuscated kotlin-reflect internal (a Java annotation descriptor): only the flag g app.dispatch.DispatchLambda
// (kind 12) reads.
package od;

public class f_2 implements dd.c_2 {
    public boolean g;
}
