// Stand-in for BidMachine's repackaged media3 AudioAttributes: only the type com.vungle.ads.DispatchingListener
// passes on.
package io.bidmachine.media3.common;

public class AudioAttributes {
}
