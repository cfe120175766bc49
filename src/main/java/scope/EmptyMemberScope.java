package scope;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Stateless singleton. Every name set is kotlin's empty set, so callers see no members at all.
 */
public final class EmptyMemberScope extends MemberScopeBase {
    public static final EmptyMemberScope instance = new EmptyMemberScope();

    @Override
    public Set getFunctionNames() {
        return SetsKt.emptySet();
    }

    @Override
    public Set getVariableNames() {
        return SetsKt.emptySet();
    }

    @Override
    public Set getClassifierNames() {
        return SetsKt.emptySet();
    }
}
