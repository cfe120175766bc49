// Stand-in for BidMachine's repackaged media3 ExtractorsFactory: only the type com.vungle.ads.DispatchingListener
// passes on.
package io.bidmachine.media3.extractor;

public interface ExtractorsFactory {
}
