// Stand-in for the IAB SDK's error type: only the type ad.vast.VastListener passes on.
package ad.base;

public class AdError {
    public final int code;
    public final String message;

    public AdError(final int code, final String message) {
        this.code = code;
        this.message = message;
    }
}
