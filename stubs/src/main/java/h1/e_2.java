// Stand-in for an obfuscated kotlin-reflect internal (the signature parts of a type enhancement): only what
// app.dispatch.DispatchLambda (kinds 12 and 13) reads: f = the applicability kind, c = isCovariant, b() = the
// annotation type qualifier resolver.
package h1;

public class e_2 {
    public Object f;
    public boolean c;

    public Qualifiers b() {
        return new Qualifiers();
    }

    // The qualifier resolver: d = the applicability targets of an annotation (null if none), a = their names,
    // b = the qualifiers merged with a type's annotations.
    public static class Qualifiers {
        public Object d(Object annotation, Object key) {
            return null;
        }

        public Iterable a(Object targets, boolean onlyTypeUse) {
            return java.util.Collections.emptyList();
        }

        public Object b(Object qualifiers, Object annotations) {
            return qualifiers;
        }
    }
}
