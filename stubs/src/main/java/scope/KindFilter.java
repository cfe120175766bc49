// Stand-in for kotlin-reflect's DescriptorKindFilter: only the kind masks scope.ScopeFlags reads and the type
// scope.ScopeContributor names.
package scope;

public final class KindFilter {
    public static final int KIND_A = 1;
    public static final int KIND_B = 2;
    public static final int ALL_KINDS = 0x3f;
}
