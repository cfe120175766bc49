// Stand-in for an obfuscated kotlin-reflect internal (the enum entries of a deserialized class): only the fields
// app.dispatch.DispatchLambda reads: b = entries by name, d = the members.
package b2;

public class h_2 {
    public Object b;
    public Object d;
}
