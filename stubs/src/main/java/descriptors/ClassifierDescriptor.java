// Stand-in for kotlin-reflect's ClassifierDescriptor: only the type scope.ScopeContributor names.
package descriptors;

public interface ClassifierDescriptor {
}
