// Stand-in for an obfuscated kotlin-reflect name filter (MemberScope.ALL_NAME_FILTER): only the instance d that
// scope.MemberScope reads.
package androidx.appcompat.widget;

public final class q_2 {
    public static final q_2 d = new q_2();
}
