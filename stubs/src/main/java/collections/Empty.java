// Stand-in for kotlin-stdlib's EmptySet: only the shared empty set scope.EmptyMemberScope returns.
package collections;

import java.util.Collections;
import java.util.Set;

public final class Empty {
    public static final Set NONE = Collections.emptySet();
}
