// Stand-in for BidMachine's repackaged media3 CacheWriter: only the ProgressListener com.vungle.ads.DispatchingListener
// implements.
package io.bidmachine.media3.datasource.cache;

public class CacheWriter {

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
