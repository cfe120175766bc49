package serialization

import scope.r
import metadata.NameResolver
import kotlin.reflect.KClass
import mf.b_2

public class PolymorphicSerializer<T : Any> @PublishedApi internal constructor(public val baseClass: KClass<T>) : b_2<T>() {
    // Built on first use by the shared initializer, which receives this serializer.
    override val descriptor: NameResolver by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Under PUBLICATION mode, concurrent first reads may each run this, but all of them see
        // the first value stored.
        r(this, 10).invoke() as NameResolver
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    public val emptyItems: List<Any> = emptyList()
}
