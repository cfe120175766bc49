// Stand-in for an obfuscated class of BidMachine's repackaged media3 (the CEA decoder, i_2): only
// releaseOutputBuffer, which com.vungle.ads.DispatchingListener calls; keeps the buffer for reuse.
package io.bidmachine.media3.extractor.text.cea;

import java.util.ArrayDeque;

public class i_2 {
    public final ArrayDeque<h_2> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(final h_2 outputBuffer) {
        availableOutputBuffers.add(outputBuffer);
    }
}
