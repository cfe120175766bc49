// Stand-in for media3's ExtractorInput: only what app.ads.CardPile calls.
package extract;

import java.io.IOException;

public interface InputReader {
    /** Copies the next length bytes into target at offset without consuming them. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
