// Stand-in for kotlin-stdlib's String.indexOf(char) under an obfuscated name (written in Java: Kotlin sources may
// not declare the kotlin package): only what app.sdk.bridge.SdkBootstrap calls.
package kotlin.text;

public final class v_2 {
    public static int v(String text, char c) {
        return text.indexOf(c);
    }
}
