/*
 * Adds to ScopeContributor the function, variable and classifier name sets and by-name lookups of
 * functions and variables; defaultFilter is the shared constant q_2.d.
 */
package scope;

import androidx.appcompat.widget.q_2;
import lookup.LookupLocation;
import names.Name;

import java.util.Collection;
import java.util.Set;

public interface MemberScope extends ScopeContributor {
    static final q_2 defaultFilter = q_2.d;

    Set getFunctionNames();

    Collection getContributedFunctions(Name name, LookupLocation location);

    Set getVariableNames();

    Collection getContributedVariables(Name name, LookupLocation location);

    Set getClassifierNames();
}
