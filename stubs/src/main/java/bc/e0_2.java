// Stand-in for kotlin-stdlib's EmptyList under an obfuscated name: only the shared instance b that
// serialization.PolymorphicSerializer and resolution.ResolverContext use; it iterates nothing.
package bc;

import java.util.Collections;
import java.util.Iterator;

public final class e0_2 implements Iterable<Object> {
    public static final e0_2 b = new e0_2();

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
