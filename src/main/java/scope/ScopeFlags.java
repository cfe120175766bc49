/*
 * Shares one instance whose getMask returns a bit mask computed once in the static initializer
 * from KindFilter constants.
 */
package scope;

public final class ScopeFlags extends ScopeBase {
    public static final ScopeFlags instance;
    public static final int mask;

    static {
        instance = new ScopeFlags();
        // Every kind except KIND_A and KIND_B.
        mask = KindFilter.ALL_KINDS & ~(KindFilter.KIND_A | KindFilter.KIND_B);
    }

    @Override
    public final int getMask() {
        return mask;
    }
}
