// Stand-in for kotlinx.serialization's SerialKind: only the type metadata.NameResolver names.
package metadata;

public abstract class Kind {
}
