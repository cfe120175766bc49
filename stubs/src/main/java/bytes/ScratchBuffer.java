// Stand-in for media3's ParsableByteArray: only what app.ads.CardPile uses.
package bytes;

public final class ScratchBuffer {
    public final byte[] data;

    public ScratchBuffer(final int limit) {
        data = new byte[limit];
    }
}
