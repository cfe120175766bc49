// Stand-in for an obfuscated kotlinx.serialization AbstractPolymorphicSerializer: only the descriptor property that
// serialization.PolymorphicSerializer overrides.
package mf

abstract class b_2<T : Any> {
    abstract val descriptor: metadata.NameResolver
}
