package resolution

import bc.e0_2
import java.util.concurrent.ConcurrentHashMap
import qe.u_2

class ResolverContext(
    storageManager: u_2,
    samWithReceiverResolvers: e0_2,
) {
    /**
     * Exposed as the same object passed in, typed only as Iterable.
     */
    val resolvers: Iterable<*> = samWithReceiverResolvers

    init {
        // A cache map is allocated here but not kept.
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }
}
