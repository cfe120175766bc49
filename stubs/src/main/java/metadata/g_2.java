// Stand-in for an obfuscated kotlinx.serialization SerialDescriptor (the same thing as the first-commit
// metadata.NameResolver): only the type serialization.PolymorphicSerializer names.
package metadata;

public interface g_2 {
}
