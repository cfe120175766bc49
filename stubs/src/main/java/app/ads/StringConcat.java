// Stand-in for an R8-outlined string helper: only what app.sdk.bridge.SdkBootstrap calls (appends the text and the
// char, returns the whole string).
package app.ads;

public final class StringConcat {
    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
