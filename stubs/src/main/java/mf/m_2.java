// Stand-in for an obfuscated kotlinx.serialization platform flag (useClassValue): only the field that
// serialization.WrapperFactories reads.
package mf;

public final class m_2 {
    public static boolean a = false;
}
