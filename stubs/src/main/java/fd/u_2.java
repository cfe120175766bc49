// Stand-in for an obfuscated kotlin-reflect internal (EnumEntrySyntheticClassDescriptor): only the factory t0 that
// app.dispatch.DispatchLambda calls; makes no descriptor (null).
package fd;

public final class u_2 {
    public static cd.g_2 t0(Object storageManager, Object owner, Object name, Object members, Object annotations,
            Object source) {
        return null;
    }
}
