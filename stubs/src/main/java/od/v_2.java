// Stand-in for an obfuscated kotlin-reflect internal (LazyJavaPackageScope): only the fields app.dispatch.DispatchLambda
// (kind 10) reads: o = the package fragment (g its fq name), b = the resolver context.
package od;

public class v_2 {
    public Fragment o;
    public com.appodeal.ads.w2_2 b;

    // The package fragment; g is its fq name.
    public static class Fragment {
        public Object g;
    }
}
