// Stand-in for an obfuscated kotlin-reflect internal (ClassDescriptor): only the type app.dispatch.DispatchLambda names.
package cd;

public interface g_2 {
}
