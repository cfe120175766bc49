// Stand-in for kotlin-reflect's LookupLocation: only the type scope.MemberScope names.
package lookup;

public interface LookupLocation {
}
