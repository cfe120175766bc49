// Stand-in for kotlin-reflect's DescriptorKindExclude: only the mask that scope.ScopeFlags overrides.
package scope;

public abstract class ScopeBase {
    public abstract int getMask();
}
