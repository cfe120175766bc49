// Stand-in for an obfuscated kotlin-reflect internal (a type with its qualifiers and type parameter): only what
// app.dispatch.DispatchLambda (kinds 12 and 13) reads and makes: a = the type, b = the qualifiers.
package sd;

public class a_2 {
    public final Object a;
    public final Object b;
    public final Object typeParameter;

    public a_2(Object a, Object b, Object typeParameter) {
        this.a = a;
        this.b = b;
        this.typeParameter = typeParameter;
    }
}
