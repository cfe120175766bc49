// Stand-in for kotlin-stdlib's String.startsWith(prefix, ignoreCase) under an obfuscated name (written in Java:
// Kotlin sources may not declare the kotlin package): only what app.dispatch.DispatchLambda calls.
package kotlin.text;

public final class r {
    public static boolean r(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
