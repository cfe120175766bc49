// Stand-in for a null check helper (Objects.requireNonNull with a message): only what app.sdk.bridge.SdkBootstrap
// calls.
package u3;

public final class Preconditions {
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
