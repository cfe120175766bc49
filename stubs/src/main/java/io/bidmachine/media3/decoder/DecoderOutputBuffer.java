// Stand-in for BidMachine's repackaged media3 DecoderOutputBuffer: only the Owner com.vungle.ads.DispatchingListener
// implements.
package io.bidmachine.media3.decoder;

public class DecoderOutputBuffer {

    public interface Owner {
        void releaseOutputBuffer(DecoderOutputBuffer outputBuffer);
    }
}
