// Stand-in for kotlin-reflect's Name: only the type scope.MemberScope names.
package names;

public final class Name {
}
