// Stand-in for an obfuscated kotlin-reflect internal (ReflectKotlinClass): only what app.dispatch.DispatchLambda (kind 10) reads:
// a() = the class id, b = the header (a its kind).
package hd;

public class c_2 {
    public ae.b_2 classId;
    public Header b;

    public ae.b_2 a() {
        return classId;
    }

    // The class header; a is its kind.
    public static class Header {
        public ud.a_2 a;
    }
}
