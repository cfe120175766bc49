// Stand-in for Room's RoomOpenHelper.ValidationResult: only what app.ads.CacheTable calls.
package session;

public class GameSession {
    public final boolean isValid;
    /** What was expected and what was found, or null when valid. */
    public final String expectedFoundMsg;

    public GameSession(final boolean isValid, final String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
