package resolution

import java.util.concurrent.ConcurrentHashMap
import qe.u_2

class ResolverContext(
    storageManager: u_2,
    samWithReceiverResolvers: Iterable<*>,
) {
    /**
     * Exposed as the same object passed in.
     */
    val resolvers: Iterable<*> = samWithReceiverResolvers

    init {
        // A cache map is allocated here but not kept.
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }
}
