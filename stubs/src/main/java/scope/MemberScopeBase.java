// Stand-in for kotlin-reflect's MemberScopeImpl: only the three name sets scope.EmptyMemberScope overrides.
package scope;

import java.util.Set;

public abstract class MemberScopeBase {

    public abstract Set getFunctionNames();

    public abstract Set getVariableNames();

    public abstract Set getClassifierNames();
}
