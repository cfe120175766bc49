// Stand-in for an obfuscated kotlin-reflect internal (a reflected Java class): only d() (its fq name) that
// app.dispatch.DispatchLambda (kind 10) calls.
package id;

public class q_2 {
    public FqName fqName;

    public FqName d() {
        return fqName;
    }

    // A fq name: b() its text, d() isRoot, e() its parent.
    public static class FqName {
        public String text;
        public Object parent;

        public Object b() {
            return text;
        }

        public boolean d() {
            return false;
        }

        public Object e() {
            return parent;
        }
    }
}
