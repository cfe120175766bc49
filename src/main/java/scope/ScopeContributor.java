/*
 * Declares two lookups: descriptors chosen by a KindFilter and a nameFilter function, and one
 * classifier by Name and LookupLocation.
 */
package scope;

import descriptors.ClassifierDescriptor;
import lookup.LookupLocation;
import names.Name;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ScopeContributor {
    Collection getContributedDescriptors(
            KindFilter kindFilter,
            Function1 nameFilter
    );

    ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);
}
