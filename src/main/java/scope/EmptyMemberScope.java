package scope;

import collections.Empty;

import java.util.Set;

/**
 * Stateless singleton. Every name set is Empty.NONE, so callers see no members at all.
 */
public final class EmptyMemberScope extends MemberScopeBase {
    public static final EmptyMemberScope instance = new EmptyMemberScope();

    @Override
    public Set getFunctionNames() {
        return Empty.NONE;
    }

    @Override
    public Set getVariableNames() {
        return Empty.NONE;
    }

    @Override
    public Set getClassifierNames() {
        return Empty.NONE;
    }
}
