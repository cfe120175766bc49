// Stand-in for an obfuscated kotlin-reflect internal (AnnotationDescriptor): only the type app.dispatch.DispatchLambda names.
package dd;

public interface c_2 {
}
