// Stand-in for an obfuscated class of BidMachine's repackaged media3 (the CEA subtitle output buffer, h_2): only the
// type com.vungle.ads.DispatchingListener passes on.
package io.bidmachine.media3.extractor.text.cea;

import io.bidmachine.media3.decoder.DecoderOutputBuffer;

public class h_2 extends DecoderOutputBuffer {
}
