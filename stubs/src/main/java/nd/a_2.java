// Stand-in for an obfuscated kotlin-reflect internal (JavaResolverComponents): only the components app.dispatch.DispatchLambda
// reads: b = the Java class finder, c = the Kotlin class finder, d = the deserialization components, j and x.
package nd;

public class a_2 {
    public ClassFinder b;
    public Object c;
    public Deserialization d;
    public Object j;
    public Object x;

    // The Java class finder: a(request) finds the Java class, or null.
    public static class ClassFinder {
        public Object a(kd.r request) {
            return null;
        }
    }

    // The deserialization components holder: c() gives the components, g(kotlinClass) the class data, or null.
    public static class Deserialization {
        public Components c() {
            return new Components();
        }

        public Object g(Object kotlinClass) {
            return null;
        }
    }

    // c = the metadata version source, t = the class deserializer.
    public static class Components {
        public Object c;
        public ClassDeserializer t = new ClassDeserializer();
    }

    // a(classId, classData) deserializes a class descriptor, or null.
    public static class ClassDeserializer {
        public Object a(Object classId, Object classData) {
            return null;
        }
    }
}
