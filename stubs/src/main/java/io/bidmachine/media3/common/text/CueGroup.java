// Stand-in for BidMachine's repackaged media3 CueGroup: only the type com.vungle.ads.DispatchingListener passes on.
package io.bidmachine.media3.common.text;

public class CueGroup {
}
